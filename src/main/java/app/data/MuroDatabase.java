package app.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.torvofen.muro.talrevex.api.UserProfile;

import app.muro2.User;

/**
 * The app's Room database: the signed-in user and their profile, one row each. Room builds
 * MuroDatabase_Impl for it.
 */
@Database(entities = {User.class, UserProfile.class}, version = 1, exportSchema = false)
public abstract class MuroDatabase extends RoomDatabase {
    public abstract UserDao userDao();

    public abstract UserProfileDao userProfileDao();
}

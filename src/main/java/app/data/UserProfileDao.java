/*
 * Storage calls for one cached profile: insert, read, clear all.
 */
package app.data;

import com.torvofen.muro.talrevex.api.UserProfile;

public interface UserProfileDao {
    void insertUserProfile(UserProfile userProfile);

    UserProfile getUserProfile();

    void deleteAllUserProfiles();
}

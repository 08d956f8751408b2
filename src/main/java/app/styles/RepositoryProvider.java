package app.styles;

import android.content.Context;

import androidx.room.Room;

import com.torvofen.muro.talrevex.api.EndPointGenerator;

import app.adapter.AppExecutors;
import app.data.MuroDatabase;
import app.data.UserLocalDataSource;
import app.muro2.MuroRepository;
import app.remote.MuroRemoteDataSource;

/**
 * Holds the one MuroRepository of the process, built on first use. INSTANCE.getRepository,
 * Companion.getInstance and the static getMuroRepository all return that same object.
 */
public final class RepositoryProvider {
    public static final RepositoryProvider INSTANCE = new RepositoryProvider();
    public static final Companion Companion = new Companion();
    private static final String DATABASE_NAME = "muro.db";

    /**
     * Volatile, so a thread that skips the lock in getMuroRepository sees a fully built
     * repository.
     */
    private static volatile MuroRepository muroRepository;

    private RepositoryProvider() {
    }

    public final MuroRepository getRepository(Context context) {
        return getMuroRepository(context);
    }

    /**
     * Only the first call's context is used (its application context). The first call also
     * registers the repository with EndPointGenerator, which stores a refreshed token through it.
     */
    public static MuroRepository getMuroRepository(Context context) {
        MuroRepository repository = muroRepository;
        if (repository == null) {
            synchronized (RepositoryProvider.class) {
                // Read again under the lock: another thread may have built it in the meantime.
                repository = muroRepository;
                if (repository == null) {
                    Context applicationContext = context.getApplicationContext();
                    MuroDatabase database = Room.databaseBuilder(applicationContext, MuroDatabase.class, DATABASE_NAME).build();
                    // Mask 7: the default disk, network and main-thread executors.
                    AppExecutors appExecutors = new AppExecutors(null, null, null, 7, null);
                    UserLocalDataSource localDataSource = UserLocalDataSource.companion.create(appExecutors, database.userDao(), database.userProfileDao());
                    repository = new MuroRepository(applicationContext, MuroRemoteDataSource.INSTANCE, localDataSource);
                    EndPointGenerator.INSTANCE.setMuroRepository(repository);
                    muroRepository = repository;
                }
            }
        }
        return repository;
    }

    public static final class Companion {
        private Companion() {
        }

        public final MuroRepository getInstance(Context context) {
            return getMuroRepository(context);
        }
    }
}

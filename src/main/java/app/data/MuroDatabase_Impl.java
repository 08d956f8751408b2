/*
 * Implements the Room database for the User and UserProfile tables. It creates and checks both
 * tables, opens SQLite through the configured helper factory, hands out one lazily built DAO of
 * each kind and empties both tables on request. createOpenHelper wires a RoomOpenHelper delegate
 * whose callbacks Room drives in turn: createAllTables on a fresh file, onValidateSchema when
 * opening, dropAllTables on a destructive migration, and onOpen last. The hash written into
 * room_master_table must equal the one passed to RoomOpenHelper, or Room refuses to open the file.
 */
package app.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the form Room's annotation processor gives, since none runs in this build.
 * The tables match the SQL of UserDaoImpl and UserProfileDaoImpl; a change to either table needs
 * a new version and identity hash here.
 */
public final class MuroDatabase_Impl extends MuroDatabase {
  /**
   * Built on the first call to userDao() and kept. It is volatile so that a thread which skips the
   * lock still sees a fully constructed instance.
   */
  private volatile UserDao _userDao;

  private volatile UserProfileDao _userProfileDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is the schema version, matching version = 1 on MuroDatabase. A different number
    // makes Room look for a migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // mail and userId are the primary keys, so INSERT OR REPLACE replaces the stored row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`mail` TEXT NOT NULL, `authToken` TEXT NOT NULL, `deviceSn` TEXT, PRIMARY KEY(`mail`))");
        // The counts and the two flags are INTEGER NOT NULL; every TEXT column without NOT NULL
        // may hold null. This column list must match onValidateSchema entry for entry.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`userId` TEXT NOT NULL, `userName` TEXT, `photoUrl` TEXT, `packageCount` INTEGER NOT NULL, `requestSongCount` INTEGER NOT NULL, `followCount` INTEGER NOT NULL, `composeSongCount` INTEGER NOT NULL, `deviceSn` TEXT, `isAgreePolicy` INTEGER NOT NULL, `userData` TEXT, `accountType` TEXT, `isResetPassword` INTEGER NOT NULL, `accountEmail` TEXT, `userWebsite` TEXT, `userBio` TEXT, `userLocation` TEXT, PRIMARY KEY(`userId`))");
        // Room's own bookkeeping table, holding the one row with the schema hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the fixed key Room reads the hash back from. The hash must equal the two
        // strings passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '425982ad7451d5ed0be42819e2a1a895')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room falls back to a destructive migration. createAllTables then rebuilds the
        // empty tables, and each registered callback is told about the loss of data.
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `UserProfile`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Called once for a newly created file, after createAllTables. mCallbacks holds the
        // callbacks added on the database builder and is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised, because the
        // tracker sets up its bookkeeping on this same connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears full-text-search sync triggers before any migration step runs. This schema
        // declares no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(3);
        // The third argument marks the column NOT NULL, and the fourth is its position in the
        // primary key: 1 for mail and 0 for every other column.
        _columnsUser.put("mail", new TableInfo.Column("mail", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("authToken", new TableInfo.Column("authToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("deviceSn", new TableInfo.Column("deviceSn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the table as it exists in the file. Any difference in a column, type, nullability
        // or key position fails the open, with the expected and found layouts in the message.
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(app.muro2.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(16);
        _columnsUserProfile.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("packageCount", new TableInfo.Column("packageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("requestSongCount", new TableInfo.Column("requestSongCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("followCount", new TableInfo.Column("followCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("composeSongCount", new TableInfo.Column("composeSongCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("deviceSn", new TableInfo.Column("deviceSn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("isAgreePolicy", new TableInfo.Column("isAgreePolicy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("userData", new TableInfo.Column("userData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("accountType", new TableInfo.Column("accountType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("isResetPassword", new TableInfo.Column("isResetPassword", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("accountEmail", new TableInfo.Column("accountEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("userWebsite", new TableInfo.Column("userWebsite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("userBio", new TableInfo.Column("userBio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("userLocation", new TableInfo.Column("userLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("UserProfile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final TableInfo _existingUserProfile = TableInfo.read(_db, "UserProfile");
        if (! _infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "UserProfile(com.torvofen.muro.talrevex.api.UserProfile).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        // Both tables matched, so Room goes on to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "425982ad7451d5ed0be42819e2a1a895", "425982ad7451d5ed0be42819e2a1a895");
    // The helper takes the file name from the builder's configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Queries observed over either table are re-run when Room sees a write to it. There are no
    // shadow tables or views, so both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","UserProfile");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed queries there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `UserProfile`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main file.
      // VACUUM then compacts that file. SQLite rejects VACUUM inside a transaction, so it is
      // skipped when the caller already holds one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports the type converter classes its queries need, and Room checks that the
    // builder supplied them.
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserProfileDao.class, UserProfileDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migrations exist, so both this set and the list below are empty.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @androidx.annotation.NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public UserDao userDao() {
    // Double-checked locking: the unlocked read serves every later call. The second check, under
    // the lock, makes concurrent first calls share a single UserDaoImpl.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public UserProfileDao userProfileDao() {
    // The same lazy pattern as userDao(), guarded by the same lock but with its own field.
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDaoImpl(this);
        }
        return _userProfileDao;
      }
    }
  }
}

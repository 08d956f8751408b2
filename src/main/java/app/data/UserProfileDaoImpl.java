/*
 * Implements UserProfileDao on Room for a sixteen-column profile table. The constructor builds one
 * insertion adapter and one shared delete statement, and each later call reuses them.
 * insertUserProfile and deleteAllUserProfiles each run inside a transaction that commits only if
 * setTransactionSuccessful runs before endTransaction, so a failure rolls the change back.
 * getUserProfile maps the first row of a full-table query back into a UserProfile and turns the
 * stored integer flags into booleans. It returns null when the table is empty.
 */
package app.data;

import android.database.Cursor;

import com.torvofen.muro.talrevex.api.UserProfile;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class UserProfileDaoImpl implements UserProfileDao {
  /**
   * Database that supplies the connection, the transactions and the statement pools behind every
   * method.
   */
  private final RoomDatabase __db;

  /**
   * Writes one profile with INSERT OR REPLACE, so a row that clashes on a unique or primary key is
   * overwritten rather than rejected.
   */
  private final EntityInsertionAdapter<UserProfile> __insertionAdapterOfUserProfile;

  /**
   * Compiled once and lent out per call. Each acquire and release must stay paired, or later calls
   * cannot reuse the statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserProfiles;

  public UserProfileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `UserProfile` (`userId`,`userName`,`photoUrl`,`packageCount`,`requestSongCount`,`followCount`,`composeSongCount`,`deviceSn`,`isAgreePolicy`,`userData`,`accountType`,`isResetPassword`,`accountEmail`,`userWebsite`,`userBio`,`userLocation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserProfile value) {
        // Placeholder numbers must follow the column order in createQuery, running from 1 for
        // userId to 16 for userLocation. Nullable text fields bind SQL NULL when absent. The four
        // counts and two flags are primitives, so they are always bound.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhotoUrl());
        }
        // Counts go through bindLong, which widens the int to long, so every int value is kept
        // exactly.
        stmt.bindLong(4, value.getPackageCount());
        stmt.bindLong(5, value.getRequestSongCount());
        stmt.bindLong(6, value.getFollowCount());
        stmt.bindLong(7, value.getComposeSongCount());
        if (value.getDeviceSn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceSn());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        // getUserProfile reverses this with a != 0 test.
        final int _tmp = value.isAgreePolicy() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getUserData() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserData());
        }
        if (value.getAccountType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAccountType());
        }
        // The reset-password flag uses the same 1/0 encoding and fills placeholder 12.
        final int _tmp_1 = value.isResetPassword() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getAccountEmail() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAccountEmail());
        }
        if (value.getUserWebsite() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUserWebsite());
        }
        if (value.getUserBio() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserBio());
        }
        if (value.getUserLocation() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUserLocation());
        }
      }
    };
    this.__preparedStmtOfDeleteAllUserProfiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserProfile";
        return _query;
      }
    };
  }

  @Override
  public void insertUserProfile(final UserProfile userProfile) {
    // Fails fast if called inside a suspending transaction, before any write starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserProfile.insert(userProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserProfile getUserProfile() {
    final String _sql = "SELECT * FROM UserProfile";
    // Takes a pooled query with zero bound arguments. The finally block must release it so that
    // the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name, so the physical column order does not matter. A
      // missing column throws here before any row is read.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
      final int _cursorIndexOfPackageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "packageCount");
      final int _cursorIndexOfRequestSongCount = CursorUtil.getColumnIndexOrThrow(_cursor, "requestSongCount");
      final int _cursorIndexOfFollowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followCount");
      final int _cursorIndexOfComposeSongCount = CursorUtil.getColumnIndexOrThrow(_cursor, "composeSongCount");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
      final int _cursorIndexOfIsAgreePolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgreePolicy");
      final int _cursorIndexOfUserData = CursorUtil.getColumnIndexOrThrow(_cursor, "userData");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfIsResetPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "isResetPassword");
      final int _cursorIndexOfAccountEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "accountEmail");
      final int _cursorIndexOfUserWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "userWebsite");
      final int _cursorIndexOfUserBio = CursorUtil.getColumnIndexOrThrow(_cursor, "userBio");
      final int _cursorIndexOfUserLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "userLocation");
      final UserProfile _result;
      // Only the first row is mapped. The query has no ORDER BY, so when several profiles are
      // stored, the SQL does not fix which one is returned.
      if(_cursor.moveToFirst()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpPhotoUrl;
        if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
          _tmpPhotoUrl = null;
        } else {
          _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        }
        final int _tmpPackageCount;
        // Count columns map to primitive ints, so they are read directly, without the isNull test
        // used for the nullable text columns.
        _tmpPackageCount = _cursor.getInt(_cursorIndexOfPackageCount);
        final int _tmpRequestSongCount;
        _tmpRequestSongCount = _cursor.getInt(_cursorIndexOfRequestSongCount);
        final int _tmpFollowCount;
        _tmpFollowCount = _cursor.getInt(_cursorIndexOfFollowCount);
        final int _tmpComposeSongCount;
        _tmpComposeSongCount = _cursor.getInt(_cursorIndexOfComposeSongCount);
        final String _tmpDeviceSn;
        if (_cursor.isNull(_cursorIndexOfDeviceSn)) {
          _tmpDeviceSn = null;
        } else {
          _tmpDeviceSn = _cursor.getString(_cursorIndexOfDeviceSn);
        }
        final boolean _tmpIsAgreePolicy;
        final int _tmp;
        // Any nonzero stored value becomes true, so 1 or 2 gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsAgreePolicy);
        _tmpIsAgreePolicy = _tmp != 0;
        final String _tmpUserData;
        if (_cursor.isNull(_cursorIndexOfUserData)) {
          _tmpUserData = null;
        } else {
          _tmpUserData = _cursor.getString(_cursorIndexOfUserData);
        }
        final String _tmpAccountType;
        if (_cursor.isNull(_cursorIndexOfAccountType)) {
          _tmpAccountType = null;
        } else {
          _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
        }
        final boolean _tmpIsResetPassword;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsResetPassword);
        _tmpIsResetPassword = _tmp_1 != 0;
        final String _tmpAccountEmail;
        if (_cursor.isNull(_cursorIndexOfAccountEmail)) {
          _tmpAccountEmail = null;
        } else {
          _tmpAccountEmail = _cursor.getString(_cursorIndexOfAccountEmail);
        }
        final String _tmpUserWebsite;
        if (_cursor.isNull(_cursorIndexOfUserWebsite)) {
          _tmpUserWebsite = null;
        } else {
          _tmpUserWebsite = _cursor.getString(_cursorIndexOfUserWebsite);
        }
        final String _tmpUserBio;
        if (_cursor.isNull(_cursorIndexOfUserBio)) {
          _tmpUserBio = null;
        } else {
          _tmpUserBio = _cursor.getString(_cursorIndexOfUserBio);
        }
        final String _tmpUserLocation;
        if (_cursor.isNull(_cursorIndexOfUserLocation)) {
          _tmpUserLocation = null;
        } else {
          _tmpUserLocation = _cursor.getString(_cursorIndexOfUserLocation);
        }
        // Argument order must match the UserProfile constructor. The values are passed in the same
        // order as the column list used for inserts.
        _result = new UserProfile(_tmpUserId,_tmpUserName,_tmpPhotoUrl,_tmpPackageCount,_tmpRequestSongCount,_tmpFollowCount,_tmpComposeSongCount,_tmpDeviceSn,_tmpIsAgreePolicy,_tmpUserData,_tmpAccountType,_tmpIsResetPassword,_tmpAccountEmail,_tmpUserWebsite,_tmpUserBio,_tmpUserLocation);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every exit path, including a throwing read, so neither the cursor nor the pooled
      // query is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAllUserProfiles() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserProfiles.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every profile row. On an empty table it succeeds and changes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the borrowed statement even when the transaction throws.
      __preparedStmtOfDeleteAllUserProfiles.release(_stmt);
    }
  }

  /**
   * No type converters are needed, because every column is text or an integer and the booleans are
   * stored as 1/0.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

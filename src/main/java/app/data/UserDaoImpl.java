/*
 * Implements UserDao on Room. The constructor builds one insertion adapter and several shared
 * statements, and each later call reuses them. Every write runs inside a transaction that commits
 * only if setTransactionSuccessful is reached before endTransaction, so an exception rolls the
 * write back. getUser maps at most one row and returns null when the table is empty.
 */
package app.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import app.muro2.User;

public final class UserDaoImpl implements UserDao {
  private final RoomDatabase __db;

  /**
   * Binds a User into an INSERT OR REPLACE statement, so a row that clashes on a unique or primary
   * key is overwritten instead of raising an error.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Shared statements compile their SQL once and lend out one instance at a time, so each acquire
   * must be paired with a release in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUsers;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAuthToken;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserByMail;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `User` (`mail`,`authToken`,`deviceSn`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, User value) {
        // Placeholder numbers follow the column list in createQuery: 1 is mail, 2 is authToken and
        // 3 is deviceSn. A null field is stored as SQL NULL rather than skipped.
        if (value.getMail() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMail());
        }
        if (value.getAuthToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuthToken());
        }
        if (value.getDeviceSn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceSn());
        }
      }
    };
    this.__preparedStmtOfDeleteAllUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM User";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAuthToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE User SET authToken = ? WHERE mail = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserByMail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM User WHERE mail = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertUser(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public User getUser() {
    final String _sql = "SELECT * FROM User";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a table missing any of the three columns throws here
      // before any row is read.
      final int _cursorIndexOfMail = CursorUtil.getColumnIndexOrThrow(_cursor, "mail");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "authToken");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
      final User _result;
      // Only the first row is mapped. The query has no ORDER BY, so when several users are stored,
      // the SQL does not fix which one is returned.
      if(_cursor.moveToFirst()) {
        final String _tmpMail;
        if (_cursor.isNull(_cursorIndexOfMail)) {
          _tmpMail = null;
        } else {
          _tmpMail = _cursor.getString(_cursorIndexOfMail);
        }
        final String _tmpAuthToken;
        if (_cursor.isNull(_cursorIndexOfAuthToken)) {
          _tmpAuthToken = null;
        } else {
          _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
        }
        final String _tmpDeviceSn;
        if (_cursor.isNull(_cursorIndexOfDeviceSn)) {
          _tmpDeviceSn = null;
        } else {
          _tmpDeviceSn = _cursor.getString(_cursorIndexOfDeviceSn);
        }
        _result = new User(_tmpMail,_tmpAuthToken,_tmpDeviceSn);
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
  public void deleteAllUsers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUsers.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Hands the statement back whether the delete committed or threw.
      __preparedStmtOfDeleteAllUsers.release(_stmt);
    }
  }

  @Override
  public void updateAuthToken(final String mail, final String authToken) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAuthToken.acquire();
    // Binding order follows the SQL, with authToken in placeholder 1 and mail in placeholder 2. A
    // null mail binds NULL, and because mail = NULL is never true in SQL, such a call updates no
    // row.
    int _argIndex = 1;
    if (authToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, authToken);
    }
    _argIndex = 2;
    if (mail == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mail);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAuthToken.release(_stmt);
    }
  }

  /**
   * No type converters are needed, because every column is read and written as plain text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

package app.data;

import android.database.Cursor;

import f1.i_2;
import f1.q_2;
import f1.t_2;
import f1.w_2;

import h1.a_2;
import h1.b_2;

import j1.n_2;

import java.util.Collections;
import java.util.List;

import app.muro2.User;

public final class UserDaoImpl implements UserDao {
  private final q_2 __db;

  private final i_2<User> __insertionAdapterOfUser;

  private final w_2 __preparedStmtOfDeleteAllUsers;

  private final w_2 __preparedStmtOfUpdateAuthToken;

  private final w_2 __preparedStmtOfDeleteUserByMail;

  public UserDaoImpl(q_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new i_2<User>(__db) {
      @Override
      protected String e() {
        // INSERT OR REPLACE replaces a row that clashes on a unique or primary key instead of
        // failing. Bind indices 1 to 3 follow the column list order.
        return "INSERT OR REPLACE INTO `User` (`mail`,`authToken`,`deviceSn`) VALUES (?,?,?)";
      }

      @Override
      protected void i(n_2 stmt, User value) {
        if (value.getMail() == null) {
          stmt.c0(1);
        } else {
          stmt.p(1, value.getMail());
        }
        if (value.getAuthToken() == null) {
          stmt.c0(2);
        } else {
          stmt.p(2, value.getAuthToken());
        }
        if (value.getDeviceSn() == null) {
          stmt.c0(3);
        } else {
          stmt.p(3, value.getDeviceSn());
        }
      }
    };
    this.__preparedStmtOfDeleteAllUsers = new w_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM User";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAuthToken = new w_2(__db) {
      @Override
      public String e() {
        final String _query = "UPDATE User SET authToken = ? WHERE mail = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserByMail = new w_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM User WHERE mail = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertUser(final User user) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfUser.j(user);
      __db.B();
    } finally {
      __db.i();
    }
  }

  @Override
  public User getUser() {
    // Only the first row is read. Without ORDER BY, which row comes first when several users are
    // stored is up to SQLite.
    final String _sql = "SELECT * FROM User";
    final t_2 _statement = t_2.f(_sql, 0);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      // Columns are located by name, so the column order returned by SELECT * does not matter.
      final int _cursorIndexOfMail = a_2.e(_cursor, "mail");
      final int _cursorIndexOfAuthToken = a_2.e(_cursor, "authToken");
      final int _cursorIndexOfDeviceSn = a_2.e(_cursor, "deviceSn");
      final User _result;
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
        // An empty table yields null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup sits in finally so it also runs when reading a column throws.
      _cursor.close();
      _statement.k();
    }
  }

  @Override
  public void deleteAllUsers() {
    __db.d();
    // The statement is handed back in the outer finally, so this happens even when execution
    // throws.
    final n_2 _stmt = __preparedStmtOfDeleteAllUsers.b();
    try {
      __db.e();
      try {
        _stmt.r();
        __db.B();
      } finally {
        __db.i();
      }
    } finally {
      __preparedStmtOfDeleteAllUsers.h(_stmt);
    }
  }

  @Override
  public void updateAuthToken(final String mail, final String authToken) {
    __db.d();
    final n_2 _stmt = __preparedStmtOfUpdateAuthToken.b();
    // Indices follow the placeholder order in the SQL, with authToken at 1 and mail at 2. Swapping
    // them would write the mail into authToken.
    int _argIndex = 1;
    if (authToken == null) {
      _stmt.c0(_argIndex);
    } else {
      _stmt.p(_argIndex, authToken);
    }
    _argIndex = 2;
    if (mail == null) {
      _stmt.c0(_argIndex);
    } else {
      _stmt.p(_argIndex, mail);
    }
    try {
      __db.e();
      try {
        _stmt.r();
        __db.B();
      } finally {
        __db.i();
      }
    } finally {
      __preparedStmtOfUpdateAuthToken.h(_stmt);
    }
  }

  /**
   * No field needs conversion, since all three columns are strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

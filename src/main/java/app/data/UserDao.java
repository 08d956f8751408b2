/*
 * Storage calls for one cached user: insert, read, clear, token update.
 */
package app.data;

import app.muro2.User;

public interface UserDao {
    void insertUser(User user);

    User getUser();

    void deleteAllUsers();

    void updateAuthToken(String mail, String authToken);
}

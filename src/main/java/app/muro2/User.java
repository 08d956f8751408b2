/*
 * Holds the signed-in account's mail, auth token and device serial. TalreVexApi hands it out after
 * login and activation and takes it back in saveSession. Equality and the hash cover all three
 * fields.
 */
package app.muro2;

import kotlin.jvm.internal.Intrinsics;

/**
 * 登入使用者的信箱、驗證權杖與裝置序號。
 *
 * @param mail      使用者信箱
 * @param authToken 驗證權杖
 * @param deviceSn  裝置序號
 */
public final class User {
    private String mail;
    private String authToken;

    private String deviceSn;

    /**
     * mail and authToken must be non-null or the Kotlin check throws, while deviceSn may be null.
     */
    public User(String mail, String authToken, String deviceSn) {
        Intrinsics.checkNotNullParameter(mail, "mail");
        Intrinsics.checkNotNullParameter(authToken, "authToken");

        this.mail = mail;
        this.authToken = authToken;
        this.deviceSn = deviceSn;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final String getDeviceSn() {
        return this.deviceSn;
    }

    public final String getMail() {
        return this.mail;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof User)) {
            return false;
        } else {
            User that = (User)other;
            if (!Intrinsics.areEqual(this.mail, that.mail)) {
                return false;
            } else if (!Intrinsics.areEqual(this.authToken, that.authToken)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.deviceSn, that.deviceSn);
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: when deviceSn is null it adds 0, so the result is mail.hashCode() times 961
        // plus authToken.hashCode() times 31.
        int result = this.mail.hashCode();
        result = result * 31 + this.authToken.hashCode();
        result = result * 31 + (this.deviceSn == null ? 0 : this.deviceSn.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "User(mail=" + this.mail + ", authToken=" + this.authToken + ", deviceSn=" + this.deviceSn + ")";
    }
}

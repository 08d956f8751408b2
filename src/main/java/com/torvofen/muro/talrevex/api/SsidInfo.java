/*
 * Wi-Fi network details (name, security type and password) mapped to JSON keys through Gson
 * annotations. The private constructor forces creation through Companion.generateSsidInfo, which
 * builds the object and returns null unless isValid accepts it.
 */
package com.torvofen.muro.talrevex.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SsidInfo {

    @Expose
    @SerializedName("ssid")
    private final String ssid;
    @Expose
    @SerializedName("security")
    private final String security;
    @Expose
    @SerializedName("password")
    private final String password;
    public static final class Factory {
        private Factory() {
        }
        public final SsidInfo generateSsidInfo(String ssid, String security, String password) {
            SsidInfo info = new SsidInfo(ssid, security, password);
            return !info.isValid() ? null : info;
        }
    }
    public static final Factory Companion = new Factory();
    private SsidInfo(String ssid, String security, String password) {
        super();
        this.ssid = ssid;
        this.security = security;
        this.password = password;
    }
    // An open network needs no password
    private final boolean isValid() {
        // Example: ("Home", "Open", " ") is accepted, while ("Home", "WPA2", " ") is rejected
        // because a non-open network needs a non-blank password; the match on "Open" is
        // case-sensitive. ssid and security must be non-null because isBlank calls length() on
        // them, and password may be null only when security is "Open", thanks to short-circuiting.
        return !isBlank(ssid) && !isBlank(security) && ("Open".equals(security) || !isBlank(password));
    }
    private static boolean isBlank(String value) {
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            // Checking both predicates makes characters such as the no-break space, which
            // isWhitespace rejects but isSpaceChar accepts, count as blank.
            if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
                return false;
            }
        }
        return true;
    }
    public final String getSsid() {
        return ssid;
    }
    public final String getSecurity() {
        return security;
    }
    public final String getPassword() {
        return password;
    }
}

/*
 * Holds one public string constant and nothing else.
 */
package com.torvofen.muro.talrevex.api;

public final class ConnectionDataKt {
    public static final String SECURITY_OPEN = "Open";
}

/*
 * Holds one public int constant and no other members.
 */
package com.torvofen.muro.talrevex.api;

public final class MuroObjsKt {
    public static final int NO_USER_ID = -1;
}

/*
 * Converts a NotePitch into a zero-based index for one of six mappings, each function returning -1
 * for any pitch it does not place. indexOfA and indexOfD switch on constant names, so their
 * results do not depend on where the constants are declared. indexOfB, indexOfC, indexOfE and
 * indexOfF switch on ordinal(), so their results follow NotePitch's declaration order and shift if
 * constants are inserted or moved. In those four, the index rises with the ordinal, and the nested
 * switches only group the cases; no ordinal appears twice, so the grouping changes no result. A
 * null pitch throws NullPointerException in all six.
 */
package app.adapter;

public final class EnumMappingKt {
    /**
     * Walks the names from A5 down to C3, one index per step, so A5 gives 0, C4 gives 12 and C3
     * gives 19; twenty constants are placed.
     */
    public static final int indexOfA(NotePitch pitch) {
        int index;
        switch (pitch) {
            case A5:
                index = 0;
                break;
            case G5:
                index = 1;
                break;
            case F5:
                index = 2;
                break;
            case E5:
                index = 3;
                break;
            case D5:
                index = 4;
                break;
            case C5:
                index = 5;
                break;
            case B4:
                index = 6;
                break;
            case A4:
                index = 7;
                break;
            case G4:
                index = 8;
                break;
            case F4:
                index = 9;
                break;
            case E4:
                index = 10;
                break;
            case D4:
                index = 11;
                break;
            case C4:
                index = 12;
                break;
            case B3:
                index = 13;
                break;
            case A3:
                index = 14;
                break;
            case G3:
                index = 15;
                break;
            case F3:
                index = 16;
                break;
            case E3:
                index = 17;
                break;
            case D3:
                index = 18;
                break;
            case C3:
                index = 19;
                break;
            // Every constant outside the twenty named above lands here and gives -1.
            default:
                index = -1;
                break;
        }
        return index;
    }

    // Maps by the ordinal of the pitch; unmapped pitches give -1.
    public static final int indexOfB(NotePitch pitch) {
        // Thirty ordinals between 19 and 59 give 0 to 29 in ordinal order; for example, ordinal 19
        // gives 0, 43 gives 22 and 59 gives 29.
        int ordinal = pitch.ordinal();
        int index;
        // The outer switch takes the five highest ordinals, 48 to 59; everything else falls
        // through default to the next level.
        switch (ordinal) {
            case 48:
                index = 25;
                break;
            case 50:
                index = 26;
                break;
            case 52:
                index = 27;
                break;
            case 57:
                index = 28;
                break;
            case 59:
                index = 29;
                break;
            default:
                // This level takes 19, 21, 23, 24, 26, 28, 30, 31, 33, 35, 36, 38, 40, 42, 43, 45
                // and 47. For example, ordinal 26 gives 5, because the five placed ordinals 19,
                // 21, 23, 24 and 25 come before it.
                switch (ordinal) {
                    case 19:
                        index = 0;
                        break;
                    case 21:
                        index = 1;
                        break;
                    case 23:
                        index = 2;
                        break;
                    case 24:
                        index = 3;
                        break;
                    case 26:
                        index = 5;
                        break;
                    case 28:
                        index = 7;
                        break;
                    case 30:
                        index = 9;
                        break;
                    case 31:
                        index = 10;
                        break;
                    case 33:
                        index = 12;
                        break;
                    case 35:
                        index = 14;
                        break;
                    case 36:
                        index = 15;
                        break;
                    case 38:
                        index = 17;
                        break;
                    case 40:
                        index = 19;
                        break;
                    case 42:
                        index = 21;
                        break;
                    case 43:
                        index = 22;
                        break;
                    case 45:
                        index = 23;
                        break;
                    case 47:
                        index = 24;
                        break;
                    default:
                        // The last level fills the gaps left above it, so ordinal 25 gives 4,
                        // between 24 (3) and 26 (5).
                        switch (ordinal) {
                            case 25:
                                index = 4;
                                break;
                            case 27:
                                index = 6;
                                break;
                            case 29:
                                index = 8;
                                break;
                            case 32:
                                index = 11;
                                break;
                            case 34:
                                index = 13;
                                break;
                            case 37:
                                index = 16;
                                break;
                            case 39:
                                index = 18;
                                break;
                            case 41:
                                index = 20;
                                break;
                            // Ordinals 20, 22, 44, 46, 49, 51, 53 to 56 and 58, and any ordinal
                            // below 19 or above 59, reach here.
                            default:
                                index = -1;
                                break;
                        }
                        break;
                }
                break;
        }
        return index;
    }

    // Maps by the ordinal of the pitch; unmapped pitches give -1.
    public static final int indexOfC(NotePitch pitch) {
        // Thirty ordinals from 14 to 54 give 0 to 29 in ordinal order. From 18 to 38 every ordinal
        // is placed, so there the index is the ordinal minus 16; for example, 30 gives 14.
        int ordinal = pitch.ordinal();
        int index;
        // Only 52 and 54 sit above 47, the highest ordinal handled by the inner levels.
        switch (ordinal) {
            case 52:
                index = 28;
                break;
            case 54:
                index = 29;
                break;
            default:
                // This level and the one below split the ordinals 14 to 47 between them; 15, 17,
                // 39, 41, 44 and 46 are in neither and give -1.
                switch (ordinal) {
                    case 14:
                        index = 0;
                        break;
                    case 16:
                        index = 1;
                        break;
                    case 18:
                        index = 2;
                        break;
                    case 19:
                        index = 3;
                        break;
                    case 21:
                        index = 5;
                        break;
                    case 23:
                        index = 7;
                        break;
                    case 24:
                        index = 8;
                        break;
                    case 26:
                        index = 10;
                        break;
                    case 28:
                        index = 12;
                        break;
                    case 30:
                        index = 14;
                        break;
                    case 31:
                        index = 15;
                        break;
                    case 33:
                        index = 17;
                        break;
                    case 35:
                        index = 19;
                        break;
                    case 36:
                        index = 20;
                        break;
                    case 38:
                        index = 22;
                        break;
                    case 40:
                        index = 23;
                        break;
                    case 42:
                        index = 24;
                        break;
                    case 43:
                        index = 25;
                        break;
                    case 45:
                        index = 26;
                        break;
                    case 47:
                        index = 27;
                        break;
                    default:
                        // For example, ordinal 20 gives 4, sitting between 19 (3) and 21 (5) from
                        // the level above.
                        switch (ordinal) {
                            case 20:
                                index = 4;
                                break;
                            case 22:
                                index = 6;
                                break;
                            case 25:
                                index = 9;
                                break;
                            case 27:
                                index = 11;
                                break;
                            case 29:
                                index = 13;
                                break;
                            case 32:
                                index = 16;
                                break;
                            case 34:
                                index = 18;
                                break;
                            case 37:
                                index = 21;
                                break;
                            // Also reached by any ordinal below 14, any from 48 to 51, 53, or any
                            // above 54.
                            default:
                                index = -1;
                                break;
                        }
                        break;
                }
                break;
        }
        return index;
    }

    /**
     * Like indexOfA but starting at C5: C5 gives 0 and C3 gives 14. For each of these fifteen
     * names, indexOfA returns exactly 5 more; for example, E4 gives 5 here and 10 there.
     */
    public static final int indexOfD(NotePitch pitch) {
        int index;
        switch (pitch) {
            case C5:
                index = 0;
                break;
            case B4:
                index = 1;
                break;
            case A4:
                index = 2;
                break;
            case G4:
                index = 3;
                break;
            case F4:
                index = 4;
                break;
            case E4:
                index = 5;
                break;
            case D4:
                index = 6;
                break;
            case C4:
                index = 7;
                break;
            case B3:
                index = 8;
                break;
            case A3:
                index = 9;
                break;
            case G3:
                index = 10;
                break;
            case F3:
                index = 11;
                break;
            case E3:
                index = 12;
                break;
            case D3:
                index = 13;
                break;
            case C3:
                index = 14;
                break;
            // A5, G5, F5, E5 and D5, which indexOfA places, give -1 here, as does every constant
            // outside C5 to C3.
            default:
                index = -1;
                break;
        }
        return index;
    }

    // Maps by the ordinal of the pitch; unmapped pitches give -1.
    public static final int indexOfE(NotePitch pitch) {
        // Forty ordinals from 11 to 54 give 0 to 39. From 11 to 45 every ordinal is placed, so
        // there the index is simply the ordinal minus 11; for example, 30 gives 19 and 45 gives
        // 34.
        int ordinal = pitch.ordinal();
        int index;
        // Above 45 only 47 (35) and the even ordinals 48 to 54 (36 to 39) are placed, so 46, 49,
        // 51 and 53 give -1.
        switch (ordinal) {
            case 48:
                index = 36;
                break;
            case 50:
                index = 37;
                break;
            case 52:
                index = 38;
                break;
            case 54:
                index = 39;
                break;
            default:
                // Which of the two inner levels holds an ordinal does not affect its value; up to
                // 45 each still gets the ordinal minus 11.
                switch (ordinal) {
                    case 14:
                        index = 3;
                        break;
                    case 16:
                        index = 5;
                        break;
                    case 18:
                        index = 7;
                        break;
                    case 19:
                        index = 8;
                        break;
                    case 21:
                        index = 10;
                        break;
                    case 23:
                        index = 12;
                        break;
                    case 24:
                        index = 13;
                        break;
                    case 26:
                        index = 15;
                        break;
                    case 28:
                        index = 17;
                        break;
                    case 30:
                        index = 19;
                        break;
                    case 31:
                        index = 20;
                        break;
                    case 33:
                        index = 22;
                        break;
                    case 35:
                        index = 24;
                        break;
                    case 36:
                        index = 25;
                        break;
                    case 38:
                        index = 27;
                        break;
                    case 40:
                        index = 29;
                        break;
                    case 42:
                        index = 31;
                        break;
                    case 43:
                        index = 32;
                        break;
                    case 45:
                        index = 34;
                        break;
                    case 47:
                        index = 35;
                        break;
                    default:
                        switch (ordinal) {
                            case 11:
                                index = 0;
                                break;
                            case 12:
                                index = 1;
                                break;
                            case 13:
                                index = 2;
                                break;
                            case 15:
                                index = 4;
                                break;
                            case 17:
                                index = 6;
                                break;
                            case 20:
                                index = 9;
                                break;
                            case 22:
                                index = 11;
                                break;
                            case 25:
                                index = 14;
                                break;
                            case 27:
                                index = 16;
                                break;
                            case 29:
                                index = 18;
                                break;
                            case 32:
                                index = 21;
                                break;
                            case 34:
                                index = 23;
                                break;
                            case 37:
                                index = 26;
                                break;
                            case 39:
                                index = 28;
                                break;
                            case 41:
                                index = 30;
                                break;
                            case 44:
                                index = 33;
                                break;
                            // Also reached by any ordinal below 11 or above 54.
                            default:
                                index = -1;
                                break;
                        }
                        break;
                }
                break;
        }
        return index;
    }

    // Maps by the ordinal of the pitch; unmapped pitches give -1.
    public static final int indexOfF(NotePitch pitch) {
        // Twenty ordinals from 14 to 47 give 0 to 19 in ordinal order. Every one of them is also
        // placed by indexOfC, which additionally has 20, 22, 24, 27, 29, 32, 34 and 36, so the two
        // indexes drift apart after 19.
        int ordinal = pitch.ordinal();
        int index;
        // Ordinals 25 and 37 sit in the outer switch although they fall inside the lower levels'
        // ranges; no ordinal is repeated, so the order of levels changes no result.
        switch (ordinal) {
            case 25:
                index = 6;
                break;
            case 37:
                index = 13;
                break;
            default:
                // For example, 21 gives 4, because 14, 16, 18 and 19 come before it.
                switch (ordinal) {
                    case 14:
                        index = 0;
                        break;
                    case 16:
                        index = 1;
                        break;
                    case 18:
                        index = 2;
                        break;
                    case 19:
                        index = 3;
                        break;
                    case 21:
                        index = 4;
                        break;
                    case 23:
                        index = 5;
                        break;
                    default:
                        // Ordinal 26 gives 7 because 25, taken by the outer switch, holds 6.
                        switch (ordinal) {
                            case 26:
                                index = 7;
                                break;
                            case 28:
                                index = 8;
                                break;
                            case 30:
                                index = 9;
                                break;
                            case 31:
                                index = 10;
                                break;
                            case 33:
                                index = 11;
                                break;
                            case 35:
                                index = 12;
                                break;
                            default:
                                // The six highest placed ordinals, 38 to 47, give 14 to 19.
                                switch (ordinal) {
                                    case 38:
                                        index = 14;
                                        break;
                                    case 40:
                                        index = 15;
                                        break;
                                    case 42:
                                        index = 16;
                                        break;
                                    case 43:
                                        index = 17;
                                        break;
                                    case 45:
                                        index = 18;
                                        break;
                                    case 47:
                                        index = 19;
                                        break;
                                    // Ordinals below 14, above 47, or in the gaps 15, 17, 20, 22,
                                    // 24, 27, 29, 32, 34, 36, 39, 41, 44 and 46 end here.
                                    default:
                                        index = -1;
                                        break;
                                }
                                break;
                        }
                        break;
                }
                break;
        }
        return index;
    }
}

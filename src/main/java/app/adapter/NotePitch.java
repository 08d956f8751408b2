/*
 * Lists sixty pitches, from B6 down to C2, each with a note number from 107 down to 48, so a
 * constant's number equals 107 minus its ordinal. The shared Lookup instance gives the reverse
 * mapping from a number to its constant. It also exposes rawResIds, a table of sample resources
 * whose sixty entries match the count of constants.
 */
package app.adapter;

import com.torvofen.muro.talrevex.R;

public enum NotePitch {
    /**
     * Constants run from highest to lowest, so values() starts at B6 and ordinal order is
     * descending pitch.
     */
    B6(107),
    A6S(106),
    A6(105),
    G6S(104),
    G6(103),
    F6S(102),
    F6(101),
    E6(100),
    D6S(99),
    D6(98),
    C6S(97),
    C6(96),
    B5(95),
    A5S(94),
    A5(93),
    G5S(92),
    G5(91),
    F5S(90),
    F5(89),
    E5(88),
    D5S(87),
    D5(86),
    C5S(85),
    C5(84),
    B4(83),
    A4S(82),
    A4(81),
    G4S(80),
    G4(79),
    F4S(78),
    F4(77),
    E4(76),
    D4S(75),
    D4(74),
    C4S(73),
    C4(72),
    B3(71),
    A3S(70),
    A3(69),
    G3S(68),
    G3(67),
    F3S(66),
    F3(65),
    E3(64),
    D3S(63),
    D3(62),
    C3S(61),
    C3(60),
    B2(59),
    A2S(58),
    A2(57),
    G2S(56),
    G2(55),
    F2S(54),
    F2(53),
    E2(52),
    D2S(51),
    D2(50),
    C2S(49),
    C2(48);

    /**
     * The only Lookup instance, since the nested class's constructor is private.
     */
    public static final Lookup Lookup = new Lookup();

    // Sample resources; the same twenty samples repeat three times
    private static final int[] rawResIds = {
        R.raw.a5, R.raw.g5, R.raw.f5, R.raw.e5, R.raw.d5, R.raw.c5,
        R.raw.b4, R.raw.a4, R.raw.g4, R.raw.f4, R.raw.e4, R.raw.d4, R.raw.c4, R.raw.b3, R.raw.a3, R.raw.g3, R.raw.f3, R.raw.e3, R.raw.d3, R.raw.c3,
        R.raw.a5, R.raw.g5, R.raw.f5, R.raw.e5, R.raw.d5, R.raw.c5,
        R.raw.b4, R.raw.a4, R.raw.g4, R.raw.f4, R.raw.e4, R.raw.d4, R.raw.c4, R.raw.b3, R.raw.a3, R.raw.g3, R.raw.f3, R.raw.e3, R.raw.d3, R.raw.c3,
        R.raw.a5, R.raw.g5, R.raw.f5, R.raw.e5, R.raw.d5, R.raw.c5,
        R.raw.b4, R.raw.a4, R.raw.g4, R.raw.f4, R.raw.e4, R.raw.d4, R.raw.c4, R.raw.b3, R.raw.a3, R.raw.g3, R.raw.f3, R.raw.e3, R.raw.d3, R.raw.c3
    };

    /**
     * Unique per constant and contiguous over 48 to 107, which lets fromCode cover every valid
     * number with exactly one case.
     */
    private final int noteNumber;

    NotePitch(int noteNumber) {
        this.noteNumber = noteNumber;
    }

    /**
     * Returns the array itself, not a copy, so a write into it changes the table for every caller.
     */
    public static final int[] getRawResIds() {
        return rawResIds;
    }

    public final int getNoteNumber() {
        return noteNumber;
    }

    public static final class Lookup {
        private Lookup() {}

        public final int[] getRawResIds() {
            return NotePitch.getRawResIds();
        }

        /**
         * Reverse of getNoteNumber: 60 returns C3. Any code outside 48 to 107 returns null, so
         * callers must handle a missing pitch.
         */
        public final NotePitch fromCode(int code) {
            switch (code) {
                case 48: return C2;
                case 49: return C2S;
                case 50: return D2;
                case 51: return D2S;
                case 52: return E2;
                case 53: return F2;
                case 54: return F2S;
                case 55: return G2;
                case 56: return G2S;
                case 57: return A2;
                case 58: return A2S;
                case 59: return B2;
                case 60: return C3;
                case 61: return C3S;
                case 62: return D3;
                case 63: return D3S;
                case 64: return E3;
                case 65: return F3;
                case 66: return F3S;
                case 67: return G3;
                case 68: return G3S;
                case 69: return A3;
                case 70: return A3S;
                case 71: return B3;
                case 72: return C4;
                case 73: return C4S;
                case 74: return D4;
                case 75: return D4S;
                case 76: return E4;
                case 77: return F4;
                case 78: return F4S;
                case 79: return G4;
                case 80: return G4S;
                case 81: return A4;
                case 82: return A4S;
                case 83: return B4;
                case 84: return C5;
                case 85: return C5S;
                case 86: return D5;
                case 87: return D5S;
                case 88: return E5;
                case 89: return F5;
                case 90: return F5S;
                case 91: return G5;
                case 92: return G5S;
                case 93: return A5;
                case 94: return A5S;
                case 95: return B5;
                case 96: return C6;
                case 97: return C6S;
                case 98: return D6;
                case 99: return D6S;
                case 100: return E6;
                case 101: return F6;
                case 102: return F6S;
                case 103: return G6;
                case 104: return G6S;
                case 105: return A6;
                case 106: return A6S;
                case 107: return B6;
                default: return null;
            }
        }
    }
}

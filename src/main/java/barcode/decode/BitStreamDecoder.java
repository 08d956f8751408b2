/*
 * Decodes a bit buffer into text using three modes: upper (digits, capitals and some punctuation),
 * lower (adds lowercase letters and more punctuation) and digit (pairs of numerals). decodeText
 * calls decodeSegment repeatedly from a bit position. decodeSegment resets the shared result
 * builder and cursor position, then decodeSegments runs the per-mode decoder for the cursor's mode
 * until a segment ends at an FNC1 marker or the cursor stops moving. Each mode decoder reads
 * characters while its has*Char check passes, then looks for a latch pattern that changes the
 * cursor's mode. decodeSegment does not reset the mode, so each segment continues in the mode the
 * previous one ended in.
 */
package barcode.decode;

import barcode.bits.BitBuffer;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

final class BitStreamDecoder {

    /**
     * Shared read position and current mode, reset in position only by decodeSegment.
     */
    private final BitCursor cursor;
    /**
     * Characters of the segment being decoded; cleared at the start of each decodeSegment.
     */
    private final StringBuilder result;
    private final BitBuffer bits;

    BitStreamDecoder(BitBuffer bits) {
        this.bits = bits;
        cursor = new BitCursor();
        result = new StringBuilder(); // 解析后的结果
    }

    // 读取一个大写字母数字字符，'$' 表示 FNC1
    private DecodedChar decodeUpperChar(int p) {
        // A 5-bit code 5..14 maps to a digit, so 00111 = 7 gives '2'. Otherwise a 6-bit code
        // 32..57 maps to a capital, so 100010 = 34 gives 'C'. hasAlphanumericChar admits only
        // codes these branches and the switch cover, so the exception is not reached from
        // decodeUpperSegment.
        int o = p;

        int t = readBits(o, 5);
        if (t == 0b01111) {
            return new DecodedChar(o + 5, '$');
        } else if (t >= 0b00101 && t <= 0b01110) { // t - 5 再加上 '0' 得到 '0' ~ '9'
            return new DecodedChar(o + 5, (char) (t - 0b00101 + '0'));
        }

        t = readBits(o, 6);

        if (t >= 0b100000 && t <= 0b111001) { // 从 100000 开始对准 A
            return new DecodedChar(o + 6, (char) (t - 0b100000 + (long) 'A'));
        }

        switch (t) {
            case 0b111010:
                return new DecodedChar(o + 6, (char) '*');
            case 0b111011:
                return new DecodedChar(o + 6, (char) ',');
            case 0b111100:
                return new DecodedChar(o + 6, (char) '-');
            case 0b111101:
                return new DecodedChar(o + 6, (char) '.');
            case 0b111110:
                return new DecodedChar(o + 6, (char) '/');
            default:
                throw new IllegalStateException("Decoding invalid alphanumeric value: " + t);
        }
    }


    /**
     * A 7-bit code 64..89 maps to a capital and 90..115 to a lowercase letter, so 1011011 = 91
     * gives 'b'. An 8-bit code 232..252 maps to punctuation or a space, matching the ranges
     * hasLowerChar checks.
     */
    private DecodedChar decodeLowerChar(int p) throws FormatException {
        int o = p;

        int t = readBits(o, 5);
        if (t == 0b01111) {
            return new DecodedChar(o + 5, '$');
        } else if (t >= 0b00101 && t <= 0b01110) { // t = 5 ~ 14
            return new DecodedChar(o + 5, (char) (t - 0b00101 + '0')); // t - 5 对准 '0' ~ '9'
        }

        t = readBits(o, 7);
        if (t >= 0b1000000 && t <= 0b1011001) {
            return new DecodedChar(o + 7, (char) (t - 0b1000000 + (long) 'A'));
            // 从 1000000 开始对准 A
        } else if (t >= 0b1011010 && t <= 0b1110011) {
            return new DecodedChar(o + 7, (char) (t - 0b1011010 + 'a'));
            // 从 1011010 开始对准 a
        }
        // 8 位表示标点和空格
        t = readBits(o, 8);
        switch (t) {
            case 0b11101000:
                return new DecodedChar(o + 8, '!');
            case 0b11101001:
                return new DecodedChar(o + 8, '\"');
            case 0b11101010:
                return new DecodedChar(o + 8, '%');
            case 0b11101011:
                return new DecodedChar(o + 8, '&');
            case 0b11101100:
                return new DecodedChar(o + 8, '\'');
            case 0b11101101:
                return new DecodedChar(o + 8, '(');
            case 0b11101110:
                return new DecodedChar(o + 8, ')');
            case 0b11101111:
                return new DecodedChar(o + 8, '*');
            case 0b11110000:
                return new DecodedChar(o + 8, '+');
            case 0b11110001:
                return new DecodedChar(o + 8, ',');
            case 0b11110010:
                return new DecodedChar(o + 8, '-');
            case 0b11110011:
                return new DecodedChar(o + 8, '.');
            case 0b11110100:
                return new DecodedChar(o + 8, '/');
            case 0b11110101:
                return new DecodedChar(o + 8, ':');
            case 0b11110110:
                return new DecodedChar(o + 8, ';');
            case 0b11110111:
                return new DecodedChar(o + 8, '<');
            case 0b11111000:
                return new DecodedChar(o + 8, '=');
            case 0b11111001:
                return new DecodedChar(o + 8, '>');
            case 0b11111010:
                return new DecodedChar(o + 8, '?');
            case 0b11111011:
                return new DecodedChar(o + 8, '_');
            case 0b11111100:
                return new DecodedChar(o + 8, ' ');
            default:
                throw FormatException.getFormatInstance();
        }
    }

    // 读取两位数字；剩余不足 7 位时只读 4 位
    private DecodedNumeric decodeDigits(int p) {
        // With 7 bits available, the code minus 8 gives 0..119, split by 11 into two values 0..10:
        // 0011010 = 26 gives 18, so 1 and 7. With fewer than 7 bits left, 4 bits are read: 0 gives
        // (10, 10) and 0101 = 5 gives (4, 10), and the position moves to the buffer end.
        int end = p + 7;
        if (end > bits.getSize()) {
            int nd = readBits(p, 4);
            if (nd == 0) {
                return new DecodedNumeric(bits.getSize(), 10, 10);
            } else {
                return new DecodedNumeric(bits.getSize(), --nd, 10);
            }
        }
        int value = readBits(p, 7) - 8;
        return new DecodedNumeric(end, value / 11, value % 11);
    }

    // 连续 3 位为 0 时切换到数字模式
    private boolean isDigitLatch(int p) {
        // Needs all three bits inside the buffer; it returns false near the end instead of reading
        // past it.
        int nd = p + 3;
        if (nd > bits.getSize()) {
            return false;
        }
        for (int i = p; i < nd; i++) {
            if (bits.get(i)) { // 从 p 开始的 3 位中只要有一个是 1 就返回 false
                return false;
            }
        }
        return true;
    }

    /**
     * Matches 00100, but checks only the bits that exist, so a tail of just "00" also counts as
     * this latch.
     */
    private boolean isLatchSequence(int position) {
        if (position + 1 > bits.getSize()) {
            return false;
        }
        for (int i = 0; i < 5 && i + position < bits.getSize(); ++i) {
            if (i == 2) {
                if (!bits.get(position + 2)) {
                    return false;
                }
            } else if (bits.get(position + i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Matches up to four zero bits, cut short at the buffer end like isLatchSequence.
     */
    private boolean isShortSequence(int position) {
        if (position + 1 > bits.getSize()) {
            return false;
        }
        for (int i = 0; i < 4 && i + position < bits.getSize(); ++i) {
            if (bits.get(position + i)) {
                return false;
            }
        }
        return true;
    }

    // 要这有一个成立就返回 true
    private boolean hasAlphanumericChar(int p) {
        // A 5-bit code 5..15 qualifies; otherwise the 6-bit code must be 16..62, and in practice
        // that can only be 32..62 because smaller prefixes already fail or pass the 5-bit test.
        if (p + 5 > bits.getSize()) {
            return false;
        }
        int t = readBits(p, 5); // 5 位
        if (t >= 5 && t < 16) {
            return true;
        }
        if (p + 6 > bits.getSize()) {
            return false;
        }
        t = readBits(p, 6); // 6 位
        return t >= 16 && t < 63;
    }

    // 要这有一个成立就返回 true 小写
    private boolean hasLowerChar(int p) {
        if (p + 5 > bits.getSize()) {
            return false;
        }
        int t = readBits(p, 5);
        if (t >= 5 && t < 16) {
            return true;
        }
        if (p + 7 > bits.getSize()) {
            return false;
        }
        t = readBits(p, 7);
        if (t >= 64 && t < 116) {
            return true;
        }
        if (p + 8 > bits.getSize()) {
            return false;
        }
        t = readBits(p, 8);
        return t >= 232 && t < 253;
    }

    /**
     * A full 7-bit code must be at least 8 for decodeDigits' subtraction to give a non-negative
     * value, which means a 1 must appear among the first four bits. With fewer than 7 bits left,
     * the 4-bit short form needs only 4 bits.
     */
    private boolean hasDigitChar(int position) {
        // 能读七个就读，否则至少要有 4 位

        if (position + 7 > bits.getSize()) {
            return position + 4 <= bits.getSize();
        }
        for (int i = position; i < position + 3; i++) {
            if (bits.get(i)) {
                return true; // 三个位里有一个是 1 .
            }
        }

        return bits.get(position + 3);
    }

    /**
     * A first value of 10 ends the segment; if the second is not also 10, it is kept as a
     * remaining digit for the next segment. Otherwise the first digit is appended, and a second
     * value of 10 ends the segment.
     */
    private SegmentResult decodeDigitSegment() {
        while (hasDigitChar(cursor.getPosition())) {

            DecodedNumeric shiftToken = decodeDigits(cursor.getPosition());
            cursor.setPosition(shiftToken.getNewPosition());

            if (shiftToken.isFirstDigitFnc1()) {
                DecodedSegment segment;
                if (shiftToken.isSecondDigitFnc1()) {
                    segment = new DecodedSegment(cursor.getPosition(), result.toString());
                } else {
                    segment = new DecodedSegment(cursor.getPosition(), result.toString(), shiftToken.getSecondDigit());
                }
                return new SegmentResult(segment, true);
            } else {
                result.append(shiftToken.getFirstDigit());
            }

            if (shiftToken.isSecondDigitFnc1()) {
                DecodedSegment segment = new DecodedSegment(cursor.getPosition(), result.toString());
                return new SegmentResult(segment, true);
            } else {
                result.append(shiftToken.getSecondDigit());
            }
        }
        // Zero bits after the last pair return to upper mode; advancing counts as progress for
        // decodeSegments.
        if (isShortSequence(cursor.getPosition())) {
            cursor.setUpperMode();
            cursor.advance(4);
        }
        return new SegmentResult(false);
    }

    /**
     * Stops when a decoder reports an FNC1 finish or the position did not move. A mode change
     * always advances the cursor, so switching modes keeps the loop running.
     */
    private DecodedSegment decodeSegments() throws FormatException {
        SegmentResult segmentResult;
        boolean flag;
        while (true) {
            int startCursor = cursor.getPosition();
            if (cursor.isUpperMode()) {
                segmentResult = decodeUpperSegment();
                flag = segmentResult.isFinished();
            } else if (cursor.isLowerMode()) {
                segmentResult = decodeLowerSegment();
                flag = segmentResult.isFinished();
            } else {
                segmentResult = decodeDigitSegment();
                flag = segmentResult.isFinished();
            }

            // 位置不再变化或已得到结果时停止
            if (startCursor == cursor.getPosition() && !flag) {
                break;
            }

            if (flag) {
                break;
            }
        }

        // When the loop ends without a finish, this is the segment from a SegmentResult(false),
        // which decodeSegment checks for null.
        return segmentResult.getSegment();
    }

    private SegmentResult decodeUpperSegment() {
        while (hasAlphanumericChar(cursor.getPosition())) {
            DecodedChar c;
            c = decodeUpperChar(cursor.getPosition());
            cursor.setPosition(c.getNewPosition());
            if (c.isFnc1()) {
                return new SegmentResult(new DecodedSegment(cursor.getPosition(),
                        result.toString()), true);
            } else {
                result.append(c.getValue());
            }
        }
        // The three-zero digit latch is checked before the 00100 lower latch; the 5-bit skip is
        // clamped to the buffer end.
        if (isDigitLatch(cursor.getPosition())) {
            cursor.advance(3);
            cursor.setDigitMode();
        } else if (isLatchSequence(cursor.getPosition())) {
            if(cursor.getPosition() + 5 < bits.getSize()) {
                cursor.advance(5);
            } else {
                cursor.setPosition(bits.getSize());
            }

            cursor.setLowerMode();
        }
        return new SegmentResult(false);
    }

    private SegmentResult decodeLowerSegment() throws FormatException {
        while (hasLowerChar(cursor.getPosition())) {
            DecodedChar character;
            character = decodeLowerChar(cursor.getPosition());
            cursor.setPosition(character.getNewPosition());
            if (character.isFnc1()) {
                return new SegmentResult(
                        new DecodedSegment(
                                cursor.getPosition(),
                                result.toString()),
                        true);
            } else {
                result.append(character.getValue());
            }
        }
        // Same latch order as decodeUpperSegment, except that 00100 returns to upper mode.
        if (isDigitLatch(cursor.getPosition())) {
            cursor.advance(3);
            cursor.setDigitMode();
        } else if (isLatchSequence(cursor.getPosition())) {
            if(cursor.getPosition() + 5 < bits.getSize()) {

                cursor.advance(5);
            } else {
                cursor.setPosition(bits.getSize());
            }

            cursor.setUpperMode();
        }
        return new SegmentResult(false);
    }

    /**
     * The remaining digit from one segment is passed as latch and starts the next segment's text:
     * a digit pair (10, 3) carries "3" forward. Mapped text that comes back null is skipped. The
     * loop ends when a segment leaves the position unchanged.
     */
    String decodeText(StringBuilder builder, int position) throws NotFoundException, FormatException {
        String latch = null;
        do {
            DecodedSegment s = decodeSegment(position, latch);
            String text = CharsetMapper.map(s.getText());
            if (text != null) {
                builder.append(text);
            }
            latch = s.hasRemainingValue() ? String.valueOf(s.getRemainingValue()) : null;
            if (position == s.getNewPosition()) {
                return builder.toString();
            }
            position = s.getNewPosition();
        } while (true);
    }

    DecodedSegment decodeSegment(int position, String latch) throws FormatException {
        // Clears the builder so text from the previous segment does not leak into this one.
        result.setLength(0);
        if (latch != null) {
            result.append(latch);
        }

        cursor.setPosition(position);
        DecodedSegment decodedSegment = decodeSegments();
        if (decodedSegment != null && decodedSegment.hasRemainingValue()){
            return new DecodedSegment(
                    cursor.getPosition(),
                    result.toString(),
                    decodedSegment.getRemainingValue());
        }

        return new DecodedSegment
                    (cursor.getPosition(),
                    result.toString());
    }

    /**
     * Reads bits most significant first: bits 1, 0, 1 with length 3 give 0b101 = 5. The shift
     * binds looser than the subtraction, so it is 1 << (length - i - 1).
     */
    static int extractBits(BitBuffer bits, int position, int length) {
        int extractedBits = 0;
        for (int i = 0; i < length; i++) {
            if (bits.get(position + i)) {
                extractedBits |= 1 << length - i - 1;
            }
        }

        return extractedBits;
    }
    int readBits(int n, int n2) {
        return extractBits(bits, n, n2);
    }

}

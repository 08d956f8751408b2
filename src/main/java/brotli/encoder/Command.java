package brotli.encoder;

import bits.OutputBuffer;

/**
 * A command in a chain, linked to the one before it.
 */
abstract class Command {

    /**
     * The root command of the chain.
     */
    static final Command ROOT = new InsertCopyCommand(null, 0, 0);

    /**
     * Links point backward; ROOT has a null prev, which ends any walk along the chain.
     */
    private final Command prev;

    Command(Command prev) {
        this.prev = prev;
    }

    /**
     * Appending never alters this command, so several chains can share one prefix.
     */
    final Command appendInsertCopy(int insertItems, int insertCode) {
        return new InsertCopyCommand(this, insertItems, insertCode);
    }

    final Command appendCopy(int lengthItems, int lengthCode) {
        return new CopyCommand(this, lengthItems, lengthCode);
    }

    abstract void writeTo(OutputBuffer buffer, byte[] input);

    final Command getPrev() {
        return prev;
    }
}

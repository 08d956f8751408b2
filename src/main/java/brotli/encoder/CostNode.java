/*
 * Tracks one candidate encoding path as an immutable node. Each append method returns a new
 * CostNode with a longer Command chain and a summed cost, so several paths can branch from one
 * shared node such as START. Literals grow an open run that closeRun turns into a copy command,
 * and isCostBelow compares candidates. encode walks the chain back to its root and writes it in
 * forward order.
 */
package brotli.encoder;

import java.util.Deque;
import java.util.LinkedList;

import bits.OutputBuffer;

/**
 * An immutable node in a chain of encoding commands, holding the current mode, the length of the open byte run and the
 * accumulated cost.
 */
final class CostNode {

    /**
     * The initial node, with no commands, mode 0, no open run and no cost.
     */
    static final CostNode START = new CostNode(Command.ROOT, 0, 0, 0);

    private final Command command;
    private final int mode;
    private final int run;
    private final int cost;

    private CostNode(Command command, int mode, int run, int cost) {
        this.command = command;
        this.mode = mode;
        this.run = run;
        this.cost = cost;
    }

    int getRun() {
        return run;
    }

    int getCost() {
        return cost;
    }

    int getMode() {
        return mode;
    }

    CostNode appendLiteral(int position) {
        Command command = this.command;
        int mode = this.mode;
        int cost = this.cost;
        // Modes 4 and 2 first switch back to mode 0. The switch pays the high 16 bits of the table
        // entry and records its low 16 bits.
        if (mode == 4 || mode == 2) {
            int literalRunModeCost = ModeTables.COST_TABLE[mode][0];
            int literalRunCost = literalRunModeCost >> 16;
            int newModeCost = literalRunModeCost & 0xFFFF;
            command = command.appendInsertCopy(newModeCost, literalRunCost);
            cost += literalRunCost;
            mode = 0;
        }

        int literalCost;
        // A literal costs 18 when it starts a run or follows 31 bytes, 9 after 62 bytes, and 8
        // otherwise; for example, the third literal of a run costs 8.
        if (this.run == 0 || this.run == 31) {
            literalCost = 18;
        } else if (this.run == 62) {
            literalCost = 9;
        } else {
            literalCost = 8;
        }
        CostNode node = new CostNode(command, mode, run + 1, cost + literalCost);
        // A run that reaches 2078 bytes is closed at once, so no run grows past that length.
        if (node.run == 2078) {
            node = node.closeRun(position + 1);
        }
        return node;
    }

    CostNode closeRun(int position) {
        if (run == 0) {
            return this;
        }
        // The run ends just before position, so a 3-byte run closed at 10 records 7 and 3.
        Command command = this.command.appendCopy(position - run, run);
        return new CostNode(command, mode, 0, cost);
    }

    boolean isCostBelow(CostNode node) {
        // Adds the switch cost to the other node's mode, plus 10 when that node has an open run
        // that this one lacks or exceeds. Ties count as below. For example, cost 100, switch cost
        // 3, no run here and run 2 there give 113, which is tested against node.cost.
        int cost = this.cost + (ModeTables.COST_TABLE[mode][node.mode] >> 16);
        if (node.run > 0 && (run == 0 || run > node.run)) {
            cost += 10;
        }
        return cost <= node.cost;
    }

    CostNode withDistance(int mode, int distance) {
        int cost = this.cost;
        Command command = this.command;
        if (mode != this.mode) {
            // Table entries keep the cost in the high 16 bits and the code in the low 16 bits.
            int modeCost = ModeTables.COST_TABLE[this.mode][mode];
            command = command.appendInsertCopy(modeCost & 0xFFFF, modeCost >> 16);
            cost += modeCost >> 16;
        }
        // The distance command costs 4 in mode 2 and 5 in other modes, and the new node has run 0.
        int commandCost = mode == 2 ? 4 : 5;
        command = command.appendInsertCopy(distance, commandCost);
        return new CostNode(command, mode, 0, cost + commandCost);
    }

    CostNode withDistanceCode(int distance, int mode) {
        Command command = this.command;
        int commandCost = this.mode == 2 ? 4 : 5;
        // Keeps the current mode. It looks up DISTANCE_TABLE for that mode, then records the mode
        // argument at a fixed cost of 5.
        command = command.appendInsertCopy(ModeTables.DISTANCE_TABLE[this.mode][distance], commandCost);
        command = command.appendInsertCopy(mode, 5);
        return new CostNode(command, this.mode, 0, cost + commandCost + 5);
    }

    OutputBuffer encode(byte[] input) {
        Deque<Command> commands = new LinkedList<>();
        // Any open run is closed at input.length. The prev links reach ROOT, whose prev is null,
        // and addFirst reverses them so ROOT is written first.
        Command command = closeRun(input.length).command;
        while (command != null) {
            commands.addFirst(command);
            command = command.getPrev();
        }
        OutputBuffer buffer = new OutputBuffer();
        for (Command entry : commands) {
            entry.writeTo(buffer, input);
        }

        return buffer;
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", ModeTables.MODE_NAMES[mode], cost, run);
    }
}

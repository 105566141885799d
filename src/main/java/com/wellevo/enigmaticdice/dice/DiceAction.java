package com.wellevo.enigmaticdice.dice;

/**
 * The concrete effect a dice event carries out. Each implementation has a {@code MapCodec} and is registered
 * under a type id in {@link DiceActions}; the event JSON's {@code type} field selects which codec parses it.
 */
public interface DiceAction {
    /** Whether this action could do anything for the player; checked before running, otherwise another event is tried. */
    default boolean canRun(DiceContext ctx) {
        return true;
    }

    /**
     * DiceRoller calls this only after canRun returned true. Exceptions thrown here are caught
     * there and treated as FAILED.
     */
    Result run(DiceContext ctx);

    /**
     * A PENDING action must call DiceContext.announce itself once it resolves, and
     * DiceContext.fallback if it later fails.
     */
    enum Result {
        /** The event is finished; the roller ends with success. */
        DONE,
        /** Something was started that will resolve later; the event counts as having fired. */
        PENDING,
        /** Nothing could be done; the roller reports failure and tries another event. */
        FAILED
    }
}

package com.telrotro.BaseIO.util.functions;

/**
 * An operation that takes three arguments and returns nothing.
 */
@FunctionalInterface
public interface TriConsumer<A, B, C> {

    /**
     * Used for menu handlers, which take the player, the menu and the extra arguments, in that
     * order.
     */
    void accept(A a, B b, C c);
}

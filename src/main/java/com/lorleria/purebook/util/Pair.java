/*
 * Immutable holder that pairs two values of any types in public final fields.
 */
package com.lorleria.purebook.util;

/**
 * Two values carried together.
 */
public class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}

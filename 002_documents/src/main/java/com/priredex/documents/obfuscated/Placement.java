/*
 * Orders three positions; next steps forward one position but stays at AFTER.
 */
package com.priredex.documents.obfuscated;

enum Placement {

    BEFORE, ON_IT, AFTER;

    static Placement next(Placement prev) {
        int id = prev.ordinal() + 1;
        return (id >= values().length) ? Placement.AFTER : Placement.values()[id];
    }
}

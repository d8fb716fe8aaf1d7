/*
 * Represents an algorithm by its name with an optional requirement level, and writes it out as a
 * double-quoted string.
 */
package com.solretix.widget;

import java.io.Serializable;

public class Algorithm implements com.solretix.dependencies.internal.minidev.json.b, Serializable {

    public static final Algorithm NONE = new Algorithm("none", Requirement.REQUIRED);

    public final String name;

    private final Requirement requirement;

    /**
     * Null names are rejected here, but requirement may be null.
     */
    public Algorithm(String name, Requirement requirement) {
        if (name == null) {
            throw new IllegalArgumentException("The algorithm name must not be null");
        }
        this.name = name;
        this.requirement = requirement;
    }

    /**
     * Returns null for a null name; any other name, even "none", yields a new instance with no
     * requirement.
     */
    public static Algorithm parse(String name) {
        if (name == null) {
            return null;
        }

        return new Algorithm(name, null);
    }

    @Override
    public final String toString() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    /**
     * Equality and hashCode use only the name, so parse("none") equals NONE despite its null
     * requirement.
     */
    @Override
    public final boolean equals(Object object) {
        return object != null &&
                object instanceof Algorithm &&
                this.toString().equals(object.toString());
    }

    @Override
    public final String d() {
        StringBuilder sb = new StringBuilder();

        sb.append('"');

        int flags = com.solretix.dependencies.internal.minidev.json.d.d;

        String arrayList = com.solretix.dependencies.internal.minidev.json.i_2.a(this.name);

        sb.append(arrayList);

        sb.append('"');

        return sb.toString();
    }
}

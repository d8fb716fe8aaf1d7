/*
 * Holds four strings, name, value, label and description, behind getters and setters; setAlias and
 * setSuffix take an argument but store nothing. Every accessor also updates the static flagCounter
 * and stateCounter modulo 128. Many then throw a NullPointerException or an ArithmeticException
 * when an intermediate sum has the wrong parity, so whether a call returns depends on earlier
 * calls anywhere in the class. getCallerClassName walks the current thread's stack to find the
 * first frame outside ParserMarker and java.lang.Thread.
 */
package com.solretix.widget;

public final class MutableStringHolder {
    private String name;

    private String value;

    private String label;

    private String description;

    // The counter is updated only through bit operations; its parity decides whether an exception is thrown
    private static int flagCounter = 1, stateCounter;

    public MutableStringHolder(){}
    /**
     * Sets description to the empty string; text is not stored.
     */
    public MutableStringHolder(String text) {
        description = "";
    }

    public MutableStringHolder(int size) {
        description = "";
        new String((char[]) null);
    }

    /**
     * The name is read before either check; an odd y leads to division by zero, and afterwards an
     * odd flag plus 19 throws.
     */
    public final String getName() {
        int flag = flagCounter;
        int x = flag & 0x21;
        int y = x + (flag ^ 0x21 | x);
        stateCounter = y % 128;
        String name2;
        if (y % 2 != 0) {
            name2 = this.name;
            int i = 2 / 0;
        } else {
            name2 = this.name;
        }
        flag += 19;
        stateCounter = flag % 128;
        if (flag % 2 != 0) {
            throw  null;
        }
        return name2;
    }

    /**
     * The name is stored before the parity check, so it stays set even when an even y throws.
     */
    public final void setName(String name) {
        int state = stateCounter;
        int x = state | 0x7d;
        int y = (x << 1) - (x & ~(state & 0x7d));
        flagCounter = y % 128;
        int parity = y % 2;
        this.name = name;
        if (parity == 0) {
            throw  null;
        }
        int z = (state ^ 0x76) + ((state & 0x76) << 1);
        flagCounter = (~z + (z << 1)) % 128;
    }

    /**
     * value is stored first; with flagCounter at its starting 1, x is 42, which is even, so the
     * call returns normally.
     */
    public final void setValue(String value) {
        int value2 = flagCounter;
        this.value = value;
        int x = value2 + 41;
        stateCounter = x % 128;
        if (x % 2 != 0) {
            int i = 82 / 0;
        }
    }

    /**
     * Unlike the other accessors, getDescription has no throwing path and only updates both
     * counters.
     */
    public final String getDescription() {
        int flag = flagCounter;
        int x = flag & 0x6d;
        int y = (flag | 0x6d) & ~x;
        int z = x << 1;
        int state = (((y | z) << 1) - (y ^ z)) % 128;
        stateCounter = state;
        String description2 = this.description;
        int u = state & 0x7d;
        int v = -(-(state | 0x7d));
        flagCounter = (((u | v) << 1) - (u ^ v)) % 128;
        return description2;
    }

    /**
     * Stores nothing; the call either updates flagCounter or throws when the sum is even.
     */
    public final void setAlias(String alias) {
        int state = stateCounter;
        int x = (state ^ 0x1d | state & 0x1d) << 1;
        int y = -(~state & 0x1d | state & ~0x1d);
        int sum = (x & y) + (y | x);
        flagCounter = sum % 128;
        if (sum % 2 == 0) {
            throw  null;
        }
    }

    /**
     * label is returned only when x is odd; an even x throws.
     */
    public final String getLabel() {
        int state = stateCounter;
        int x = (state & ~0x6f | ~state & 0x6f) - ~-(-((state & 0x6f) << 1)) - 1;
        flagCounter = x % 128;
        if (x % 2 == 0) {
            throw  null;
        }
        return this.label;
    }

    /**
     * The description is stored first, then an odd sum divides by zero.
     */
    public final void setDescription(String description) {
        int flag = flagCounter;
        this.description = description;
        int x = flag & 0x37;
        int y = (flag ^ 0x37 | x) << 1;
        int z = -((flag | 0x37) & ~x);
        int sum = (y & z) + (y | z);
        stateCounter = sum % 128;
        if (sum % 2 != 0) {
            int i = 36 / 0;
        }
    }

    /**
     * value is read before the check but returned only when x is even.
     */
    public final String getValue() {
        int flag = flagCounter;
        String str = this.value;
        int x = (flag & 0x57) + (flag | 0x57);
        stateCounter = x % 128;
        if (x % 2 != 0) {
            throw  null;
        }
        return str;
    }

    /**
     * Two parity checks follow the store: an even sum throws, and so does an even state after
     * adding 79.
     */
    public final void setLabel(String label) {
        int state = stateCounter;
        int x = state & 0xf;
        int y = -(-(state | 0xf));
        int sum = ((x | y) << 1) - (x ^ y);
        flagCounter = sum % 128;
        int parity = sum % 2;
        this.label = label;
        if (parity == 0) {
            throw  null;
        }
        state += 79;
        flagCounter = state % 128;
        if (state % 2 == 0) {
            throw  null;
        }
    }

    /**
     * Stores nothing; an odd y throws a NullPointerException.
     */
    public final void setSuffix(String suffix) {
        int flag = flagCounter;
        int x = flag & 0x75;
        int y = x - ~(flag ^ 0x75 | x) - 1;
        stateCounter = y % 128;
        if (y % 2 != 0) {
            throw  null;
        }
        flag += 64;
        stateCounter = (~flag + (flag << 1)) % 128;
    }

    // Returns the first class name in the call stack that is not ParserMarker and does not start with java.lang.Thread
    public static String getCallerClassName() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        int state = stateCounter;
        int x = state & 0x61;
        int y = state ^ 0x61 | x;
        flagCounter = (((x | y) << 1) - (y ^ x)) % 128;
        // Index 0 is skipped; in the standard runtime it holds the getStackTrace frame itself.
        int index = 1;
        while (index < elements.length) {
            int state1 = stateCounter;
            flagCounter = ((state1 & 0x79) + (state1 | 0x79)) % 128;
            StackTraceElement stackTraceElement = elements[index];
            // Frames of ParserMarker and of classes whose name starts with java.lang.Thread are
            // passed over; indexOf returns 0 only when the name starts with that text.
            if (!stackTraceElement.getClassName().equals(ParserMarker.class.getName())) {
                flagCounter = (stateCounter + 43) % 128;
                if (stackTraceElement.getClassName().indexOf("java.lang.Thread") != 0) {
                    int state2 = stateCounter;
                    flagCounter = androidx.constraintlayout.motion.widget.a_2.a(state2 & 0x1c, state2 | 0x1c, 1, 128);
                    String className = stackTraceElement.getClassName();
                    int flag = flagCounter;
                    stateCounter = (((flag | 0x10) << 1) - (flag ^ 0x10) - 1) % 128;
                    return className;
                }
            }
            // Works out to index plus 1: for index 1, (3 << 1) is 6, 1 ^ 2 is 3, and 6 - 3 - 1
            // gives 2.
            index = ((index | 2) << 1) - (index ^ 2) - 1;
            int flag = flagCounter;
            int u = flag & 0x39;
            int v = (flag | 0x39) & ~u;
            int w = -(-(u << 1));
            stateCounter = (((v | w) << 1) - (v ^ w)) % 128;
        }
        // When no frame qualifies, an even sum throws; otherwise null is returned.
        int state3 = stateCounter;
        int u = state3 & 0x15;
        int sum = ((state3 | 0x15) & ~u) + (u << 1);
        flagCounter = sum % 128;
        if (sum % 2 == 0) {
            throw  null;
        }
        return null;
    }
}

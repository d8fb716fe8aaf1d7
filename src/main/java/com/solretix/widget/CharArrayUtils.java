/*
 * Static helpers that convert between strings and char arrays, test arrays for emptiness, join
 * lists of arrays and overwrite arrays with the character '0'. Each method also updates the shared
 * static values state and counter, modulo 128. Some paths then throw, either a
 * NullPointerException through throw null or an ArithmeticException through division by zero,
 * depending on whether an intermediate sum is odd. So whether a call returns depends on the
 * earlier calls made anywhere in the class, not only on its arguments. wipeAll calls wipe, which
 * calls isBlank.
 */
package com.solretix.widget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class CharArrayUtils {
    // The counter is updated only through bit operations; its parity decides whether an exception is thrown
    private static int state = 1, counter;

    static {
        // Starting from state 1, x is 82, y is 166 and z is -82, so counter starts as 84.
        int x = 1 ^ 0x53;
        int y = (1 & 0x53 | x) << 1;
        int z = -x;
        counter = ((y ^ z) + ((z & y) << 1)) % 128;
    }

    public static void wipeAll(List chars) {
        int v = state;
        // The expression works out to state plus 7, for example 8 when state is 1.
        counter = ((v ^ 7) + ((v & 7) << 1)) % 128;
        // A null list is accepted and ends the call without touching any array.
        if (chars == null) {
            new ArrayList<>();
            counter = (-2 - ~(state + 24)) % 128;
            return;
        }
        Iterator iterator = chars.iterator();
        v = state;
        int x = (v | 0x23) << 1;
        int y = -(~v & 0x23 | v & ~0x23);
        while (true) {
            counter = (((x | y) << 1) - (y ^ x)) % 128;
            if (!iterator.hasNext()) {
                // After the last element, an odd state5 makes the call throw instead of returning.
                int state5 = state + 121;
                counter = state5 % 128;
                if (state5 % 2 != 0) {
                    throw  null;
                }
                return;
            }
            state = (counter + 125) % 128;
            // Every element must be a char[]; any other type fails the cast with
            // ClassCastException.
            wipe((char[]) iterator.next());
            int state3 = state;
            x = state3 & 0x15;
            y = state3 ^ 0x15 | x;
        }
    }

    /**
     * Returns true for null or zero length, but an odd y throws before the array is looked at.
     */
    public static boolean isBlank(char[] cs) {
        int state2 = state;
        int x = state2 & 0x1b;
        int y = (~x & (state2 | 0x1b)) + (x << 1);
        counter = y % 128;
        if (y % 2 != 0) {
            throw  null;
        }
        if (cs != null) {
            int z = state2 | 0x45;
            counter = ((z << 1) - (z & ~(state2 & 0x45))) % 128;
            if (cs.length != 0) {
                int u = state2 & 0x65;
                int sum = u + (state2 ^ 0x65 | u);
                counter = sum % 128;
                if (sum % 2 != 0) {
                    throw  null;
                }
                return false;
            }
        }
        int z = state2 & ~0x41 | ~state2 & 0x41;
        int u = (state2 & 0x41) << 1;
        counter = ((z & u) + (z | u)) % 128;
        return true;
    }

    public static String concatAll(List<char[]> chars) {
        StringBuilder sb = new StringBuilder();
        // A null list fails here with NullPointerException.
        Iterator<char[]> iterator = chars.iterator();
        int state2 = state;
        counter = (((state2 | 0x31) << 1) - (state2 ^ 0x31)) % 128;
        while (iterator.hasNext()) {
            int state3 = state;
            counter = (-2 - ~(((state3 | 0x7a) << 1) - (state3 ^ 0x7a))) % 128;
            sb.append(iterator.next());
            int state4 = state;
            int i = state4 ^ 0x27;
            int x = (state4 & 0x27 | i) << 1;
            int y = -i;
            counter = (((x | y) << 1) - (x ^ y)) % 128;
        }

        String sb2 = sb.toString();
        int state5 = state;
        int sum = ((state5 | 0x39) << 1) - (~state5 & 0x39 | state5 & ~0x39);
        counter = sum % 128;
        // The joined string is already built, but an odd sum throws instead of returning it.
        if (sum % 2 != 0) {
            throw  null;
        }
        return sb2;
    }

    public static String toStringOrNull(char[] cs) {
        int state2 = state;
        int x = state2 & 0x19;
        counter = ((x) - (~(state2 ^ 0x19 | x)) - 1) % 128;
        // Only a non-empty array becomes a String; null and empty arrays both fall through to the
        // null return.
        if (cs != null) {
            int y = state2 & 0x3d;
            int z = -(-(state2 ^ 0x3d | y));
            int sum = (y ^ z) + ((z & y) << 1);
            counter = sum % 128;
            if (sum % 2 != 0) {
                int length = cs.length;
                throw  null;
            }
            if (cs.length != 0) {
                String v_2 = new String(cs);
                int state5 = state;
                int sum2 = (state5 ^ 0x37) + ((state5 & 0x37) << 1);
                counter = sum2 % 128;
                if (sum2 % 2 != 0) {
                    int i = 81 / 0;
                }
                return v_2;
            }
        }
        // On the null path the roles swap, so state is written from counter.
        int counter2 = counter;
        int sum = (counter2 & 0x2c) + (counter2 | 0x2c) - 1;
        state = sum % 128;
        if (sum % 2 == 0) {
            int i = 70 / 0;
        }
        return null;
    }

    /**
     * Returns the string's characters, or a new empty array for null or empty text; this method
     * writes state from counter.
     */
    public static char[] toCharArray(String text) {
        int state2 = counter;
        state = ((state2 ^ 0x21) + ((state2 & 0x21) << 1)) % 128;
        if (text != null) {
            state = ((state2 & ~0x4b | ~state2 & 0x4b) + ((state2 & 0x4b) << 1)) % 128;
            if (!text.isEmpty()) {
                char[] cs = text.toCharArray();
                counter = (state + 81) % 128;
                return cs;
            }
        }
        char[] cs = new char[0];
        int v_3 = counter;
        int x = v_3 & 0x1f;
        int state3 = ((v_3 | 0x1f) & ~x) + (x << 1);
        state = state3 % 128;
        if (state3 % 2 == 0) {
            throw  null;
        }
        return cs;
    }

    public static void wipe(char[] cs) {
        int state2 = counter;
        int v_7 = state2 & 0x4d;
        int i = state2 ^ 0x4d | v_7;
        state = ((v_7 & i) + (i | v_7)) % 128;
        // Null and empty arrays are left alone, and wipe has no throw of its own, though isBlank
        // may throw first. Otherwise every element is set to the digit character '0', not to the
        // NUL character.
        if (isBlank(cs)) {
            state2 = counter;
            int x = state2 & 1;
            state = (((state2 ^ 1 | x) << 1) - ((state2 | 1) & ~x)) % 128;
            return;
        }
        Arrays.fill(cs, '0');
        counter = (state + 75) % 128;
    }
}

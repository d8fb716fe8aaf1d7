/*
 * Holds the char arrays of one token, namely text, key, value, raw and a pending array, plus an
 * escaped flag. The constructor points text, key, value and raw at the same
 * ThreeDsConstants.EMPTY_CHARS array and leaves pending null. The setters, getPending and
 * updateEscaped update the static flagState and flagMirror modulo 128. Some of them throw,
 * depending on the parity of a sum computed from those values.
 */
package com.solretix.widget;

import app.threeds.config.ThreeDsConstants;

public final class TokenBuffer {

    private char[] pending;

    public char[] text;

    public char[] key;

    public char[] value;

    public boolean escaped;

    public char[] raw;

    // The counter is updated only through bit operations; its parity decides whether an exception is thrown
    private static int flagState, flagMirror = 1;

    public TokenBuffer() {
        // All four fields share one array reference until a setter replaces them.
        char[] empty = ThreeDsConstants.EMPTY_CHARS;
        text = empty;
        key = empty;
        value = empty;
        escaped = false;
        raw = empty;

    }

    public final void setText(char[] value) {
        int text = flagState;
        this.text = value;
        int sum = (text & 0x50) + (text | 0x50);
        flagMirror = (~sum + (sum << 1)) % 128;
    }

    public final char[] getPending() {
        int flag = flagMirror;
        int sum = ((flag | 0x2b) << 1) - (~flag & 0x2b | flag & ~0x2b);
        flagState = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return this.pending;
    }

    /**
     * raw is assigned before the check, so it is updated even when an odd y divides by zero.
     */
    public final void setRaw(char[] value) {
        int mirror = flagMirror;
        int x = mirror & 0x37;
        int y = x - ~-(-(mirror ^ 0x37 | x)) - 1;
        int state = y % 128;
        flagState = state;
        int parity = y % 2;
        this.raw = value;
        if (parity != 0) {
            int i = 83 / 0;
        }
        state += 95;
        flagMirror = state % 128;
    }

    /**
     * key is stored first; an even sum then divides by zero.
     */
    public final void setKey(char[] value) {
        int sum = flagState + 77;
        flagMirror = sum % 128;
        int parity = sum % 2;
        this.key = value;
        if (parity == 0) {
            int i = 65 / 0;
        }
    }

    /**
     * escaped comes from the parity of a sum over flagState, not from character data: an odd sum
     * sets it true.
     */
    public final void updateEscaped() {
        int state = flagState;
        int x = state & 0x37;
        int y = -(-(state ^ 0x37 | x));
        int sum = ((x | y) << 1) - (y ^ x);
        flagMirror = sum % 128;
        if (sum % 2 == 0) {
            this.escaped = false;
        } else {
            this.escaped = true;
        }
    }

    /**
     * value is stored before the check, so an even sum divides by zero only after the field has
     * changed.
     */
    public final void setValue(char[] value) {
        int state = flagState;
        int x = state ^ 3;
        int y = -(-((state & 3) << 1));
        int sum = ((x | y) << 1) - (y ^ x);
        flagMirror = sum % 128;
        int parity = sum % 2;
        this.value = value;
        if (parity == 0) {
            int i = 60 / 0;
        }
    }

    /**
     * Never throws; pending is stored and flagState becomes flagMirror plus 119, modulo 128.
     */
    public final void setPending(char[] value) {
        int flag = flagMirror;
        this.pending = value;
        flagState = (flag + 119) % 128;
    }
}

/*
 * Turns a textual input-type name into an integer constant, returning 0 for a missing, empty or
 * unknown name. It also declares the callback interface that KeyboardVisibilityListener reports
 * to.
 */
package it.subito.adin.legacy.impl.android;

import android.text.TextUtils;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public final class InputTypes {

    /**
     * Receives keyboard state; KeyboardVisibilityListener calls one of these methods on every
     * layout pass, not only when the state changes.
     */
    public interface KeyboardVisibilityCallback {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    public static final int DEFAULT_INPUT_TYPE;

    static {
        DEFAULT_INPUT_TYPE = 0;
    }

    private static final HashMap INPUT_TYPES;

    /**
     * The lookup is an exact, case-sensitive match, so "Email" gets the default.
     */
    public static int getInputType(@Nullable String key) {
        if (TextUtils.isEmpty(key)) {
            return DEFAULT_INPUT_TYPE;
        }

        final Integer inputType = (Integer) INPUT_TYPES.get(key);
        if (inputType == null) {
            return DEFAULT_INPUT_TYPE;
        }

        return inputType.intValue();
    }

    static {
        // Runs during class initialization, so the table is full before getInputType can first
        // read it.
        INPUT_TYPES = new HashMap();
        INPUT_TYPES.put("text", Integer.valueOf(16385));
        INPUT_TYPES.put("email", Integer.valueOf(33));
        INPUT_TYPES.put("phone", Integer.valueOf(3));
        INPUT_TYPES.put("number", Integer.valueOf(2));
        INPUT_TYPES.put("password", Integer.valueOf(129));
    }
}

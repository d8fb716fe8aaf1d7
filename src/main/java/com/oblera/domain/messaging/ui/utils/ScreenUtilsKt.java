/*
 * Static helpers for the current screen: tablet and portrait checks, dp-to-pixel conversion,
 * screen-fraction sizes and showing or hiding the soft keyboard. Each helper walks from the
 * Context or Activity to Resources, DisplayMetrics or InputMethodManager, and stops early when any
 * step is null. The boolean checks then answer false; the other helpers return null, so callers
 * can tell a missing context from a real result.
 */
package com.oblera.domain.messaging.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.oblera.domain.messaging.ui.R;

public final class ScreenUtilsKt {
    public static final boolean isTablet(@Nullable Context context) {
        Resources resources = context != null ? context.getResources() : null;
        // Reads a boolean resource, so the answer depends on which resource qualifiers the current
        // configuration selects; a null context yields false.
        return null != resources ? resources.getBoolean(R.bool.isTablet) : false;
    }

    public static final boolean isPortrait(@Nullable Context context) {
        Resources resources = context != null ? context.getResources() : null;
        Configuration configuration = null != resources ? resources.getConfiguration() : null;
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; landscape or undefined orientation
        // yields false.
        return configuration != null && configuration.orientation == 1;
    }

    @Nullable public static final Integer convertDpToPixels(@Nullable Context context,
            float dp) {
        Resources resources = context != null ? context.getResources() : null;
        DisplayMetrics displayMetrics = null != resources ? resources.getDisplayMetrics() : null;
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; the cast truncates, so 10dp at density 2.625
        // gives 26.25 and then 26.
        return null != displayMetrics?Integer.valueOf((int) TypedValue.applyDimension(1, dp, displayMetrics)):null;
    }

    @Nullable public static final Integer getDeviceHeightPercentageInPixels(@Nullable Context context, int percentage) {
        Resources resources = context != null ? context.getResources() : null;
        DisplayMetrics displayMetrics = null != resources ? resources.getDisplayMetrics() : null;
        // Integer maths multiplies before dividing: 1920 pixels at 45 percent gives 86400 / 100 =
        // 864, with any remainder dropped. Percentages above 100 are not clamped.
        return null != displayMetrics?Integer.valueOf(displayMetrics.heightPixels * percentage / 100):null;
    }

    @Nullable public static final Integer getDeviceWidthPercentageInPixels(@Nullable Context context, int percentage) {
        Resources resources = context != null ? context.getResources() : null;
        DisplayMetrics displayMetrics = null != resources ? resources.getDisplayMetrics() : null;
        return null != displayMetrics?Integer.valueOf(displayMetrics.widthPixels * percentage / 100):null;
    }

    @Nullable public static final Boolean hideKeyboard(@Nullable Activity activity) {
        // The string "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager manager = (InputMethodManager) (activity != null ? activity.getSystemService("input_method") : null);
        if (null == manager) {
            return null;
        }
        View currentFocus = activity != null ? activity.getCurrentFocus() : null;
        // With no focused view the window token is null and is passed on as is; the returned
        // Boolean is the manager's own report of whether it hid the keyboard.
        IBinder windowToken = currentFocus != null ? currentFocus.getWindowToken() : null;
        return Boolean.valueOf(manager.hideSoftInputFromWindow(windowToken, 0));
    }

    @Nullable
    public static final Boolean showKeyboard(@Nullable Activity activity, @NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        InputMethodManager manager = (InputMethodManager) (activity != null ? activity.getSystemService("input_method")
                : null);
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT; the result is null only when no activity or
        // input manager is available.
        return null != manager ? Boolean.valueOf(manager.showSoftInput(view, 1)) : null;
    }
}

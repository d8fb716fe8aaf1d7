package it.subito.common.ui;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts between dp and pixels with the display metrics of the given context.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float toPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float toDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}

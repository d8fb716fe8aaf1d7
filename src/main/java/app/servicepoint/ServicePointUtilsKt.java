/*
 * Static helpers for hash combining, string building and path drawing. None of them keeps state.
 * The StringBuilder and PathBuilder helpers change the builder passed in.
 */
package app.servicepoint;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.unit.Dp;

import it.subito.transactions.api.common.domain.ServicePoint;

import java.util.Set;

public final class ServicePointUtilsKt {
    public static final int combineHash(Set<?> set, int offset, int factor) {
        // Example: a set whose hashCode is 10, with offset 31 and factor 31, gives (31 + 10) * 31
        // = 1271; overflow wraps in int arithmetic.
        return (offset + set.hashCode()) * factor;
    }

    public static final String appendPoint(StringBuilder sb, ServicePoint point, String str) {
        sb.append(point);
        sb.append(str);
        // Returns the builder's whole contents, not just the appended part.
        return sb.toString();
    }

    public static final StringBuilder concatStrings(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    /**
     * Draws an L shape: moves to (x, y), runs dx horizontally, then dy vertically, both relative
     * to the current point.
     */
    public static final void buildPathSegment(PathBuilder pathBuilder, float x, float y, float dx, float dy) {
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
    }

    public static final void appendDp(StringBuilder sb, String str, float value) {
        // The value is formatted as a Dp before the suffix is appended.
        sb.append(Dp.toString_impl(value));
        sb.append(str);
    }
}

/*
 * Paint that always applies a Porter-Duff transfer mode given at construction and clamps alpha to
 * 0..255. Below API 30 it writes alpha straight into the color, and it ignores text locale
 * changes.
 */
package app.graphics.xfermode;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public final class XfermodePaint extends Paint {
    public XfermodePaint(PorterDuff.Mode mode) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        super(1);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public final void setAlpha(int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            // Example: alpha 300 clamps to 255; color 0x80FF0000 with alpha 64 becomes 0x40FF0000,
            // keeping the RGB bits.
            setColor(Math.max(0, Math.min(255, alpha)) << 24 | color & 0xffffff);
        } else {
            super.setAlpha(Math.max(0, Math.min(255, alpha)));
        }
    }

    @Override  // android.graphics.Paint
    public final void setTextLocales(@NonNull LocaleList localeList) {
        // Locale lists are dropped, so text keeps its existing locales.
        return;
    }

    public XfermodePaint() {}

    public XfermodePaint(int flags) {
        super(flags);
    }
}

/*
 * Defers a color lookup: every invoke() resolves colorRes against the stored context's resources
 * and theme, so nothing is read at construction.
 */
package app.ui3;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.functions.Function0;

public final class ColorResolver implements Function0 {
    public final Context context;
    public final int colorRes;
    public final Resources.Theme theme;

    public ColorResolver(Context context, int colorRes, Resources.Theme theme) {
        this.context = context;
        this.colorRes = colorRes;
        this.theme = theme;
    }

    @Override
    public final Object invoke() {
        // ResourcesCompat supplies the theme on older API levels too; the int result is boxed as
        // an Integer.
        return ResourcesCompat.getColor(this.context.getResources(), this.colorRes, this.theme);
    }
}

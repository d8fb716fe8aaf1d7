/*
 * Pairs two one-call helpers: one registers an int inspector property, the other fills a whole
 * canvas through a blend mode.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.view.inspector.PropertyMapper;

public final class PropertyMapperCompat {

    public static int mapIconPadding(PropertyMapper propertyMapper, int attributeId) {
        // Returns the id the mapper assigns to the "iconPadding" property, which later property
        // reads must use.
        return propertyMapper.mapInt("iconPadding", attributeId);
    }

    public static void drawColorWithBlendMode(Canvas canvas, BlendMode blendMode) {
        // Color 0 is fully transparent ARGB, so the visible effect comes from the blend mode
        // alone.
        canvas.drawColor(0, blendMode);
    }
}

/*
 * Static wrappers for registering an int inspector property and setting a render node's
 * compositing layer.
 */
package compat.config;

import android.graphics.Paint;
import android.graphics.RenderNode;
import android.view.inspector.PropertyMapper;

public final class SwitchPropertyHelper {
    public static int getMShowText(PropertyMapper propertyMapper, int attributeId) {
        // Registers "switchMinWidth" as an int property, despite the method name, and returns the
        // mapper's property id.
        return propertyMapper.mapInt("switchMinWidth", attributeId);
    }

    public static void setMSizeAndAdjustLayout(RenderNode renderNode, Paint paint) {
        // Passing false turns off the forced compositing layer, so the paint argument is not
        // applied as layer paint.
        renderNode.setUseCompositingLayer(false, paint);
    }

    /**
     * Does nothing and takes no arguments.
     */
    public static void setMTrackResource() {
    }
}

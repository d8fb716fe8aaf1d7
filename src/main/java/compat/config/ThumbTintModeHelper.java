package compat.config;

import android.graphics.RenderNode;
import android.view.inspector.PropertyMapper;

public final class ThumbTintModeHelper {
    /**
     * Registers thumbTintMode as an object property and returns its id.
     */
    public static int getMThumbTintModeWasSet(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("thumbTintMode", i);
    }

    /**
     * Applies f as the node's alpha.
     */
    public static void setMThumbTextPadding(RenderNode renderNode, float f) {
        renderNode.setAlpha(f);
    }
}

/*
 * Static wrappers that register the thumb tint-mode inspector property and set a render node's
 * alpha.
 */
package compat.config;

import android.graphics.RenderNode;
import android.view.inspector.PropertyMapper;

public final class ThumbTintModeHelper {
    public static int getMThumbTintModeWasSet(PropertyMapper propertyMapper, int attributeId) {
        // Registers "thumbTintMode" as an object property and returns its id, not a boolean.
        return propertyMapper.mapObject("thumbTintMode", attributeId);
    }

    /**
     * Applies alpha to the node.
     */
    public static void setMThumbTextPadding(RenderNode renderNode, float alpha) {
        renderNode.setAlpha(alpha);
    }
}

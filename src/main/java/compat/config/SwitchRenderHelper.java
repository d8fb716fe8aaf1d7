/*
 * Static wrappers that register an int inspector property and set a render node's outline
 * clipping.
 */
package compat.config;

import android.graphics.RenderNode;
import android.view.inspector.PropertyMapper;

public final class SwitchRenderHelper {
    public static int getMThumbTextPadding(PropertyMapper propertyMapper, int attributeId) {
        // Registers "thumbTextPadding" as an int property and returns its id.
        return propertyMapper.mapInt("thumbTextPadding", attributeId);
    }

    public static void setMTextAppearance(RenderNode renderNode, boolean clipToOutline) {
        // When true, the node's drawing is clipped to its outline.
        renderNode.setClipToOutline(clipToOutline);
    }
}

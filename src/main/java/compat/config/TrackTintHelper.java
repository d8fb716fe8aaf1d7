/*
 * Static wrappers that register the track tint inspector property and set a render node's outline.
 */
package compat.config;

import android.graphics.Outline;
import android.graphics.RenderNode;
import android.view.inspector.PropertyMapper;

public final class TrackTintHelper {
    public static int getMTrackDrawable(PropertyMapper propertyMapper, int attributeId) {
        // Maps "trackTint", not the track drawable the method name suggests, and returns the
        // property id.
        return propertyMapper.mapObject("trackTint", attributeId);
    }

    public static void setMThumbTintList(RenderNode renderNode, Outline outline) {
        // Replaces the outline the node uses for shadows and outline clipping.
        renderNode.setOutline(outline);
    }
}

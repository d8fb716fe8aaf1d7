/*
 * Static wrappers that register the track tint-mode inspector property and set a render node's
 * horizontal scale.
 */
package compat.config;

import android.graphics.RenderNode;
import android.view.inspector.PropertyMapper;

public final class TrackTintModeHelper {
    public static int getMTrackTintModeWasSet(PropertyMapper propertyMapper, int attributeId) {
        // Registers "trackTintMode" as an object property and returns its id, even though the name
        // suggests a boolean flag.
        return propertyMapper.mapObject("trackTintMode", attributeId);
    }

    /**
     * Applies scaleX as the node's horizontal scale.
     */
    public static void setMThumbTintMode(RenderNode renderNode, float scaleX) {
        renderNode.setScaleX(scaleX);
    }
}

/*
 * Static wrappers around framework calls: registering an inspector property, building a video
 * performance point and setting a render node's vertical scale.
 */
package compat.config;

import android.graphics.RenderNode;
import android.media.MediaCodecInfo;
import android.view.inspector.PropertyMapper;

public final class SplitTrackHelper {
    /**
     * Registers "splitTrack" as a boolean property under the given attribute id. Returns the
     * property id the mapper assigns, which is later used to read values.
     */
    public static int getMTrackDrawableWasSet(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapBoolean("splitTrack", attributeId);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint setMThumbTextPadding() {
        // Builds a new point on each call for 1280×720 at 60 frames per second, in the order
        // width, height, frame rate.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    /**
     * Applies scaleY as the node's vertical scale.
     */
    public static void setMTextSelectHandleRight(RenderNode renderNode, float scaleY) {
        renderNode.setScaleY(scaleY);
    }
}

/*
 * Registers the "track" inspector property as an object property and returns its id.
 */
package compat.config;

import android.view.inspector.PropertyMapper;

public final class TrackHelper {
    public static int getMTrackDrawable(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("track", attributeId);
    }
}

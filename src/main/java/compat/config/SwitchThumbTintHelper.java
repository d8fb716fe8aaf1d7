/*
 * Registers the "thumbTint" inspector property as an object property.
 */
package compat.config;

import android.view.inspector.PropertyMapper;

public final class SwitchThumbTintHelper {
    public static int getMThumbDrawable(PropertyMapper propertyMapper, int attributeId) {
        // Returns the property id that the mapper assigns for later reads.
        return propertyMapper.mapObject("thumbTint", attributeId);
    }
}

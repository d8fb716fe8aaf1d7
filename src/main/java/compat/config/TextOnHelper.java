/*
 * Static wrappers that register the "textOn" inspector property and create an empty window-insets
 * builder.
 */
package compat.config;

import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

public final class TextOnHelper {
    public static int getMTextOn(PropertyMapper propertyMapper) {
        // Uses the framework's own textOn attribute id instead of taking one from the caller.
        return propertyMapper.mapObject("textOn", android.R.attr.textOn);
    }

    public static WindowInsets.Builder createWindowInsetsBuilder() {
        // Returns a fresh builder on each call, with no insets set.
        return new WindowInsets.Builder();
    }
}

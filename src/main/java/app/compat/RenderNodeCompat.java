/*
 * Passes sizes and insets straight to platform objects, adding only a fixed origin for the render
 * node.
 */
package app.compat;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class RenderNodeCompat {

    public static void setNodePosition(RenderNode renderNode, int width, int height) {
        // The top-left corner is pinned at 0,0, so width and height become the right and bottom
        // bounds.
        renderNode.setPosition(0, 0, width, height);
    }

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}

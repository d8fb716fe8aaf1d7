/*
 * Formats an AdImage into non-null text for a given width and height.
 */
package app.adimage;

import org.jetbrains.annotations.NotNull;

import ads2.AdImage;

public interface TextFormatter {
    @NotNull
    String format(int width, int height, @NotNull AdImage adImage);
}

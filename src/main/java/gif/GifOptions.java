/*
 * Declares two GIF options, each keyed by a fixed string. Decode format defaults to
 * DecodeFormat.DEFAULT, and disableAnimation defaults to false, which leaves animation on.
 */
package gif;

import load.DecodeFormat;
import load.Option;

public final class GifOptions {

    public static final Option<DecodeFormat> decodeFormat;

    public static final Option<Boolean> disableAnimation;

    static {
        DecodeFormat defaultFormat = DecodeFormat.DEFAULT;
        decodeFormat = Option.of(defaultFormat, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
        disableAnimation = Option.of(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
    }
}

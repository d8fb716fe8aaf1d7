/*
 * Blends two ARGB colors in linear light and closes a Closeable without losing an earlier
 * exception. blendColors decodes each color channel from sRGB to linear, interpolates, and
 * re-encodes with the inverse curve, while alpha is interpolated directly.
 */
package app.fenlaTo.data;

import java.io.Closeable;

public final class ColorUtils2 {
    /**
     * Standard sRGB decoding for a channel in 0..1: a linear segment near black and a 2.4 power
     * curve above it.
     */
    private static float srgbToLinear(float c) {
        if (c <= 0.04045f) {
            return c / 12.92f;
        }
        return (float) Math.pow((c + 0.055f) / 1.055f, 2.4f);
    }

    private static float linearToSrgb(float c) {
        if (c <= 0.0031308f) {
            return 12.92f * c;
        }
        // The exponent is 1/2.4, which inverts the power curve in srgbToLinear.
        return (float) (Math.pow(c, 0.4166666567325592d) * 1.0549999475479126d - 0.054999999701976776d);
    }

    public static final void closeWithSuppression(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        // With no pending exception, a failure from close propagates unchanged through
        // sneakyThrow, even when it is a checked exception.
        if (cause == null) {
            try {
                closeable.close();
            } catch (Throwable closeError) {
                throw sneakyThrow(closeError);
            }
            return;
        }
        // With a pending exception, a close failure is attached to it as suppressed instead of
        // replacing it.
        try {
            closeable.close();
        } catch (Throwable suppressed) {
            cause.addSuppressed(suppressed);
        }
    }

    // Interpolates two ARGB colors, blending the RGB channels in linear space.
    public static int blendColors(float ratio, int foregroundColor, int backgroundColor) {
        // Equal colors return at once, which skips the conversion and its rounding.
        if (foregroundColor == backgroundColor) {
            return foregroundColor;
        }
        // The names are one channel off: ri is foreground alpha, and gi, bi and bif are foreground
        // red, green and blue; rj, gj and bj are background red, green and blue.
        float ri = ((foregroundColor >> 24) & 0xFF) / 255.0f;
        float gi = srgbToLinear(((foregroundColor >> 16) & 0xFF) / 255.0f);
        float bi = srgbToLinear(((foregroundColor >> 8) & 0xFF) / 255.0f);
        float bif = srgbToLinear((foregroundColor & 0xFF) / 255.0f);
        float rj = srgbToLinear(((backgroundColor >> 16) & 0xFF) / 255.0f);
        float gj = srgbToLinear(((backgroundColor >> 8) & 0xFF) / 255.0f);
        float bj = srgbToLinear((backgroundColor & 0xFF) / 255.0f);
        // Ratio 0 yields the foreground and 1 the background; foreground alpha 255 and background
        // alpha 0 at ratio 0.5 give 0.5 * 255 = 127.5, which rounds to 128.
        float result_a = (((backgroundColor >> 24) & 0xFF) / 255.0f - ri) * ratio + ri;
        float result_r = (rj - gi) * ratio + gi;
        float result_g = (gj - bi) * ratio + bi;
        float result_b = (bj - bif) * ratio + bif;
        return Math.round(result_a * 255.0f) << 24 | Math.round(linearToSrgb(result_r) * 255.0f) << 16
                | Math.round(linearToSrgb(result_g) * 255.0f) << 8 | Math.round(linearToSrgb(result_b) * 255.0f);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

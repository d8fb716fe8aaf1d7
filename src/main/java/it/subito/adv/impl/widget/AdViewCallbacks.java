/*
 * Receives ad content to display: an image, Google Mobile Ads media content, and three texts, of
 * which price and subtitle are marked not null.
 */
package it.subito.adv.impl.widget;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

import org.jetbrains.annotations.NotNull;

public interface AdViewCallbacks {
    void showImage(Drawable drawable);
    void showMediaContent(MediaContent mediaContent);
    void showPrice(@NotNull String price);
    void showSubtitle(@NotNull String subtitle);
    void showTitle(String title);
}

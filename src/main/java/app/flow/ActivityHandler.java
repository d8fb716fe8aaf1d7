/*
 * Extends the banner ad controller contract with supports, which reports whether this handler
 * applies to a given FragmentActivity.
 */
package app.flow;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

import app.ads.banner.BannerAdController;

public interface ActivityHandler extends BannerAdController {
    boolean supports(@NotNull final FragmentActivity activity);
}

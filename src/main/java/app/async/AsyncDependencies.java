/*
 * Declares two non-null accessors: getAnalytics yields an AdImageUrlGenerator and getNavigator
 * yields an AdImageAcceptHeaderToggle.
 */
package app.async;

import app.adimage.AdImageUrlGenerator;
import ad.toggles.AdImageAcceptHeaderToggle;

import org.jetbrains.annotations.NotNull;

public interface AsyncDependencies {
    @NotNull
    AdImageUrlGenerator getAnalytics();

    @NotNull
    AdImageAcceptHeaderToggle getNavigator();
}

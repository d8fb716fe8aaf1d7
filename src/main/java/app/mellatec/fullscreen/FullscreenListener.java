/*
 * Callback that receives a GalleryState when fullscreen display is requested.
 */
package app.mellatec.fullscreen;

import it.subito.mellatec.impl.fullscreen.GalleryState;

import org.jetbrains.annotations.NotNull;

public interface FullscreenListener {
  void onFullscreenRequested(@NotNull GalleryState state);
}

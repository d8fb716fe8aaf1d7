/*
 * Composable body that the album fragment installs as its content. It skips itself when the
 * composer reports nothing changed; otherwise it draws the fragment's Content, wrapping the call
 * in trace events only while a trace is running.
 */
package it.subito.imagepickercompose.impl.album;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AlbumContentLambda implements Function2 {
   final ImagePickerAlbumFragment fragment;

   AlbumContentLambda(ImagePickerAlbumFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      int changed = ((Number) o1).intValue();
      // The low two bits equal 2 only when the caller marks the input unchanged: changed=2 gives
      // 2&3=2 and allows skipping, while changed=3 gives 3 and always runs the body.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(567357839, changed, -1, "it.subito.imagepickercompose.impl.album.ImagePickerAlbumFragment.onCreateView.<anonymous>.<anonymous> (ImagePickerAlbumFragment.kt:109)");
         }

         // Passes a null modifier, zero changed flags and a final 1; the restart wrapper instead
         // passes its stored modifier with 0.
         this.fragment.Content(null, composer, 0, 1);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}

/*
 * Stores the arguments of one Content call so the composer can run it again on recomposition,
 * handing back the same fragment, modifier and adjusted flags.
 */
package it.subito.imagepickercompose.impl.album;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AlbumContentWrapper implements Function2 {
   public final ImagePickerAlbumFragment fragment;
   public final Modifier modifier;
   public final int changedFlags;

   public AlbumContentWrapper(ImagePickerAlbumFragment fragment, Modifier modifier, int changedFlags) {
      this.fragment = fragment;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      // Sets the low bit of the stored flags (0 becomes 1, 2 becomes 3) before updateChangedFlags
      // rewrites them for this restart.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      this.fragment.Content(this.modifier, composer, updatedFlags, 0);
      return Unit.INSTANCE;
   }
}

/*
 * Holds every argument of one ImageGalleryContent call so the composer can replay it when the
 * scope restarts, forwarding the stored values and changed flags together with the composer it is
 * given.
 */
package it.subito.imagepickercompose.impl.gallery;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImageGalleryScreenContent implements Function2 {
   public final int $changed;

   public final Modifier $modifier;

   public final Function0 $onCameraClick;

   public final Function0 $onGalleryClick;

   public final Function1 $onItemClick;

   public final List $items;

   public final boolean $multiSelect;

   public final boolean $selectable;

   public ImageGalleryScreenContent(List items, Modifier modifier, boolean selectable, boolean multiSelect, Function1 onItemClick, Function0 onCameraClick, Function0 onGalleryClick, int changed) {
      this.$items = items;
      this.$modifier = modifier;
      this.$selectable = selectable;
      this.$multiSelect = multiSelect;
      this.$onItemClick = onItemClick;
      this.$onCameraClick = onCameraClick;
      this.$onGalleryClick = onGalleryClick;
      this.$changed = changed;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      // Returns whatever ImageGalleryContentChanged returns, not a fixed Unit.
      Composer composer = (Composer) o;
      // Arguments go out in a different order than the constructor takes them (flags and composer
      // first, callbacks before the two booleans), so both lists must stay in step with
      // ImageGalleryContentChanged's parameters whenever either one changes.
      return ImageGalleryContentKt.ImageGalleryContentChanged(this.$changed, composer, this.$modifier, this.$items, this.$onCameraClick, this.$onGalleryClick, this.$onItemClick, this.$selectable, this.$multiSelect);
   }
}

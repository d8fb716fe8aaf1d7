/*
 * Zero-argument click action that hands one captured image folder to a selection callback, so a
 * row can take a plain no-arg handler while the callback still learns which folder was picked.
 */
package it.subito.imagepickercompose.impl.gallery;

import app.gallery.ImageFolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class GalleryItemClickAction implements Function0<Unit> {
   final ImageFolder item;

   final Function1<ImageFolder, Unit> onItemSelected;

   GalleryItemClickAction(Function1<? super ImageFolder, Unit> onItemSelected, ImageFolder item) {
      this.onItemSelected = (Function1<ImageFolder, Unit>) onItemSelected;
      this.item = item;
   }

   @Override
   public final Unit invoke() {
      this.onItemSelected.invoke(this.item);
      return Unit.INSTANCE;
   }
}

/*
 * No-argument Kotlin callback that signals new photos by dispatching the singleton NewPhotosAdded
 * intent through its fragment, then returns Unit.
 */
package it.subito.adingallery.impl.gallery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NewPhotosAddedCallback implements Function0 {
    public final GalleryFragment fragment;

    public NewPhotosAddedCallback(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.fragment.dispatchViewIntent(GalleryViewIntent.NewPhotosAdded.INSTANCE);
        return Unit.INSTANCE;
    }
}

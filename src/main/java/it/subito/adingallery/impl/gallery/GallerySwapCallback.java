/*
 * Kotlin two-argument callback that reports a gallery reorder: both arguments are unboxed as
 * Integers and dispatched, in the same order, as a GallerySwapped intent through the fragment.
 */
package it.subito.adingallery.impl.gallery;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GallerySwapCallback implements Function2 {
    public final GalleryFragment fragment;

    public GallerySwapCallback(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Null or non-Integer arguments fail here, before any intent is sent.
        int intValue = ((Integer) obj).intValue();
        int intValue2 = ((Integer) obj2).intValue();
        this.fragment.dispatchViewIntent(new GalleryViewIntent.GallerySwapped(intValue, intValue2));
        return Unit.INSTANCE;
    }
}

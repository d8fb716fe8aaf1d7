/*
 * Kotlin two-argument callback that, when invoked, hands its captured holder, adapter and image
 * URI to PhotoAdapter.onPhotoUpdated.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdImageLoadCallback implements Function2 {
    public final PhotoAdapter owner;
    /**
     * Set once at construction and passed unchanged on every invoke, so one callback instance
     * always reports the same URI.
     */
    public final String imageUri;
    public final PhotoAdapter.PhotoViewHolder holder;

    public AdImageLoadCallback(PhotoAdapter.PhotoViewHolder holder, PhotoAdapter owner, String imageUri) {
        this.owner = owner;
        this.imageUri = imageUri;
        this.holder = holder;
    }

    /**
     * Both arguments are ignored; onPhotoUpdated returns nothing, so Unit is returned.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PhotoAdapter.onPhotoUpdated(this.holder, this.owner, this.imageUri);
        return Unit.INSTANCE;
    }
}

/*
 * Kotlin two-argument callback run when an ad image fails to load: it hides the holder's loading
 * view and returns Unit, ignoring both arguments.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdImageErrorCallback implements Function2 {
    public final PhotoAdapter.PhotoViewHolder holder;

    public AdImageErrorCallback(PhotoAdapter.PhotoViewHolder photoViewHolder) {
        this.holder = photoViewHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // hide the view when the image fails to load
        this.holder.loadingView.setVisibility(8);
        return Unit.INSTANCE;
    }
}

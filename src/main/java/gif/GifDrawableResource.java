/*
 * Wraps a GIF drawable as a resource and casts the stored drawable back to GifDrawable in each
 * method. It reports GifDrawable as its class, takes its size from d(), and calls prepareToDraw on
 * c()'s result when initialized. On recycle it stops the animation before calling e().
 */
package gif;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import resource.DrawableResource;

public final class GifDrawableResource extends DrawableResource<GifDrawable> {
    public GifDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    @NonNull
    public final Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public final int getSize() {
        return ((GifDrawable) this.drawable).d();
    }

    @Override
    public final void initialize() {
        ((GifDrawable) this.drawable).c().prepareToDraw();
    }

    @Override
    public final void recycle() {
        GifDrawable gifDrawable = (GifDrawable) this.drawable;
        gifDrawable.stop();
        gifDrawable.e();
    }
}

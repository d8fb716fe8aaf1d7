/*
 * Adds an applyOptions hook, empty by default, on top of the component-registration base class.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.b;

public abstract class LegacyGlideModule extends GlideModule {
    public void applyOptions(@NonNull Context context, @NonNull b glideBuilder) {
    }
}

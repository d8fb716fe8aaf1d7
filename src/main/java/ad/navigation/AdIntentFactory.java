/*
 * Contract for building a non-null Intent that shows the given gallery images starting at index,
 * with ad details, background and category.
 */
package ad.navigation;

import android.content.Intent;

import androidx.annotation.DrawableRes;

import ads2.Category2;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface AdIntentFactory {

    @NotNull
    Intent createIntent(@NotNull ArrayList<GalleryImage> ads, int index, FullscreenGalleryAdvInfo advInfo,
            @DrawableRes int backgroundColorRes, String adsIdentifier, Category2 category);
}

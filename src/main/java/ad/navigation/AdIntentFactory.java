package ad.navigation;

import android.content.Intent;

import androidx.annotation.DrawableRes;

import categories.Category;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface AdIntentFactory {

    @NotNull
    Intent createIntent(@NotNull ArrayList ads, int index, FullscreenGalleryAdvInfo advInfo,
            @DrawableRes int backgroundColorRes, String adsIdentifier, Category category);
}

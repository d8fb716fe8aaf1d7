package gallery3;

import android.content.Intent;

import it.subito.adingallery.api.GalleryImage;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface GalleryNavigator {

    /**
     * images is a raw ArrayList, so element types go unchecked when the intent is built.
     */
    @NotNull Intent createIntent(int position, @NotNull ArrayList images);

    @NotNull List<GalleryImage> extractImages(Intent intent);
}

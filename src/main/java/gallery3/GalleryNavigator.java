/*
 * Pairs building an Intent from a start position and an image list with reading an image list back
 * out of an Intent.
 */
package gallery3;

import android.content.Intent;

import it.subito.adingallery.api.GalleryImage;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface GalleryNavigator {

    @NotNull Intent createIntent(int position, @NotNull ArrayList<GalleryImage> images);

    @NotNull List<GalleryImage> extractImages(Intent intent);
}

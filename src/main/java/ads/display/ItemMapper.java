/*
 * Declares the mapping from one Ad to the list of AdMainInfoViewData items built for it; neither
 * input nor result may be null.
 */
package ads.display;

import app.event.Transformer;
import ads2.Ad;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ItemMapper extends Transformer<Ad, List<? extends AdMainInfoViewData>> {
    @NotNull
    List<AdMainInfoViewData> toItems(@NotNull Ad ad);
}

package it.subito.adin.impl.renbeto.flowstate;

import it.subito.adin.impl.renbeto.datamodel.flowstate.AdInImage;
import it.subito.adin.impl.renbeto.datamodel.flowstate.AdStepInfo;
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.Config;
import it.subito.adin.impl.renbeto.error.AdInErrorCta;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Holds draft images and step data, and also inherits category, title and shipping access.
 */
public interface AdInDraftState extends CategoryState, TitleState, ShippingState, ShippingSelectionState {

    void setImages(@NotNull List<? extends AdInImage> imageList);

    /**
     * Takes a raw ArrayList, so element types are not checked at compile time.
     */
    void setImageUrls(@NotNull ArrayList imageUrlList);

    void setImageMap(@NotNull Map<String, ? extends AdInImage> imageMap);

    void setImagesToUpload(@NotNull List<AdInImage.ImageToUpload> images);

    @NotNull
    List<AdInImage> getImages();

    @NotNull
    List<AdInImage.ImageToUpload> getImagesToUpload();

    boolean hasImages();

    boolean isUploading();

    int getMinImages();

    int getMaxImages();

    void clearImages();

    int getImageIndex();

    void setImageIndex(int index);

    void setStepTwoInfo(@NotNull AdStepInfo.AdStepTwoInfo stepTwoInfo);

    AdInErrorCta getImageError();

    void setImageList(@NotNull ArrayList list);

    void setConfig(@NotNull Config config);

}

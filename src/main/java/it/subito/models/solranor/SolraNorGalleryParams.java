/*
 * Gallery request parameters that add an image limit, category, image size and start position to
 * the image paths inherited from SolraNorGalleryResult.
 */
package it.subito.models.solranor;

import com.google.api.client.util.Key;

public class SolraNorGalleryParams extends SolraNorGalleryResult {

    @Key("max_images")
    private int maxImageNum;
    /**
     * Category and image height and width default to -1 when not given, while maxImageNum and
     * initialPosition default to 0.
     */
    @Key("category_id")
    private int categoryId = -1;
    @Key("image_height")
    private int imageHeight = -1;
    @Key("image_width")
    private int imageWidth = -1;
    @Key("initial_position")
    private int initialPosition;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(final int categoryId) {
        this.categoryId = categoryId;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(final int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(final int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getInitialPosition() {
        return initialPosition;
    }

    public void setInitialPosition(final int initialPosition) {
        this.initialPosition = initialPosition;
    }

    public int getMaxImageNum() {
        return maxImageNum;
    }

    public void setMaxImageNum(final int maxImageNum) {
        this.maxImageNum = maxImageNum;
    }

    /**
     * Delegates to the parent, whose serialize and deserialize do nothing, so these overrides add
     * no behavior.
     */
    @Override
    public void serialize() {
        super.serialize();
    }

    @Override
    public void deserialize() {
        super.deserialize();
    }

}

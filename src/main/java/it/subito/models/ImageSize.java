/*
 * Width and height pair set only through the constructor, with no setters; it is not a JSON model.
 */
package it.subito.models;

public class ImageSize {
    private int width;
    private int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}

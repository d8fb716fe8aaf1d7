// Stand-in for the Criteo Publisher SDK (com.criteo.publisher; not served): the members the app calls.
package com.criteo.publisher.model;

/** A banner size in dp, as the app hands it to the bidder. */
public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

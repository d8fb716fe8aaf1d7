package it.subito.favorites.ui;

/**
 * The attribute array has exactly one entry, so 0 is its only valid index.
 */
public final class FavoritesResources {

    // Styleable attribute ids
    public static int[] attributes = {2130969004};
}

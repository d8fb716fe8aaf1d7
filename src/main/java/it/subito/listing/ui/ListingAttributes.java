package it.subito.listing.ui;

/**
 * The array is static and mutable. A write from anywhere changes it for every reader in the
 * process.
 */
public final class ListingAttributes {

    // Attribute resource ids read by the listing styleable.
    public static int[] attributeIds = {2130970529};
}

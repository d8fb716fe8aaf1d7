package it.subito.imagepickercompose.impl.gallery

/**
 * Produced by StorageAccessProviderImpl and passed to the fetch intent.
 */
enum class StorageAccess {
    Full, // The app can access all images
    Partial, // The app can access only the images the user selected
    Denied, // The app can't access any image
}

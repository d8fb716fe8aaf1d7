package it.subito.networking.error;

/**
 * Thrown when the ad with the given urn is not found.
 */
public final class AdNotFoundException extends RuntimeException {

    private final String urn;

    /**
     * A null urn gives "Ad with urn null not found".
     */
    public AdNotFoundException(String urn) {
        super("Ad with urn " + urn + " not found");
        this.urn = urn;
    }
}

package it.subito.unicorn;

/**
 * Has no members; the private constructor prevents any instance.
 */
public final class UnicornResources {

    private UnicornResources() {
        // This class is not publicly instantiable
    }
}

/*
 * Keeps one instance created when the class is first loaded and returns that same object from
 * every getSharedInstance call.
 */
package it.subito.adinshipment.impl.composable.tuttosubito;

import org.jetbrains.annotations.NotNull;

public final class ShipmentSingletonHolder {

    @NotNull
    private static final androidx.browser.trusted.c sharedInstance = new androidx.browser.trusted.c();

    @NotNull
    public static final androidx.browser.trusted.c getSharedInstance() {
        return sharedInstance;
    }
}

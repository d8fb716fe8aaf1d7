/*
 * Holds one AdsHelper created when the class loads, and getInstance returns that same object every
 * time.
 */
package it.subito.adinshipment.impl.composable.privateshipment;

import adin.thankyou.AdsHelper;

import org.jetbrains.annotations.NotNull;

public final class ShipmentPrivateHolder {

    @NotNull
    private static final AdsHelper instance;

    static {
        AdsHelper adsHelper = new AdsHelper();
        instance = adsHelper;
    }

    @NotNull
    public static final AdsHelper getInstance() {
        return instance;
    }
}

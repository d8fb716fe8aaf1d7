/*
 * Abstract Parcelable base whose subclasses must supply their billing details as a non-null
 * string-to-string map.
 */
package it.subito.account.impl.billinginfo;

import android.os.Parcelable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class UIBillingInfo implements Parcelable {

    // Gives subclasses access to the private constructor.
    public UIBillingInfo(int marker) {
        // The marker argument is ignored; construction only chains to the private no-argument
        // constructor.
        this();
    }

    private UIBillingInfo() {}

    @NotNull
    public abstract Map<String, String> getBillingInfoMap();
}

/*
 * Single shared AdapterItem; with the constructor private, INSTANCE is the only object of this
 * class.
 */
package app.provider3;

import app.ads.adapter.AdapterItem;

import org.jetbrains.annotations.NotNull;

public final class AppProviderImpl implements AdapterItem {

    @NotNull
    public static final AppProviderImpl INSTANCE = new AppProviderImpl();

    private AppProviderImpl() {
    }
}

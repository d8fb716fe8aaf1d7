/*
 * One shared provider, created lazily through Holder, whose get builds a new ShopResponseMapper on
 * every call rather than reusing one.
 */
package shop.mapper;

import app.address.Provider2;

public final class ProviderSingleton implements Provider2 {
    public static ProviderSingleton create() {
        return Holder.getInstance();
    }

    public Object get() {
        return new ShopResponseMapper();
    }

    private static final class Holder {
        private static final ProviderSingleton INSTANCE = new ProviderSingleton();

        static ProviderSingleton getInstance() {
            return INSTANCE;
        }
    }
}

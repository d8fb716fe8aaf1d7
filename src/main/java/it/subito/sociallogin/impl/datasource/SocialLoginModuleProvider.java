/*
 * Builds social login pieces according to the index fixed at construction: index 0 yields a new
 * GoogleSignInDataSourceImpl with its flag set to false, and any other index yields a new
 * SnackbarFactory. createWidget also returns a new SnackbarFactory.
 */
package it.subito.sociallogin.impl.datasource;

import logging.AdInViewState;

import app.address.Provider2;

import it.subito.common.ui.widget.SnackbarFactory;

public final class SocialLoginModuleProvider implements Provider2 {

    public final int index;

    public SocialLoginModuleProvider(Object socialLoginModuleProvider, int index) {
        this.index = index;
    }

    public static SnackbarFactory createWidget( AdInViewState container) {
        // fails fast on a null container
        container.getClass();
        return new SnackbarFactory();
    }

    @Override
    public final Object get() {
        switch (index)
        {
            case 0:
                // Boolean.FALSE unboxes to false, so every Google data source built here receives
                // false for this flag.
                boolean useSignInClientV2 = Boolean.FALSE;
                return new GoogleSignInDataSourceImpl(useSignInClientV2);
            default:
                return new SnackbarFactory();
        }
    }
}

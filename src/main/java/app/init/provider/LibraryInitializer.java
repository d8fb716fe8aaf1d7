/*
 * An Initializable whose initialize delegates straight to LibraryBootstrap.start, adding no state
 * or checks of its own.
 */
package app.init.provider;

import bootstrap.LibraryBootstrap;

import app.init.Initializable;

public final class LibraryInitializer implements Initializable {
    @Override
    public final void initialize() {
        LibraryBootstrap.start();
    }
}

package it.subito.thread.impl;

import app.init.Initializable;

import it.subito.settings.tos.impl.TosDispatchConsumer;

import app.complaint.navigation.NavFadeInMixedLambda;

public final class AppInitializer implements Initializable {

    public static final class InitializationException extends Throwable {
        public InitializationException(Throwable th) {
            super(th);
        }
    }

    @Override
    public final void initialize() {
        // Installs a newly built TosDispatchConsumer as the RxJava error handler each time initialize runs.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new TosDispatchConsumer(new NavFadeInMixedLambda(4), 1));
    }
}

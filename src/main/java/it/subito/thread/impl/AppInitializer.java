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
        // Passes a newly built TosDispatchConsumer to V2.a_2.g each time initialize runs.
        V2.a_2.g(new TosDispatchConsumer(new NavFadeInMixedLambda(4), 1));
    }
}

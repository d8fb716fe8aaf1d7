/*
 * Builds a new MedalliaImpl on each get call. The form listener and surveys toggle are resolved
 * right away; the consent service is passed as a lazy handle.
 */
package it.subito.survey.impl.medallia;

import binding.DetailsSectionBinding;

import cmp.ConsentServiceProvider;

import com.medallia.digital.mobilesdk.MDFormListener;

import dagger.internal.DoubleCheck;
import app.address.Provider2;

import providers8.ClientProvider;

import ad.toggles.SurveysToggle;

public final class MedalliaFormFactory implements Provider2 {
    private final ClientProvider listenerProvider;
    private final ConsentServiceProvider consentProvider;
    private final DetailsSectionBinding surveysToggle;

    public MedalliaFormFactory(ClientProvider listenerProvider, ConsentServiceProvider consentProvider, DetailsSectionBinding surveysToggle) {
        this.listenerProvider = listenerProvider;
        this.consentProvider = consentProvider;
        this.surveysToggle = surveysToggle;
    }

    @Override // app.address.Provider2
    public final Object get() {
        // DoubleCheck.lazy defers resolving the consent provider until the handle is first read
        // and reuses that value afterwards, so constructing MedalliaImpl does not create the
        // consent service.
        return new MedalliaImpl((MDFormListener) this.listenerProvider.get(), DoubleCheck.lazy(this.consentProvider), (SurveysToggle) this.surveysToggle.get());
    }
}

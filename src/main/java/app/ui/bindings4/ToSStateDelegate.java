/*
 * Presents the sign-up model's view state as FeatureFlags. Each query reads the view state anew,
 * mapping enabled to the behaviour flag, visible to the commercial flag and available to the
 * remaining acceptance flag, and nothing is cached.
 */
package app.ui.bindings4;

import app.flags2.FeatureFlags;

import it.subito.tos.impl.widget.ToSSignUpModelImpl;

public final class ToSStateDelegate implements FeatureFlags {

    final ToSSignUpModelImpl widget;

    ToSStateDelegate(ToSSignUpModelImpl toSSignUpModelImpl) {
        this.widget = toSSignUpModelImpl;
    }

    @Override
    public final boolean isEnabled() {
        return this.widget.getViewState().isBehaviourToSAccepted();
    }

    @Override
    public final boolean isVisible() {
        return this.widget.getViewState().isCommercialToSAccepted();
    }

    @Override
    public final boolean isAvailable() {
        return this.widget.getViewState().isSubitoToSAccepted();
    }
}

/*
 * Adapts one of three static callbacks to a single-argument Kotlin function, chosen by classId.
 * The callbacks handle done clicks on a ZalroRenPresenter, favorite errors on a
 * SearchResultsPresenter, or soft communication changes on a TermsOfServiceFragment. Both the
 * target and the argument are cast to the types of the chosen case.
 */
package it.subito.zalroren.impl.messaging;

import app.favorites.ErrorInfo;

import it.subito.listing.ui.SearchResultsPresenter;
import it.subito.settings.tos.impl.TermsOfServiceFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MessagingFunctionAdapter implements Function1 {
    public final int classId;
    public final Object target;

    public MessagingFunctionAdapter(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // classId selects which callback this adapter forwards to
        switch (this.classId) {
            case 0:
                return ZalroRenPresenter.onDoneClicked((ZalroRenPresenter) this.target, (Unit) value);
            case 1:
                return SearchResultsPresenter.onFavoriteError((SearchResultsPresenter) this.target, (ErrorInfo) value);
            // Any classId other than 0 or 1 lands here, so a mismatched target or a non-Boolean
            // argument throws ClassCastException.
            default:
                return TermsOfServiceFragment.onSoftCommunicationChanged((TermsOfServiceFragment) this.target, (Boolean) value);
        }
    }
}

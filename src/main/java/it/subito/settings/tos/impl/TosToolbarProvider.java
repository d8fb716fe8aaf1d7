/*
 * Looks up the Toolbar in the activity hosting a TermsOfServiceFragment each time it is invoked,
 * as a no-argument Kotlin function. It returns null when no view with that ID exists.
 */
package it.subito.settings.tos.impl;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.functions.Function0;

public final class TosToolbarProvider implements Function0 {
    public final TermsOfServiceFragment fragment;

    public TosToolbarProvider(TermsOfServiceFragment termsOfServiceFragment) {
        this.fragment = termsOfServiceFragment;
    }

    @Override
    public final Object invoke() {
        kotlin.reflect.KProperty<Object>[] delegates = TermsOfServiceFragment.bindingDelegates;
        TermsOfServiceFragment termsOfServiceFragment = this.fragment;
        Activity activity = termsOfServiceFragment.getActivity();
        // getActivity is null while the fragment is not attached, so the lookup is skipped and
        // null is returned.
        if (activity != null) {
            return (Toolbar) activity.findViewById(2131364120);
        }
        return null;
    }
}

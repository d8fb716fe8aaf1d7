/*
 * Zero-argument action whose behaviour depends on kind, with target cast to the type that kind
 * expects: 0 returns the bubble fragment, 1 toggles confirm-password visibility, and anything else
 * shows the terms-of-service tab error behaviour.
 */
package it.subito.adin.legacy.impl.activities;

import it.subito.adin.legacy.impl.fragments.BubbleFragment;
import it.subito.settings.changepassword.impl.ChangePasswordActivity;
import it.subito.settings.changepassword.impl.ChangePasswordIntent;
import it.subito.settings.tos.impl.TermsOfServiceFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentFactoryAction implements Function0<Object> {
    public final int kind;
    public final Object target;

    public FragmentFactoryAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        // A target that does not match its kind fails with ClassCastException; kind 2 or -1 both
        // take the default branch.
        switch (kind) {
            case 0:
                {
                    BubbleFragment fragment = (BubbleFragment) ((BaseActivity) obj).getSupportFragmentManager()
                            .findFragmentByTag("bubble");
                    // Reuses a fragment already registered under the "bubble" tag and creates a
                    // new one only when none is found.
                    return fragment == null ? new BubbleFragment() : fragment;
                }
            case 1:
                ((ChangePasswordActivity) obj).dispatchIntent(ChangePasswordIntent.ToggleConfirmPasswordVisibility.INSTANCE);
                return Unit.INSTANCE;
            default:
                return TermsOfServiceFragment.showTabErrorBehavior((TermsOfServiceFragment) obj);
        }
    }
}

/*
 * Kotlin one-argument function with two jobs, chosen by kind. Kind 0 sends text typed into a
 * billing field to the fragment's presenter. Any other kind maps a value to a view intent and
 * dispatches it to an MVI view. Both paths return Unit.
 */
package it.subito.settings.billinginfo.impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.mvi.MviView2;
import app.mvi.ViewIntent;

public final class BillingInfoFunction implements Function1 {

    public final int kind;
    public final Object target;
    /**
     * For kind 0, the String field key given to updateField; otherwise, the MviView2 that receives
     * the intent.
     */
    public final Object argument;

    public BillingInfoFunction(int kind, Object target, Object argument) {
        super();
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object value) {
        Object arg = this.argument;
        Object t = this.target;
        switch (this.kind) {
            case 0:
                CharSequence s = (CharSequence)value;
                BillingInfoFragment.Companion Companion = BillingInfoFragment.Companion;
                // getPresenter is declared to return the marker type, but the next call casts it
                // to BillingInfoPresenter, so it must be that class.
                BillingInfoMarker presenter = ((BillingInfoFragment)t).getPresenter();
                // Converts the CharSequence to a String so the presenter gets an immutable
                // snapshot of the field text.
                String text = s.toString();
                ((BillingInfoPresenter)presenter).updateField((String)arg, text);
                break;
            default:
                // Here target must be a function that maps the value to a ViewIntent.
                ViewIntent viewIntent = (ViewIntent)((Function1)t).invoke(value);
                // A null intent means nothing is dispatched; the function still returns Unit.
                if (viewIntent != null) {
                    ((MviView2)arg).dispatchViewIntent(viewIntent);
                }
        }
        return Unit.INSTANCE;
    }
}

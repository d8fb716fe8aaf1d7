/*
 * One function class runs one of two actions, chosen by kind. Kind 0 passes the error CTA held in
 * argument to AdInErrorFragment.access$handleAndNavigateUp on the fragment in target and returns
 * that result. Any other kind reads the GenderViewState in target and, through the Function1 in
 * argument, selects Gender.MALE.
 */
package it.subito.adin.impl.renbeto.error;

import app.user.Gender;

import it.subito.userdata.impl.GenderViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ErrorActionFunction implements Function0 {

    public final int kind;
    public final Object target;
    public final Object argument;

    public ErrorActionFunction(int i, Object obj, Object argument) {
        kind = i;
        target = obj;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                AdInErrorCta adInErrorCta = (AdInErrorCta) this.argument;
                return AdInErrorFragment.access$handleAndNavigateUp((AdInErrorFragment) this.target, adInErrorCta);
            }
            default: {
                Gender gender = ((GenderViewState) this.target).getValue();
                Gender genderMale = Gender.MALE;
                // The callback is skipped when the state already holds MALE, so choosing it again
                // triggers no update.
                if (gender != genderMale) {
                    Function1 function1 = (Function1) this.argument;
                    function1.invoke(genderMale);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

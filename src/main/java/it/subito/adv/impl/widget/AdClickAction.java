/*
 * Zero-argument callback that runs one of three actions chosen by the branch number given at
 * construction, casting callback and target to the types that branch needs. Branch 1 delegates to
 * CmpConsentListener.handleDismissed and returns its result. Mismatched types fail with
 * ClassCastException only when invoke runs, not when the object is built.
 */
package it.subito.adv.impl.widget;

import androidx.compose.runtime.MutableState;

import app.branotix.BranoTixItem;
import app.consent.PlayerControls;

import adin.thankyou.DebugScreen;

import it.subito.cmp.impl.CmpConsentListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdClickAction implements Function0 {
    public final int branch;
    public final Object callback;
    public final Object target;

    public AdClickAction(int i, Object obj, Object obj2) {
        this.branch = i;
        this.callback = obj;
        this.target = obj2;
    }

    @Override
    public Object invoke() {
        switch (this.branch) {
            // Branch 0: target is a BranoTixItem and callback a Function1 that receives its
            // URL.
            case 0:
                String url = ((BranoTixItem) this.target).getUrl();
                Function1 clickCallback = (Function1) this.callback;
                clickCallback.invoke(url);
                return Unit.INSTANCE;
            case 1:
                return CmpConsentListener.handleDismissed((CmpConsentListener) this.callback, (PlayerControls) this.target);
            // Any branch other than 0 or 1 lands here. Target must be a MutableState and callback
            // a Function1, and the state is set to false before DebugScreen.OtherScreen.INSTANCE
            // is sent to the callback.
            default:
                ((MutableState) this.target).setValue(Boolean.FALSE);
                DebugScreen.OtherScreen other = DebugScreen.OtherScreen.INSTANCE;
                Function1 debugCallback = (Function1) this.callback;
                debugCallback.invoke(other);
                return Unit.INSTANCE;
        }
    }
}

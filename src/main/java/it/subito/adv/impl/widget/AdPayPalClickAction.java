/*
 * Zero-argument callback with two behaviours chosen by branch. Any branch other than 0 reads the
 * info URL from an AdEvmeRioViewState held in callback and sends it to the AdEvmeRioViewImpl held
 * in target. Both paths return Unit.
 */
package it.subito.adv.impl.widget;

import app.branotix.BranoTixItem;

import it.subito.evmerio.impl.AdEvmeRioViewImpl;
import it.subito.evmerio.impl.AdEvmeRioViewIntent;
import it.subito.evmerio.impl.AdEvmeRioViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdPayPalClickAction implements Function0 {

    public final int branch;
    public final Object callback;
    public final Object target;

    public AdPayPalClickAction(int i, Object obj, Object obj2) {
        this.branch = i;
        this.callback = obj;
        this.target = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            // Branch 0: target is a BranoTixItem and callback a Function1 that receives its
            // URL.
            case 0:
                String url = ((BranoTixItem) this.target).getUrl();
                Function1 function1 = (Function1) this.callback;
                function1.invoke(url);
                return Unit.INSTANCE;
            // In this branch callback holds the view state rather than a function, and target
            // holds the view.
            default:
                AdEvmeRioViewState adEvmeRioViewState = (AdEvmeRioViewState) this.callback;
                AdEvmeRioViewImpl adEvmeRioViewImpl = (AdEvmeRioViewImpl) this.target;
                String infoUrl = adEvmeRioViewState.getInfoUrl();
                // A null info URL sends nothing, so the click has no effect. The view receives a
                // PayPalMessageClick intent only when a URL exists.
                if (infoUrl != null) {
                    adEvmeRioViewImpl.sendIntent(new AdEvmeRioViewIntent.PayPalMessageClick(infoUrl));
                }
                return Unit.INSTANCE;
        }
    }
}

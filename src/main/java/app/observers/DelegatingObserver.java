/*
 * Adapts a lifecycle Observer so that one class can route each change to one of four handlers
 * chosen by kind. The target field holds whichever object that handler needs: a model, a view, or
 * a Function1. onChanged casts both target and the incoming value to the types its branch expects.
 */
package app.observers;

import androidx.lifecycle.Observer;

import io.didomi.sdk.V4_2;

import app.event.OneShotValue;

import it.subito.addetail.impl.ui.blocks.advertiser.top.promvi.AdAdvertiserProTopModelImpl;
import it.subito.addetailgeneralinfo.impl.AdGeneralInfoViewImpl;
import it.subito.addetailgeneralinfo.impl.AdGeneralInfoViewState;
import it.subito.boxinfo.impl.BoxInfoViewImpl;
import it.subito.boxinfo.impl.BoxInfoViewState;

import kotlin.jvm.functions.Function1;

public final class DelegatingObserver implements Observer {
    public final int kind;
    public final Object target;

    public DelegatingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object event) {
        // A mismatch between kind and the object types throws a ClassCastException; any kind
        // outside 0 to 2 falls into the default branch, which renders a box-info state.
        switch (this.kind) {
            case 0:
                AdAdvertiserProTopModelImpl.handleViewIntent((AdAdvertiserProTopModelImpl) this.target, (OneShotValue) event);
                return;
            case 1:
                V4_2.z1(event, (Function1) this.target);
                return;
            case 2:
                AdGeneralInfoViewImpl.renderState((AdGeneralInfoViewImpl) this.target, (AdGeneralInfoViewState) event);
                return;
            default:
                BoxInfoViewImpl.renderViewState((BoxInfoViewImpl) this.target, (BoxInfoViewState) event);
                return;
        }
    }
}

/*
 * Wraps one of three click handlers in a single Function0, picked by kind. The target and owner
 * are stored untyped and cast only when invoked. A wrong pairing of kind, target and owner
 * therefore surfaces as a ClassCastException at click time.
 */
package it.subito.makeprooffer.impl.ui.offer;

import adin.thankyou.AdDetailAction;
import adin.thankyou.AdListAction;

import app.lazy.LazyBase;

import it.subito.syvonex.impl.ui.model.BottomState;
import it.subito.syvonex.impl.ui.model.SyvoNexItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OfferClickAction implements Function0 {
    public final int kind;
    public final Object owner;
    public final LazyBase target;

    public OfferClickAction(LazyBase lazyBase, Object obj, int i) {
        this.kind = i;
        this.target = lazyBase;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs target as a Function0, then sends Close to the owning OfferViewModel. Kind 1
        // passes ManageAd for the item's user ad to target. Any other kind, such as 2, passes
        // DeleteAd for the bottom state's user ad.
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                ((OfferViewModel) this.owner).handleIntent(OfferModelViewIntent.Close.instance);
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.target).invoke(new AdListAction.ManageAd(((SyvoNexItem.UserAdItem) this.owner).getUserAd()));
                return Unit.INSTANCE;
            default:
                ((Function1) this.target).invoke(new AdDetailAction.DeleteAd(((BottomState) this.owner).getUserAd()));
                return Unit.INSTANCE;
        }
    }
}

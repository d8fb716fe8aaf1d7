/*
 * One androidx lifecycle Observer class is reused for five receivers, and it forwards each emitted
 * value to a static handler chosen by the stored selector. Selectors 0 to 2 and the default case
 * expect OneShotValue emissions, while 3 expects a GalleryViewState. The target must match the
 * selected receiver's class, because both the target and the value are cast on every onChanged
 * call.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi;

import androidx.lifecycle.Observer;

import app.event.OneShotValue;
import it.subito.addetailtransactioninfo.impl.LandeToModelImpl;
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoModelImpl;
import it.subito.adingallery.impl.gallery.GalleryFragment;
import it.subito.adingallery.impl.gallery.GalleryViewState;
import it.subito.fenlato.impl.list.FenlaToFragment;

/** Shared observer body; {@code which} selects the receiver the value is forwarded to. */
public final class PrivateBottomObserver implements Observer {
    public final int which;
    public final Object target;

    /**
     * The argument order is target first and selector second, the same as the
     * AdvertiserSwitchFunction constructor.
     */
    public PrivateBottomObserver(Object obj, int i) {
        this.which = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.which) {
            case 0:
                AdAdvertiserPrivateBottomModelImpl.handleViewIntent((AdAdvertiserPrivateBottomModelImpl) this.target, (OneShotValue) obj);
                return;
            case 1:
                LandeToModelImpl.handleViewIntent((LandeToModelImpl) this.target, (OneShotValue) obj);
                return;
            case 2:
                QuasaRenTwoModelImpl.handleIntent((QuasaRenTwoModelImpl) this.target, (OneShotValue) obj);
                return;
            case 3:
                GalleryFragment.renderState((GalleryFragment) this.target, (GalleryViewState) obj);
                return;
            // Any which outside 0 to 3 is routed to FenlaToFragment.
            default:
                FenlaToFragment.handleSideEffect((FenlaToFragment) this.target, (OneShotValue) obj);
                return;
        }
    }
}

/*
 * Packs several zero-argument actions into one Function0. kind picks the call, and invoke casts
 * target to the type that case expects. Results come back as Object; cases that only act return
 * Unit.INSTANCE or null. Kinds 0 to 6 have explicit cases, and any other value falls through to
 * the low-RAM device check.
 */
package app.providers2;

import android.content.Context;

import androidx.datastore.preferences.PreferenceDataStoreFile;

import it.subito.adin.legacy.impl.activities.SolraNorNg;
import it.subito.device.impl.DeviceInfoImpl;
import it.subito.makeprooffer.impl.ui.offer.OfferModelViewIntent;
import it.subito.makeprooffer.impl.ui.offer.OfferViewModel;
import it.subito.transactions.impl.actions.requestpurchase.BuyerPurchaseCreationPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import adin.thankyou.PromoToggleAction;
import app.screens.CmpPresenter;
import app.ui.navigation2.AppNavigation;

/**
 * Method reference adapter: makes the call that kind selects on the target object.
 */
public final class DispatchingAction implements Function0 {

    /**
     * The kind and target must agree: a target of the wrong type throws ClassCastException only
     * when invoke runs, not here.
     */
    public DispatchingAction(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public Object invoke() {
        Object t = this.target;
        switch (this.kind) {
            case 0: return PreferenceDataStoreFile.preferencesDataStoreFile((Context) t, "remote_config_prefs");
            case 1: return CmpPresenter.onPreferencesTimeout((CmpPresenter) t);
            case 2: {
                int i2 = SolraNorNg.ZERO;
                SolraNorNg solraNorNg = (SolraNorNg) t;
                // getClass() throws NullPointerException on a null target before navigation
                // starts.
                solraNorNg.getClass();
                AppNavigation.navigateUp(solraNorNg);
                // Unlike the other action cases, this returns null instead of Unit.INSTANCE.
                return null;
            }
            case 3: {
                Function0 callback = (Function0) t;
                // A null callback is tolerated and still yields Unit. Case 5 has no such check and
                // throws NullPointerException on null.
                if (callback != null) callback.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                OfferViewModel viewModel = (OfferViewModel) t;
                OfferModelViewIntent.SendOffer sendOffer = OfferModelViewIntent.SendOffer.INSTANCE;
                viewModel.emitIntent(sendOffer);
                return Unit.INSTANCE;
            }
            case 5: {
                Function1 callback = (Function1) t;
                PromoToggleAction.CollapseAction collapseAction = PromoToggleAction.CollapseAction.INSTANCE;
                callback.invoke(collapseAction);
                return Unit.INSTANCE;
            }
            case 6: return BuyerPurchaseCreationPresenter.getThresholdMaxValue((BuyerPurchaseCreationPresenter) t);
        }
        // default
        DeviceInfoImpl deviceInfo = (DeviceInfoImpl) t;
        // Any kind outside 0 to 6, negatives included, lands here and needs a DeviceInfoImpl
        // target.
        return DeviceInfoImpl.checkLowRamDevice$ads_impl_release(deviceInfo);
    }

    /**
     * Fixed at construction, this selects the branch invoke runs.
     */
    public final int kind;
    public final Object target;
}

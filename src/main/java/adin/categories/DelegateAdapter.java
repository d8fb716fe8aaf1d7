/*
 * Adapts one stored object to four unrelated callback interfaces, with each method casting target
 * to the type it needs and delegating to a static helper. Only the method matching the object
 * passed in is usable, and calling any other fails with a ClassCastException.
 */
package adin.categories;

import functions.ResultFilter;

import android.os.Bundle;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.fenlelia.messaging.core.inbox.ui.InboxFragment;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import it.subito.geoautocomplete.impl.LocationService;

public final class DelegateAdapter implements ResultFilter, SingleOnSubscribe, DoubleFunction, FragmentResultListener {

    /** Selects which fragment result behaviour applies to {@link #target}. */
    public final int kind;

    public final Object target;

    /**
     * Only onFragmentResult reads kind; the other callbacks ignore it.
     */
    public DelegateAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d10) {
        return Rgb.e((TransferParameters) this.target, d10);
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        // kind 0 treats target as a FragmentManager and clears the "cancel_request" result,
        // ignoring the key and bundle. Any other kind forwards both to the inbox fragment held in
        // target.
        switch (this.kind) {
            case 0:
                ((FragmentManager) this.target).clearFragmentResult("cancel_request");
                return;
            default:
                InboxFragment.B1((InboxFragment) this.target, str, bundle);
                return;
        }
    }

    @Override // functions.ResultFilter
    public final boolean test(Object thickContent) {
        return InAppMessageStreamManager.j((String) this.target, (CampaignProto.ThickContent) thickContent);
    }

    @Override // io.reactivex.SingleOnSubscribe
    public final void subscribe(SingleEmitter emitter) {
        LocationService.observeLocation((LocationService) this.target, emitter);
    }
}

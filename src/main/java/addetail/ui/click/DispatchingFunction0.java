/*
 * Packs several unrelated no-argument actions into one Function0. The constructor stores a target
 * object and an integer selector, and invoke casts the target to the type that selector expects.
 * Each case returns either a computed value or Unit.INSTANCE, so the result type differs per
 * selector: a pixel size, a cache directory, a state stream, an event or a flag. The target must
 * match the selector, and a mismatch fails with ClassCastException inside invoke, not at
 * construction.
 */
package addetail.ui.click;

import android.content.Context;
import android.os.BaseBundle;

import coil.util.j_2;

import it.subito.addetail.impl.ui.blocks.promote.AdPromoteView;
import it.subito.settings.tos.impl.TermsOfServiceViewModel;
import it.subito.signup.impl.SignUpConfirmEvent;
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnModelImpl;
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnViewIntent;
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsRoleSlideFragment;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of several actions on the target, chosen by the selector.
 */
public final class DispatchingFunction0 implements Function0 {
    public final int selector;
    public final Object target;

    public DispatchingFunction0(Object obj, int selectorIndex) {
        this.selector = selectorIndex;
        this.target = obj;
    }

    public final Object invoke() {
        int selectorIndex = this.selector;
        Object obj = this.target;
        // Any selector outside 0 to 5, including a negative one, falls to the default branch,
        // which expects a fragment.
        switch (selectorIndex) {
            case 0:
                AdPromoteView promoteView = (AdPromoteView) obj;
                int i = AdPromoteView.STABILITY_PARAMETERS;
                // The pixel size is boxed as an Integer because invoke must return Object.
                return Integer.valueOf(promoteView.getResources().getDimensionPixelSize(2131165962));
            case 1:
                ((BuyerItemReturnModelImpl) obj).emitIntent(BuyerItemReturnViewIntent.OnToolbarButtonClick.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                Context context = (Context) obj;
                int utilsValue = j_2.d_3;
                File cacheDir = context.getCacheDir();
                // getCacheDir can return null, and that case throws instead of returning null.
                // mkdirs creates the directory when absent, and its boolean result is not checked,
                // so an existing directory is returned as is.
                if (cacheDir != null) {
                    cacheDir.mkdirs();
                    return cacheDir;
                }
                throw new IllegalStateException("cacheDir == null");
            case 3:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            case 4:
                return TermsOfServiceViewModel.createStateStream((TermsOfServiceViewModel) obj);
            case 5:
                return SignUpConfirmEvent.buildEvent((SignUpConfirmEvent) obj);
            default:
                ManageMyTransactionsRoleSlideFragment.Companion companion = ManageMyTransactionsRoleSlideFragment.Companion;
                BaseBundle arguments = ((ManageMyTransactionsRoleSlideFragment) obj).getArguments();
                // A fragment with no arguments yields false, and getBoolean also gives false when
                // the key is absent.
                return Boolean.valueOf(arguments != null ? arguments.getBoolean("KEY_IS_BUYER_TAB") : false);
        }
    }
}

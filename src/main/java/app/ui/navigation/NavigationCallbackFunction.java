/*
 * Dispatches one Function0 class to eight navigation and UI actions chosen by variant, with target
 * cast to what each branch needs. Some branches return a value for the caller to use, such as a
 * NavController, an AnimatorSet, or whatever ErrorResourcesDelegateImpl.lowIcon and
 * ShopResultsAdapter.inflaterFrom return. The others perform a side effect and return Unit. Case 3
 * builds its animation but does not start it, so the caller is responsible for starting and
 * cancelling it.
 */
package app.ui.navigation;

import app.session.storage.CredentialStore;

import app.ui.binding6.EaseInterpolator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.animation.AccelerateInterpolator;

import androidx.navigation.Navigation;

import it.subito.addetail.impl.ui.adloader.AdDetailLoaderActivity;
import it.subito.addetail.impl.ui.blocks.favorite.view.AdFavoriteIntentionView;
import it.subito.addetail.impl.ui.blocks.favorite.view.AdFavoriteIntentionView.HideOnCancelListener;
import it.subito.addetail.impl.ui.blocks.favorite.view.AdFavoriteIntentionView.HideOnEndListener;
import it.subito.addetail.impl.ui.blocks.favorite.view.AdFavoriteIntentionView.ShowOnStartListener;
import it.subito.adin.impl.renbeto.utils.ErrorResourcesDelegateImpl;
import it.subito.cmp.impl.screen.CmpActivity;
import it.subito.cmp.impl.screen.CmpPrivacyActivity;
import it.subito.complaint.impl.presentation.description.ComplaintDescriptionViewIntent;
import it.subito.complaint.impl.presentation.description.ComplaintDescriptionViewModel;
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity;
import it.subito.shops.impl.detail.ShopResultsAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationCallbackFunction implements Function0 {
    public final int variant;
    public final Object target;

    /**
     * The runtime type of target must match the cast for the variant; a mismatch throws
     * ClassCastException when invoke runs, not here.
     */
    public NavigationCallbackFunction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.variant) {
            case 0:
                {
                    int stable = PhoneVerificationWidgetActivity.$stable;
                    // Looks up the NavController attached to the view with this id in the
                    // activity, so the activity's layout must already contain that navigation
                    // host, or the lookup throws.
                    return Navigation.findNavController((PhoneVerificationWidgetActivity) target, 2131363540);
                }
            case 1:
                // Unlike ViewCallbackFunction variant 1, which calls provideValue, this calls
                // provideOtherValue on the same kind of store.
                return CredentialStore.provideOtherValue((CredentialStore) target);
            case 2:
                {
                    int stable = CmpActivity.$stable;
                    // Because the activity serves as the Context, the explicit Intent can be
                    // started without FLAG_ACTIVITY_NEW_TASK, which a non-activity context would
                    // require.
                    Context context = (CmpActivity) target;
                    context.startActivity(new Intent(context, CmpPrivacyActivity.class));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    int stable = AdFavoriteIntentionView.$stable;
                    AdFavoriteIntentionView view = (AdFavoriteIntentionView) target;
                    // Each invoke reads the three timings from integer resources, widens them to
                    // long for the animator API and builds fresh animators.
                    long startDelay = view.getResources().getInteger(2131427459);
                    long showDuration = view.getResources().getInteger(2131427351);
                    long hideDuration = view.getResources().getInteger(2131427350);
                    // grow in, then shrink out
                    ObjectAnimator showScaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.0F, 1.0F});
                    ObjectAnimator showScaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.0F, 1.0F});
                    AnimatorSet showSet = new AnimatorSet();
                    // On an AnimatorSet, setInterpolator and setDuration are applied to each
                    // child, so both scale animators share this easing and the show duration.
                    showSet.setInterpolator(new EaseInterpolator());
                    showSet.setDuration(showDuration);
                    // The start delay is set only on the show half, so it postpones the grow step,
                    // and the hide half begins as soon as the show ends.
                    showSet.setStartDelay(startDelay);
                    showSet.playTogether(showScaleX, showScaleY);
                    ObjectAnimator hideScaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0F, 0.0F});
                    ObjectAnimator hideScaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0F, 0.0F});
                    AnimatorSet hideSet = new AnimatorSet();
                    // The accelerating easing makes the shrink speed up toward zero scale, and
                    // this half has no delay.
                    hideSet.setInterpolator(new AccelerateInterpolator());
                    hideSet.setDuration(hideDuration);
                    hideSet.playTogether(hideScaleX, hideScaleY);
                    // The total running time is startDelay + showDuration + hideDuration; with
                    // 100, 300 and 200 ms that is 600 ms, with the scale going from 0 to 1 and
                    // back to 0.
                    AnimatorSet sequence = new AnimatorSet();
                    // The listeners sit on the outer set, so the start, end and cancel events fire
                    // once for the whole sequence, not once per half.
                    sequence.addListener(new ShowOnStartListener(view));
                    sequence.addListener(new HideOnEndListener(view));
                    sequence.addListener(new HideOnCancelListener(view));
                    sequence.playSequentially(showSet, hideSet);
                    // Returned unstarted; the caller must call start().
                    return sequence;
                }
            case 4:
                return ErrorResourcesDelegateImpl.lowIcon((ErrorResourcesDelegateImpl) target);
            case 5:
                ((AdDetailLoaderActivity) target).onBackPressed();
                return Unit.INSTANCE;
            // Sends the report-send click intent to the view model and returns Unit.
            case 6:
                ((ComplaintDescriptionViewModel) target).handleIntent(ComplaintDescriptionViewIntent.OnSendReportClick.instance);
                return Unit.INSTANCE;
            // Every other variant value, including 7 or any negative value, treats target as a
            // ShopResultsAdapter and returns the result of inflaterFrom.
            default:
                return ShopResultsAdapter.inflaterFrom((ShopResultsAdapter) target);
        }
    }
}

/*
 * Supplies the user profile screen's content as a Compose lambda bound to one activity. On each
 * composition it observes the model's view state LiveData and builds remembered callbacks that
 * turn clicks into model intents or activity calls. It then passes the state and callbacks by
 * position to UserProfileContent. The replace groups around each remembered value must stay
 * balanced and in this order, because the composer matches remembered slots by position within
 * each group key.
 */
package it.subito.userprofile.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;

import app.compose.actions.RememberActions;
import handlers.ClickHandler;
import it.subito.userprofile.impl.ui.UserProfileContentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class UserProfileContentLambda implements Function2 {
    final UserProfileActivity activity;

    UserProfileContentLambda(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the mask equal 2, the caller is reporting that nothing changed.
        // If the composer also allows skipping, the whole body is skipped and the previous output
        // is kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The tracing calls run only while a trace is being recorded, and each start is paired
            // with the end at the bottom.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2123255307, intValue, -1, "it.subito.userprofile.impl.UserProfileActivity.onCreate.<anonymous>.<anonymous> (UserProfileActivity.kt:87)");
            }
            UserProfileActivity activity = this.activity;
            // Until the LiveData holds a value, the screen renders a freshly built
            // UserProfileViewState(0) instead of waiting for the model.
            UserProfileViewState value = (UserProfileViewState) LiveDataAdapterKt.observeAsState(activity.getModel().getViewState(), new UserProfileViewState(0), composer, 0).getValue();
            UserProfileViewModel model = activity.getModel();
            composer.startReplaceGroup(461767514);
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // AdClickFactory.INSTANCE is stored only on the first composition; later compositions
            // read the same object back from the slot, so no handler is created again.
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = AdClickFactory.INSTANCE;
                composer.updateRememberedValue(rememberedValue);
            }
            ClickHandler adClickHandler = (ClickHandler) rememberedValue;
            composer.endReplaceGroup();
            Function1 adClickAction = RememberActions.rememberBlockAction(activity, model, (Function1) adClickHandler, composer, 384);
            // Each input action is tied to the activity and the model and sends one fixed intent
            // singleton when it is invoked.
            Function0 textualReviewAction = RememberActions.rememberInputAction(activity, activity.getModel(), UserProfileViewIntent.TextualReviewClick.INSTANCE, composer, 384);
            UserProfileViewModel model2 = activity.getModel();
            composer.startReplaceGroup(461772610);
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                // FavoriteAdClickFactory.INSTANCE is remembered once in the same way as the ad
                // click handler above.
                rememberedValue2 = FavoriteAdClickFactory.INSTANCE;
                composer.updateRememberedValue(rememberedValue2);
            }
            ClickHandler favoriteAdClickHandler = (ClickHandler) rememberedValue2;
            composer.endReplaceGroup();
            Function1 favoriteAdClickAction = RememberActions.rememberBlockAction(activity, model2, (Function1) favoriteAdClickHandler, composer, 384);
            Function0 cyleRenAction = RememberActions.rememberInputAction(activity, activity.getModel(), UserProfileViewIntent.OnCyleRenClick.INSTANCE, composer, 384);
            Function0 brameLinAction = RememberActions.rememberInputAction(activity, activity.getModel(), UserProfileViewIntent.OnBrameLinClick.INSTANCE, composer, 384);
            Function0 reviewsAction = RememberActions.rememberInputAction(activity, activity.getModel(), UserProfileViewIntent.NumberOfReviewsClick.INSTANCE, composer, 384);
            Function0 dealsCounterAction = RememberActions.rememberInputAction(activity, activity.getModel(), UserProfileViewIntent.OnDealsCounterClick.INSTANCE, composer, 384);
            Function0 shareAction = RememberActions.rememberInputAction(activity, activity.getModel(), UserProfileViewIntent.OnShareClick.INSTANCE, composer, 384);
            UserProfileViewModel model3 = activity.getModel();
            composer.startReplaceGroup(461788288);
            boolean changedInstance = composer.changedInstance(activity);
            Object rememberedValue3 = composer.rememberedValue();
            // The back action is rebuilt whenever a different activity instance arrives, so the
            // remembered handler never calls onBackClicked on an old activity. The singleton
            // handlers above need no such check because they hold no activity.
            if (changedInstance || rememberedValue3 == companion.getEmpty()) {
                ActivityRefreshAction backAction = new ActivityRefreshAction(0, activity, UserProfileActivity.class, "onBackClicked", "onBackClicked()V", 0);
                composer.updateRememberedValue(backAction);
                rememberedValue3 = backAction;
            }
            ClickHandler backClickHandler = (ClickHandler) rememberedValue3;
            composer.endReplaceGroup();
            // Arguments are matched by position, not by name. The trailing null, 0 and 0 fill the
            // modifier slot and both changed masks, and the LoadMoreAds action comes last among
            // the callbacks.
            UserProfileContentKt.UserProfileContent(value, adClickAction, textualReviewAction, favoriteAdClickAction, cyleRenAction, brameLinAction, reviewsAction, dealsCounterAction, shareAction, RememberActions.rememberAction(model3, (Function0) backClickHandler, composer), RememberActions.rememberInputAction(activity, activity.getModel(), UserProfileViewIntent.LoadMoreAds.INSTANCE, composer, 384), null, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

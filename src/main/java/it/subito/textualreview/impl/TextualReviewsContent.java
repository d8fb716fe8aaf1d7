/*
 * Compose content lambda for the textual reviews screen. On each composition it observes the
 * model's view-state LiveData and, once a state exists, builds the screen callbacks and passes
 * them with that state to TextualReviewContent. The promotion-link, scroll-to-bottom and
 * deals-counter callbacks each send one fixed intent to the model through rememberInputAction. The
 * ReviewerNameClickAdapter handler goes through rememberBlockAction, and the close handler wraps
 * the activity. The two handlers built here are kept in the composer's remembered slots so that
 * recompositions reuse them.
 */
package it.subito.textualreview.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;

import app.compose.actions.RememberActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class TextualReviewsContent implements Function2 {
    final TextualReviewsActivity activity;

    TextualReviewsContent(TextualReviewsActivity textualReviewsActivity) {
        this.activity = textualReviewsActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Changed bits equal to 2 mean the caller reports no changed inputs. If the composer also
        // allows skipping, the body is skipped and the previous output stays.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(174344426, changed, -1, "it.subito.textualreview.impl.TextualReviewsActivity.onCreate.<anonymous>.<anonymous> (TextualReviewsActivity.kt:51)");
            }
            final TextualReviewsActivity textualReviewsActivity = this.activity;
            TextualReviewsViewState value = LiveDataAdapterKt.observeAsState(textualReviewsActivity.getModel().getViewStateSource(), composer, 0).getValue();
            // Nothing is drawn until the LiveData has emitted a first state, so a null value
            // leaves this group empty.
            if (value != null) {
                Function0 rememberInputAction = RememberActions.rememberInputAction(textualReviewsActivity, textualReviewsActivity.getModel(), TextualReviewsViewIntent.BrameLinPromotionLinkClick.INSTANCE, composer, 384);
                TextualReviewsViewModel model = textualReviewsActivity.getModel();
                composer.startReplaceGroup(1019179648);
                Object rememberedValue = composer.rememberedValue();
                Composer.Companion companion = Composer.Companion;
                // The adapter is a shared instance that does not depend on the activity, so it is
                // stored once and reused on every later recomposition.
                if (rememberedValue == companion.getEmpty()) {
                    rememberedValue = ReviewerNameClickAdapter.INSTANCE;
                    composer.updateRememberedValue(rememberedValue);
                }
                Function1 clickHandler = (Function1) rememberedValue;
                composer.endReplaceGroup();
                Function1 rememberBlockAction = RememberActions.rememberBlockAction(textualReviewsActivity, model, clickHandler, composer, 384);
                TextualReviewsViewModel model2 = textualReviewsActivity.getModel();
                composer.startReplaceGroup(1019182330);
                boolean changedInstance = composer.changedInstance(textualReviewsActivity);
                Object rememberedValue2 = composer.rememberedValue();
                // The handler is rebuilt on first composition and whenever the activity instance
                // changes, so the remembered handler never holds an outdated activity.
                if (changedInstance || rememberedValue2 == companion.getEmpty()) {
                    rememberedValue2 = new ActivityCloseAdapter(textualReviewsActivity);
                    composer.updateRememberedValue(rememberedValue2);
                }
                Function0 clickHandler2 = (Function0) rememberedValue2;
                composer.endReplaceGroup();
                // The arguments are positional, so the order of the five callbacks must match
                // TextualReviewContent's parameter list.
                TextualReviewContentKt.TextualReviewContent(value, rememberInputAction, rememberBlockAction, clickHandler2, RememberActions.rememberInputAction(textualReviewsActivity, textualReviewsActivity.getModel(), TextualReviewsViewIntent.OnScrollToBottom.INSTANCE, composer, 384), RememberActions.rememberInputAction(textualReviewsActivity, textualReviewsActivity.getModel(), TextualReviewsViewIntent.OnDealsCounterClick.INSTANCE, composer, 384), null, composer, 0, 64);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

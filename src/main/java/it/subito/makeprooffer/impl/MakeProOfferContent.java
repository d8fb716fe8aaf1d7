/*
 * Supplies the composable body of the make-pro-offer screen for its activity. On composition it
 * reads the user name, ad URN, original price and advertiser name as required extras, and the shop
 * name as an optional extra. It then remembers a close callback tied to the activity and hands
 * everything to MakeProOfferGraph. The skip check and the trace calls follow the Compose runtime
 * protocol around that body.
 */
package it.subito.makeprooffer.impl;

import app.fenritor.MakeProOfferGraphKt;
import app.ui3.IntentExtrasKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class MakeProOfferContent implements Function2 {
    final MakeProOfferActivity activity;

    MakeProOfferContent(MakeProOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips only when the low two bits of changed equal 2 and the composer allows skipping;
        // for example changed = 6 gives 6 & 3 = 2 and may skip, while changed = 1 gives 1 and
        // always runs the body.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2104563807, changed, -1, "it.subito.makeprooffer.impl.MakeProOfferActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (MakeProOfferActivity.kt:34)");
            }
            MakeProOfferActivity makeProOfferActivity = this.activity;
            String userName = IntentExtrasKt.getRequiredByteExtra(makeProOfferActivity, "EXTRA_USER_NAME", null);
            String adUrn = IntentExtrasKt.getRequiredByteExtra(makeProOfferActivity, "EXTRA_AD_URN", null);
            String originalPrice = IntentExtrasKt.getRequiredByteExtra(makeProOfferActivity, "EXTRA_ORIGINAL_PRICE", null);
            String sellerReferenceName = IntentExtrasKt.getOptionalByteExtra(makeProOfferActivity, "EXTRA_SHOP_NAME", null);
            String advertiserName = IntentExtrasKt.getRequiredByteExtra(makeProOfferActivity, "EXTRA_ADVERTISER_NAME", null);
            // When no shop name was passed, the advertiser name is used as the seller label
            // instead.
            if (sellerReferenceName == null) {
                sellerReferenceName = advertiserName;
            }
            composer.startReplaceGroup(-1568160766);
            boolean changedInstance = composer.changedInstance(makeProOfferActivity);
            Object rememberedValue = composer.rememberedValue();
            // The close lambda is rebuilt only when the activity instance changed or nothing was
            // remembered yet, so recompositions reuse one callback.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function0<Unit>) () -> {
                    // the close case of the shared app.ui.bindings4.ClickCallback (its other cases name unbuilt views)
                    makeProOfferActivity.finish();
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onCloseFlow = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // The ad URN goes before the user name here, unlike the order in which the extras are
            // read above.
            MakeProOfferGraphKt.MakeProOfferGraph(adUrn, userName, originalPrice, sellerReferenceName, onCloseFlow, null, null, null, composer, 0, 224);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

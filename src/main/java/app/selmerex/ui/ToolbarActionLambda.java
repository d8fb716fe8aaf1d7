/*
 * Renders the toolbar's navigation button. On a pass that is not skipped, it places a Material3
 * IconButton that calls the captured onBack callback when clicked, and uses the shared icon lambda
 * from ComposableSingletons as its content.
 */
package app.selmerex.ui;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ToolbarActionLambda implements Function2 {
   final Function0<Unit> onBack;

   ToolbarActionLambda(Function0<Unit> onBack) {
      this.onBack = onBack;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      int changed = ((Number) o1).intValue();
      // This check skips the body when the low two bits of the changed mask equal 2 and the
      // composer allows skipping; in any other case it composes.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1693006034, changed, -1, "it.subito.transactions.impl.actions.sellershowpurchase.stepone.composable.SellerKYCStepOneScaffold.<anonymous>.<anonymous> (SellerKYCStepOneScaffold.kt:110)");
         }
         // The icon wrapper is read from ComposableSingletons rather than built here, so it is not
         // recreated on every composition.
         ComposableLambda iconContent = ComposableSingletons.iconContent;
         // Apart from the click callback and the content, the IconButton arguments are left as
         // null or false, with the masks given as they are.
         IconButtonKt.IconButton(this.onBack, null, false, null, null, (Function2) iconContent, composer, 196608, 30);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
      return Unit.INSTANCE;
   }
}

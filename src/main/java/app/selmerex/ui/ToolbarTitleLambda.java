/*
 * Renders the step-one toolbar title. On a pass that is not skipped, it reads the theme colors and
 * typography from their composition locals, then draws the view state's toolbar text as one
 * Material3 Text with the theme text color, the h6 style, ellipsis overflow and a test tag. Each
 * theme read is wrapped in its own guarded trace pair inside the outer one.
 */
package app.selmerex.ui;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ToolbarTitleLambda implements Function2 {
   final SellerKYCStepOneViewState viewModel;

   ToolbarTitleLambda(SellerKYCStepOneViewState viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      // The second argument is the boxed changed mask, and only its low two bits decide whether to
      // skip.
      int changed = ((Number) o1).intValue();
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1053036816, changed, -1, "it.subito.transactions.impl.actions.sellershowpurchase.stepone.composable.SellerKYCStepOneScaffold.<anonymous>.<anonymous> (SellerKYCStepOneScaffold.kt:119)");
         }
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
         }
         // Reading LocalColors and LocalTypography through the composer makes the title recompose
         // when the theme provides new values.
         CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
         // The color is a packed long, as Compose colors are; it is passed straight to Text as its
         // color argument.
         long textColor = colors.getTextColor();
         // Overflow is set to ellipsis, so text too long for the toolbar is cut with an ellipsis
         // instead of overflowing.
         int ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
         }
         Typography typography = (Typography) composer.consume(ThemeKt.getLocalTypography());
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
         TextStyle h6 = typography.getH6();
         // The text is read from the view state on each pass that is not skipped. The test tag
         // lets UI tests find the title; changing that string would break any test that looks for
         // it.
         TextKt.Text__4IGK_g(this.viewModel.getToolbarText(), TestTagKt.testTag(Modifier.Companion, "stepOneToolbarTitleTestTag"), textColor, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 0, 0, null, h6, composer, 48, 48, 63480);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
      return Unit.INSTANCE;
   }
}

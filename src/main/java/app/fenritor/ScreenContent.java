/*
 * Captures all inputs of one MakeProOfferGraph call and, when invoked with a Composer, replays
 * that call with them, so the composable can run again with identical arguments.
 */
package app.fenritor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
   public final String screenTitle;
   public final String proDescription;
   public final String offerDescription;
   public final String hyperlink;
   public final Function0 onHyperlinkClicked;
   public final Modifier modifier;
   public final NavHostController $navController;
   public final String $tag;
   /**
    * Changed flags captured with the arguments; invoke rebuilds its flags from these alone.
    */
   public final int $changedFlags;

   public ScreenContent(String screenTitle, String proDescription, String offerDescription, String hyperlink, Function0 onHyperlinkClicked, Modifier modifier, NavHostController navController, String tag, int changedFlags) {
      this.screenTitle = screenTitle;
      this.proDescription = proDescription;
      this.offerDescription = offerDescription;
      this.hyperlink = hyperlink;
      this.onHyperlinkClicked = onHyperlinkClicked;
      this.modifier = modifier;
      this.$navController = navController;
      this.$tag = tag;
      this.$changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer) composer;
      // Sets the lowest bit on the captured flags and lets updateChangedFlags adjust them; the
      // changed argument passed to invoke plays no part.
      int $dirty = RecomposeScopeImplKt.updateChangedFlags($changedFlags | 1);
      // Every argument is supplied, so no default bit is set.
      MakeProOfferGraphKt.MakeProOfferGraph(screenTitle, proDescription, offerDescription, hyperlink, onHyperlinkClicked, modifier, $navController, $tag, $composer, $dirty, 0);
      // Returns Unit because the replayed composable yields no value.
      return Unit.INSTANCE;
   }
}

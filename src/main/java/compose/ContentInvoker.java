/*
 * Captures the arguments of a PasswordStrengthMeterColumn call and replays that call whenever it
 * is invoked with a composer and a changed value.
 */
package compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
   public final Priority content;
   public final Modifier modifier;
   public final int flags;
   public final int defaultFlags;

   public ContentInvoker(Priority content, Modifier modifier, int flags, int defaultFlags) {
      this.content = content;
      this.modifier = modifier;
      this.flags = flags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      Composer composer = (Composer)composerObj;
      // The changed argument is unboxed but unused; instead the captured flags with the lowest bit
      // set go through updateChangedFlags, e.g. flags 6 become 7 first.
      byte forceFlag = 1;
      ((Integer)changedObj).intValue();
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | forceFlag);
      PasswordStrengthMeterKt.PasswordStrengthMeterColumn(this.content, this.modifier, composer, changedFlags, this.defaultFlags);
      return Unit.INSTANCE;
   }
}

/*
 * Two stateless view states, Empty and Loading, each with a shared instance, under an abstract
 * base with no fields.
 */
package compose;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 1
)
public abstract class ViewState2 {
   private ViewState2() {
   }

   // Constructor used by the subclasses; the argument is ignored.
   public ViewState2(int marker) {
      this();
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class Empty extends ViewState2 {
      /**
       * equals is not overridden, so compare by type or by identity with instance; a new Empty(0)
       * does not equal it.
       */
      @NotNull
      public static final Empty instance = new Empty(0);

      public Empty(int marker) {
         super(marker);
      }
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class Loading extends ViewState2 {
      @NotNull
      public static final Loading instance = new Loading(0);

      public Loading(int marker) {
         super(marker);
      }
   }
}

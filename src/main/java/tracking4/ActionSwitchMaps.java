package tracking4;

import screen.ScreenType;

public final class ActionSwitchMaps {
   public static final int[] $SwitchMap$td$d;

   // Maps enum ordinals to the case indices used by switch statements.
   static {
      int[] map = new int[ScreenType.values().length];
      // A missing AD_DETAIL constant is swallowed and leaves its slot at 0, the default case.
      try {
         map[ScreenType.AD_DETAIL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$td$d = map;
   }
}

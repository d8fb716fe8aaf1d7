/*
 * Models the main screen's five tabs as a fixed set of subclasses, each with one shared instance.
 * Every instance is built with the argument 0, and the base constructor ignores its int. Tabs are
 * therefore told apart only by their class, not by any stored value.
 */
package it.subito.main.impl;

import org.jetbrains.annotations.NotNull;

public abstract class MainTab {

    public static final class FirstTab extends MainTab {

        @NotNull
        public static final MainTab.FirstTab instance = new MainTab.FirstTab(0);

      public FirstTab(int i) {
        super(i);
      }
    }

    public static final class SecondTab extends MainTab {

        @NotNull
        public static final MainTab.SecondTab instance = new MainTab.SecondTab(0);

      public SecondTab(int i) {
        super(i);
      }
    }

    public static final class ThirdTab extends MainTab {

        @NotNull
        public static final MainTab.ThirdTab instance = new MainTab.ThirdTab(0);

      public ThirdTab(int i) {
        super(i);
      }
    }

    public static final class FourthTab extends MainTab {

        @NotNull
        public static final MainTab.FourthTab instance = new MainTab.FourthTab(0);

      public FourthTab(int i) {
        super(i);
      }
    }

    public static final class FifthTab extends MainTab {

        @NotNull
        public static final MainTab.FifthTab instance = new MainTab.FifthTab(0);

      public FifthTab(int i) {
        super(i);
      }
    }

  /**
   * The int is neither stored nor checked, so whatever value a subclass passes has no effect.
   */
  public MainTab(int i) {}
}

/*
 * Defines an abstract action type with five empty subclasses, each exposing one shared INSTANCE
 * built with argument 0. Each public constructor ignores its int and chains to the private
 * no-argument constructor, so the subclasses carry no state, and two instances of one subclass
 * compare only by identity because equals is not overridden.
 */
package app.actions2;

import org.jetbrains.annotations.NotNull;

public abstract class Action2 {
    /**
     * The int is never read; this constructor only opens a public path to the private one.
     */
    public Action2(int i) {
        this();
    }

    private Action2() {}

    public static final class ActionOne extends Action2 {
        @NotNull
        public static final Action2.ActionOne INSTANCE = new Action2.ActionOne(0);

        public ActionOne(int i) {
            super(i);
        }
    }

    public static final class ActionTwo extends Action2 {
        @NotNull
        public static final Action2.ActionTwo INSTANCE = new Action2.ActionTwo(0);

        public ActionTwo(int i) {
            super(i);
        }
    }

    public static final class ActionThree extends Action2 {
        @NotNull
        public static final Action2.ActionThree INSTANCE = new Action2.ActionThree(0);

        public ActionThree(int i) {
            super(i);
        }
    }

    public static final class ActionFour extends Action2 {
        @NotNull
        public static final Action2.ActionFour INSTANCE = new Action2.ActionFour(0);

        public ActionFour(int i) {
            super(i);
        }
    }

    public static final class ActionFive extends Action2 {
        @NotNull
        public static final Action2.ActionFive INSTANCE = new Action2.ActionFive(0);

        public ActionFive(int i) {
            super(i);
        }
    }
}

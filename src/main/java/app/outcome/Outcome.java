/*
 * Models a three-way outcome as an abstract base with nested Success, Failure and Pending
 * subclasses, each exposing a shared instance built with a marker argument of 0.
 */
package app.outcome;

import org.jetbrains.annotations.NotNull;

public abstract class Outcome {

    // The int argument is only a marker; its value is not used.
    public Outcome(int i) {
        this();
    }

    /**
     * Every construction path ends in this empty constructor, and no class here holds fields, so
     * instances differ only by their class.
     */
    private Outcome() {}

    public static final class Success extends Outcome {
        @NotNull
        public static final Success instance = new Success(0);

        public Success(int i) {
            super(i);
        }
    }

    public static final class Failure extends Outcome {
        @NotNull
        public static final Failure instance = new Failure(0);

        public Failure(int i) {
            super(i);
        }
    }

    public static final class Pending extends Outcome {
        @NotNull
        public static final Pending instance = new Pending(0);

        public Pending(int i) {
            super(i);
        }
    }
}

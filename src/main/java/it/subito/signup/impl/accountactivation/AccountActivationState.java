/*
 * Models the account activation view state as a closed set of singleton values: Idle, plus four
 * message states that each carry four fixed ids for icon, title, message and button. The private
 * constructors limit subclasses to the nested classes, so these five concrete states are the whole
 * set a handler must cover. Each state overrides equals, hashCode and toString, so any two values
 * of one class compare equal and print as the class name.
 */
package it.subito.signup.impl.accountactivation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.mvi.ViewState2;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class AccountActivationState implements ViewState2 {
    /**
     * Private, so only classes nested inside this one can extend it.
     */
    private AccountActivationState() {}

    @StabilityInferred(parameters = 1)
    public static final class Idle extends AccountActivationState {

        /**
         * The shared value; because the constructor below is private, no other Idle can be created
         * outside this class.
         */
        public static final @NotNull Idle INSTANCE = new Idle();

        private Idle() {}

        /**
         * Equality depends on type alone because Idle has no fields to compare.
         */
        @Override
        public boolean equals( Object other) {
            if (this == other) return true;
            if ( !(other instanceof Idle)) return false;


            return true;
        }

        @Override
        public int hashCode() {
            // A fixed constant, which stays consistent with equals because every Idle is equal to
            // every other.
            return 1854350543;
        }

        @Override
        public @NotNull String toString() {
            return "Idle";
        }
    }

    @StabilityInferred(parameters = 1)
    public abstract static class ActivationMessageState extends AccountActivationState {

        /**
         * Set once by each subclass's constructor call and never changed afterwards; callers read
         * them through the getters below.
         */
        private final int iconRes;
        private final int titleRes;
        private final int messageRes;
        private final int buttonRes;

        /**
         * The parameter order is icon, title, message, button, and each subclass passes its
         * literals in that order, so swapping two of them would silently return the wrong id from
         * a getter.
         */
        private ActivationMessageState(int iconRes, int titleRes, int messageRes, int buttonRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.buttonRes = buttonRes;
        }

        public final int getButtonRes() {
            return this.buttonRes;
        }

        public final int getIconRes() {
            return this.iconRes;
        }

        public final int getMessageRes() {
            return this.messageRes;
        }

        public final int getTitleRes() {
            return this.titleRes;
        }

        @StabilityInferred(parameters = 1)
        public static final class AlreadyActivated extends ActivationMessageState {

            public static final @NotNull AlreadyActivated INSTANCE = new AlreadyActivated();

            /**
             * Hands the parent four fixed ids in icon, title, message, button order, so every
             * AlreadyActivated value reports the same ids.
             */
            private AlreadyActivated() { super(2131231297, 2132017415, 2132017414, 2132017413); }

            @Override
            public boolean equals( Object other) {
                if (this == other) return true;
                if ( !(other instanceof AlreadyActivated)) return false;


                return true;
            }

            @Override
            public int hashCode() {
                return 1117781860;
            }

            @Override
            public @NotNull String toString() {
                return "AlreadyActivated";
            }
        }

        @StabilityInferred(parameters = 1)
        public static final class ToBeVerified extends ActivationMessageState {

            public static final @NotNull ToBeVerified INSTANCE = new ToBeVerified();

            /**
             * Follows the same pattern, so callers read the ids from the getters instead of
             * choosing them.
             */
            private ToBeVerified() { super(2131231271, 2132019940, 2132019939, 2132019938); }

            @Override
            public boolean equals( Object other) {
                if (this == other) return true;
                if ( !(other instanceof ToBeVerified)) return false;


                return true;
            }

            @Override
            public int hashCode() {
                return -170718831;
            }

            @Override
            public @NotNull String toString() {
                return "ToBeVerified";
            }
        }

        @StabilityInferred(parameters = 1)
        public static final class NotAuthorized extends ActivationMessageState {

            public static final @NotNull NotAuthorized INSTANCE = new NotAuthorized();

            /**
             * Fixed ids again, so all NotAuthorized values render identically.
             */
            private NotAuthorized() { super(2131232155, 2132020040, 2132020039, 2132020038); }

            @Override
            public boolean equals( Object other) {
                if (this == other) return true;
                if ( !(other instanceof NotAuthorized)) return false;


                return true;
            }

            @Override
            public int hashCode() {
                return -331988573;
            }

            @Override
            public @NotNull String toString() {
                return "NotAuthorized";
            }
        }

        @StabilityInferred(parameters = 1)
        public static final class GenericError extends ActivationMessageState {

            public static final @NotNull GenericError INSTANCE = new GenericError();

            private GenericError() { super(2131231288, 2132018387, 2132018384, 2132018383); }

            /**
             * As in the other states, equality is by type only.
             */
            @Override
            public boolean equals( Object other) {
                if (this == other) return true;
                if ( !(other instanceof GenericError)) return false;


                return true;
            }

            @Override
            public int hashCode() {
                // A fixed hash that agrees with the type-only equality above.
                return -769030404;
            }

            @Override
            public @NotNull String toString() {
                return "GenericError";
            }
        }
    }
}

/*
 * Abstract checked exception with two nested singleton subclasses. Each subclass has a private
 * constructor and builds its INSTANCE in a static block, so that object is the only one of its
 * type.
 */
package it.subito.syvonex.api.model.exception;

import org.jetbrains.annotations.NotNull;

public abstract class UserAdsException extends Exception {
    /**
     * The int argument is ignored; it gives the subclasses a constructor they can call that
     * reaches the private no-argument one.
     */
    public UserAdsException(int i) {
        this();
    }

    private UserAdsException() {
    }

    public static final class UserNotLoggedException extends UserAdsException {
        @NotNull
        public static final UserAdsException.UserNotLoggedException INSTANCE;

        private UserNotLoggedException() {
            super(0);
        }

        static {
            INSTANCE = new UserAdsException.UserNotLoggedException();
        }
    }

    public static final class AdNotFoundException extends UserAdsException {
        @NotNull
        public static final UserAdsException.AdNotFoundException INSTANCE;

        private AdNotFoundException() {
            super(0);
        }

        static {
            INSTANCE = new UserAdsException.AdNotFoundException();
        }
    }
}

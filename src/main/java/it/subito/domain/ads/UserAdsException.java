/*
 * Abstract checked exception with three final nested subclasses, each built only through its own
 * private constructor, so no outside code can create them.
 */
package it.subito.domain.ads;

public abstract class UserAdsException extends Exception {

    /**
     * The int argument is ignored; it only gives subclasses a constructor they can call that
     * reaches the private no-argument one.
     */
    public UserAdsException(int i) {
        this();
    }

    private UserAdsException() {
    }

    public static final class Unknown extends UserAdsException {
        static {
            new Unknown();
        }

        private Unknown() {
            super(0);
        }
    }

    public static final class UserNotLoggedIn extends UserAdsException {
        static {
            new UserNotLoggedIn();
        }

        private UserNotLoggedIn() {
            super(0);
        }
    }

    public static final class NetworkError extends UserAdsException {
        static {
            new NetworkError();
        }

        private NetworkError() {
            super(0);
        }
    }
}

/*
 * Closed set of named session flags, each wrapping one boolean: a network-availability flag and a
 * user-logged-in flag. The base class holds the fixed name each subclass constructor passes up,
 * and the subclasses add value equality, hashing and a readable toString over their boolean.
 */
package app.session.state;


import org.jetbrains.annotations.NotNull;

public abstract sealed class SessionFlag permits SessionFlag.NetworkAvailableFlag, SessionFlag.UserLoggedFlag {

    @NotNull
    private final String name;

    public static final class NetworkAvailableFlag extends SessionFlag {
        private final boolean networkAvailable;

        @NotNull
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("IsNetworkAvailable(isNetworkAvailable=");
            return sb.append(networkAvailable).append(")").toString();
        }

        /**
         * Only the boolean is compared; the name is fixed per subclass, so two
         * NetworkAvailableFlag(true) instances are equal.
         */
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof NetworkAvailableFlag)) {
                return false;
            }
            NetworkAvailableFlag networkAvailableFlag = (NetworkAvailableFlag) object;
            return networkAvailable == networkAvailableFlag.networkAvailable;
        }

        public final boolean getNetworkAvailable() {
            return networkAvailable;
        }

        /**
         * Consistent with equals because only the boolean is hashed, so NetworkAvailableFlag(true)
         * and UserLoggedFlag(true) share a hash but are never equal.
         */
        public final int hashCode() {
            return Boolean.hashCode(networkAvailable);
        }

        public NetworkAvailableFlag(boolean isNetworkAvailable) {
            super("is_network_available");
            this.networkAvailable = isNetworkAvailable;
        }
    }

    public static final class UserLoggedFlag extends SessionFlag {
        private final boolean userLogged;

        @NotNull
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("IsUserLogged(isUserLogged=");
            return sb.append(userLogged).append(")").toString();
        }

        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Comparing against the other subclass is always false even when both booleans match,
            // because instanceof rejects it.
            if (!(object instanceof UserLoggedFlag)) {
                return false;
            }
            UserLoggedFlag userLoggedFlag = (UserLoggedFlag) object;
            return userLogged == userLoggedFlag.userLogged;
        }

        public final boolean getUserLogged() {
            return userLogged;
        }

        public final int hashCode() {
            return Boolean.hashCode(userLogged);
        }

        public UserLoggedFlag(boolean isUserLogged) {
            super("is_user_logged");
            this.userLogged = isUserLogged;
        }
    }

    /**
     * Only the two permitted subclasses can reach this, since the class is abstract and sealed,
     * and each passes its own constant name.
     */
    public SessionFlag(String name) {
        this.name = name;
    }

    @NotNull
    public final String getName() {
        return name;
    }
}

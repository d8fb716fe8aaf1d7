// Stand-in for the Didomi consent SDK (not served by any registry): see stubs/README.md.
package io.didomi.sdk.models;

import java.util.Set;

/** The user's consent: the purpose and vendor ids that are enabled and disabled. */
public class UserStatus {
    private final Scope purposes;
    private final Scope vendors;

    public UserStatus(Scope purposes, Scope vendors) {
        this.purposes = purposes;
        this.vendors = vendors;
    }

    public Scope getPurposes() {
        return purposes;
    }

    public Scope getVendors() {
        return vendors;
    }

    /** The ids of one kind (purposes or vendors). */
    public static class Scope {
        private final Ids global;

        public Scope(Ids global) {
            this.global = global;
        }

        public Ids getGlobal() {
            return global;
        }
    }

    public static class Ids {
        private final Set<String> enabled;
        private final Set<String> disabled;

        public Ids(Set<String> enabled, Set<String> disabled) {
            this.enabled = enabled;
            this.disabled = disabled;
        }

        public Set<String> getEnabled() {
            return enabled;
        }

        public Set<String> getDisabled() {
            return disabled;
        }
    }
}

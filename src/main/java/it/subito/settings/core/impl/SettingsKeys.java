/*
 * Models a fixed set of settings keys as eight nested singleton subclasses of an abstract base,
 * together with a separate list of string keys. Callers compare against a subclass INSTANCE or
 * read the strings through getKeys. Nothing in the code ties a key object to its string.
 */
package it.subito.settings.core.impl;

import kotlin.collections.CollectionsKt;
import java.util.List;


import org.jetbrains.annotations.NotNull;

public abstract class SettingsKeys {
    /**
     * A public constant equal to 0 that nothing in this class reads.
     */
    public static final int VERSION = 0;

    // Keys of all settings entries
    @NotNull
    private static final List<String> KEYS = CollectionsKt.listOf(new String[]{"setting_key_billing_data", "setting_key_change_password", "setting_key_logout",
            "setting_key_notifications", "setting_key_payout_info", "setting_key_home_address",
            "setting_key_privacy", "setting_key_user_data"});

    public static final class BillingKey extends SettingsKeys {

        @NotNull
        public static final BillingKey INSTANCE = new BillingKey(0);

        public BillingKey(int i) {
            super(i);
        }
    }

    public static final class ChangePasswordKey extends SettingsKeys {

        @NotNull
        public static final ChangePasswordKey INSTANCE = new ChangePasswordKey(0);

        public ChangePasswordKey(int i) {
            super(i);
        }
    }

    public static final class LogoutKey extends SettingsKeys {

        @NotNull
        public static final LogoutKey INSTANCE = new LogoutKey(0);

        public LogoutKey(int i) {
            super(i);
        }
    }

    public static final class NotificationsKey extends SettingsKeys {

        @NotNull
        public static final NotificationsKey INSTANCE = new NotificationsKey(0);

        public NotificationsKey(int i) {
            super(i);
        }
    }

    public static final class PayoutInfoKey extends SettingsKeys {

        @NotNull
        public static final PayoutInfoKey INSTANCE = new PayoutInfoKey(0);

        public PayoutInfoKey(int i) {
            super(i);
        }
    }

    public static final class HomeAddressKey extends SettingsKeys {

        @NotNull
        public static final HomeAddressKey INSTANCE = new HomeAddressKey(0);

        public HomeAddressKey(int i) {
            super(i);
        }
    }

    public static final class PrivacyKey extends SettingsKeys {

        @NotNull
        public static final PrivacyKey INSTANCE = new PrivacyKey(0);

        public PrivacyKey(int i) {
            super(i);
        }
    }

    public static final class UserDataKey extends SettingsKeys {

        @NotNull
        public static final UserDataKey INSTANCE = new UserDataKey(0);

        public UserDataKey(int i) {
            super(i);
        }
    }

    /**
     * The int constructor only forwards here and ignores its argument. Because that constructor is
     * public, subclasses declared outside this class can also extend the base.
     */
    private SettingsKeys() {
    }

    public SettingsKeys(int i) {
        this();
    }

    public static final List<String> getKeys() {
        return KEYS;
    }
}

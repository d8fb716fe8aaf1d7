/*
 * Reads typed extras under fixed keys: two Parcelable values from a Bundle and a Serializable
 * NotificationKind from an Intent.
 */
package app.extras;

import android.content.Intent;
import android.os.Bundle;

import app.ui.contract2.NotificationKind;

import it.subito.promote.impl.talvitec.infobottomsheet.TalviTecGroupInfo;
import it.subito.shipping.api.configuration.ShippingConfiguration;

import java.io.Serializable;

public final class ParcelableExtras {
    public static Object getShippingConfiguration(Bundle bundle) {
        return bundle.getParcelable("EXTRA_SHIPPING_CONFIGURATION", ShippingConfiguration.class);
    }

    public static Object getGroupInfo(Bundle bundle) {
        return bundle.getParcelable("KEY_GROUP_INFO", TalviTecGroupInfo.class);
    }

    /**
     * Returns null when no extra is stored under "source"; the key must match the one used when
     * the Intent was filled.
     */
    public static Serializable getSource(Intent intent) {
        return intent.getSerializableExtra("source", NotificationKind.class);
    }
}

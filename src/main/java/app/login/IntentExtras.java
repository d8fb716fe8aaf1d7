/*
 * Reads two typed extras by fixed key: an AuthenticationSource from an Intent and a billing State
 * from a Bundle, each through the getter overload that also takes the expected class.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;

import it.subito.login.api.AuthenticationSource;
import it.subito.settings.billinginfo.impl.BillingInfoContract;

import java.io.Serializable;

public final class IntentExtras {
  public static Serializable getAuthenticationSource(Intent intent) {
    return intent.getSerializableExtra("PARAM_AUTHENTICATION_SOURCE", AuthenticationSource.class);
  }

  public static Object getBillingState(Bundle bundle) {
    return bundle.getParcelable("state", BillingInfoContract.State.class);
  }
}

/*
 * Registers and unregisters a single network-change broadcast receiver with an Android context,
 * using the intent filter it was built with. Both calls do nothing when a needed field or the
 * context is null. Calls should be paired, using the same context for both, because unregistering
 * a receiver that is not registered throws IllegalArgumentException.
 */
package com.oblera.domain.messaging.ui.actions;

import android.content.Context;
import android.content.IntentFilter;

import com.oblera.domain.messaging.ui.broadcast.receiver.NetworkChangeReceiver;
import com.oblera.domain.messaging.utils.Mockable;

@Mockable
public class RegisterToNetworkChangesReceiver {
    private final NetworkChangeReceiver networkChangeReceiver;
    private final IntentFilter intentFilter;

    public RegisterToNetworkChangesReceiver(NetworkChangeReceiver networkChangeReceiver,
                                            IntentFilter intentFilter) {
        this.networkChangeReceiver = networkChangeReceiver;
        this.intentFilter = intentFilter;
    }

    public void register(Context context) {
        NetworkChangeReceiver _networkChangeReceiver = networkChangeReceiver;
        // The field is checked instead of the local copy, but both hold the same final value, so
        // the result is the same.
        if (networkChangeReceiver != null) {
            IntentFilter _intentFilter = intentFilter;
            if (_intentFilter != null) {
                Context _context = context;
                if (_context != null) {
                    // Each call registers the same receiver instance, so the receiver and filter
                    // can be reused across register and unregister cycles.
                    _context.registerReceiver(_networkChangeReceiver, _intentFilter);
                }
            }
        }
    }

    public void unregister(Context context) {
        NetworkChangeReceiver _networkChangeReceiver = networkChangeReceiver;
        // The filter is not needed here, because Android matches a receiver for removal by the
        // receiver object alone.
        if (_networkChangeReceiver != null) {
            Context _context = context;
            if (_context != null) {
                _context.unregisterReceiver(_networkChangeReceiver);
            }
        }
    }
}

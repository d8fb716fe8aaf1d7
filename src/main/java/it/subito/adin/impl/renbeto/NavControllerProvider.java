/*
 * Supplies, as a no-argument function, the NavController of the given activity's navigation host
 * container, looked up again on every invoke call.
 */
package it.subito.adin.impl.renbeto;

import androidx.navigation.ActivityKt;

import it.subito.adin.impl.R;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function0;

public final class NavControllerProvider implements Function0 {

    public final RenbeToActivity activity;

    public NavControllerProvider(RenbeToActivity renbeToActivity) {
        this.activity = renbeToActivity;
    }

    @Override
    public final Object invoke() {
        KProperty<Object>[] properties = RenbeToActivity.delegatedProperties;
        // findNavController throws if no NavController is attached to that container view.
        return ActivityKt.findNavController(this.activity, R.id.nav_host_fragment_container);
    }
}

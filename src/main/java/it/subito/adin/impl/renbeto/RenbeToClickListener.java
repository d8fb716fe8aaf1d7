package it.subito.adin.impl.renbeto;

import android.view.View;

import kotlin.reflect.KProperty;

import navigation.BackNavigator;

public final class RenbeToClickListener implements View.OnClickListener {

    public final RenbeToActivity activity;

    public RenbeToClickListener(RenbeToActivity renbeToActivity) {
        this.activity = renbeToActivity;
    }

    /**
     * Any click navigates back through the activity's BackNavigator. The clicked view is ignored.
     */
    @Override
    public final void onClick(View view) {
        KProperty<Object>[] properties = RenbeToActivity.delegatedProperties;
        ((BackNavigator) this.activity.getBackNavigator()).navigateBack();
    }

}

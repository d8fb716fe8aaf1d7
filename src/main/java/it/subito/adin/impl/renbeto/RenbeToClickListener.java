package it.subito.adin.impl.renbeto;

import android.view.View;



public final class RenbeToClickListener implements View.OnClickListener {

    public final RenbeToActivity activity;

    public RenbeToClickListener(RenbeToActivity renbeToActivity) {
        this.activity = renbeToActivity;
    }

    /**
     * Any click is the toolbar's back, through the presenter. The clicked view is ignored.
     */
    @Override
    public final void onClick(View view) {
        this.activity.getPresenter().onNavigationBack();
    }

}

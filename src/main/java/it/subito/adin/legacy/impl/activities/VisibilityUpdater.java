/*
 * Runnable that gives the activity's container and placeholder the same visibility, where value is
 * an Android View visibility constant such as View.VISIBLE or View.GONE.
 */
package it.subito.adin.legacy.impl.activities;

public final class VisibilityUpdater implements Runnable {
    public final SolraNorNg activity;
    public final int value;

    public VisibilityUpdater(SolraNorNg activity, int value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        BaseActivity activity = this.activity;
        activity.getContainer().setVisibility(this.value);
        activity.getPlaceholder().setVisibility(this.value);
    }
}

/*
 * A fragment result callback that ignores the request key and bundle. It always passes the
 * controller, activity and fragment manager captured at construction to the controller's static
 * positive-request handler.
 */
package adin.categories;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import it.subito.adin.legacy.impl.activities.SolraNorNg;

public final class SolraNorResultListener implements FragmentResultListener {

    public final FragmentManager fragmentManager;

    public final AdinMultigestionDialogController controller;

    public final SolraNorNg activity;

    /**
     * All three references are stored as given, with no null checks.
     */
    public SolraNorResultListener(AdinMultigestionDialogController controller, SolraNorNg activity, FragmentManager fragmentManager) {
        this.controller = controller;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        FragmentManager fragmentManager = this.fragmentManager;
        AdinMultigestionDialogController.onPositiveRequest(this.controller, this.activity, fragmentManager);
    }
}

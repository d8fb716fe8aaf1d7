/*
 * Gives the app's dialog fragments a lazily built network client and a way to hand results back to
 * a target fragment. Subclasses call deliverResult or deliverResultCode, which do nothing unless a
 * target fragment was set.
 */
package it.subito.fragments.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDialogFragment;

import it.subito.Subito;
import it.subito.networking.DefaultRequestFactory;
import it.subito.networking.ProfileRequestManager;
import it.subito.v2.common.BaseActivity;

public class BaseDialogFragment extends AppCompatDialogFragment {

    private ProfileRequestManager networkClient;

    /**
     * Synchronized so that concurrent first calls build only one client per fragment. An activity
     * of this BaseActivity type supplies its login factory; any other activity falls back to
     * DefaultRequestFactory.
     */
    public synchronized ProfileRequestManager getNetworkClient() {
        if (networkClient == null) {
            FragmentActivity activity = getActivity();
            networkClient = (activity instanceof BaseActivity
                    ? ((BaseActivity) activity).createLoginFactory()
                    : new DefaultRequestFactory())
                    .create(Subito.context, getActivity(), this);
        }
        return networkClient;
    }

    protected void deliverResult(int resultCode, Bundle result) {
        // With no target fragment the result is silently dropped; the result bundle becomes the
        // extras of a new Intent passed as onActivityResult data.
        Fragment target = getTargetFragment();
        if (target != null) {
            Intent data = new Intent();
            data.putExtras(result);
            target.onActivityResult(getTargetRequestCode(), resultCode, data);
        }
    }

    protected void deliverResultCode(int resultCode) {
        deliverResult(resultCode, Bundle.EMPTY);
    }

}

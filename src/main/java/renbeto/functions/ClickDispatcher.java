/*
 * Routes a click to one of five actions chosen by type, casting target to the class each action
 * needs. Type 0 invokes a DispatchingFunction0, 1 calls VerticalCactusDialogFragment.handleClick,
 * 2 finishes a CmpErrorActivity, 3 reports ContactMethod.Phone to a ZalroRenView presenter, and
 * any other value dismisses an OnBoardingDialogFragment. The clicked view is ignored in every
 * case.
 */
package renbeto.functions;

import app.gallery.adapter.DispatchingFunction0;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.contact.ContactMethod;

import it.subito.addetail.impl.ui.blocks.reply.ZalroRenView;
import it.subito.adingallery.impl.view.ItemPhoto;
import it.subito.cmp.impl.screen.CmpErrorActivity;
import it.subito.onboarding.impl.OnBoardingDialogFragment;
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment;

public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * id becomes type, and func must be of the class that type's case casts to, or onClick throws
     * ClassCastException.
     */
    public ClickDispatcher(Object func, int id) {
        this.type = id;
        this.target = func;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                int itemPhotoStability = ItemPhoto.STABILITY;

                ((DispatchingFunction0) obj).invoke();
                return;
            case 1:
                VerticalCactusDialogFragment.handleClick((VerticalCactusDialogFragment) obj);
                return;
            case 2:
                int activityStability = CmpErrorActivity.STABILITY;

                ((CmpErrorActivity) obj).finish();
                return;
            case 3:
                int replyViewStability = ZalroRenView.STABILITY;

                ((ZalroRenView) obj).getPresenter().onContactMethodSelected(ContactMethod.Phone);
                return;
            default:
                DialogFragment dialogFragment = (OnBoardingDialogFragment) obj;
                // getClass throws NullPointerException for a null target before dismiss is
                // reached.
                dialogFragment.getClass();
                dialogFragment.dismiss();
                return;
        }
    }
}

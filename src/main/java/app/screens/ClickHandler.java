/*
 * Click listener that maps kind to one action on target. Kind 0 finishes a CmpActivity, kind 1
 * starts Google login from a SocialLoginViewImpl, kind 2 submits a ShopContactDialog form, and any
 * other value retries loading in a ShopDirectoryActivity.
 */
package app.screens;

import android.app.Activity;
import android.view.View;

import app.ui3.ViewUtilsKt;

import it.subito.cmp.impl.screen.CmpActivity;
import it.subito.shops.impl.contact.ShopContactDialog;
import it.subito.shops.impl.directory.ShopDirectoryActivity;
import it.subito.sociallogin.impl.widget.SocialLoginViewImpl;
import it.subito.sociallogin.impl.widget.SocialLoginViewIntent;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                int i = CmpActivity.STABILITY;
                ((CmpActivity) target).finish();
                break;

            case 1:
                int defaultStyle = SocialLoginViewImpl.DEFAULT_STYLE;
                SocialLoginViewImpl view = (SocialLoginViewImpl) target;
                // The login intent needs the hosting Activity, which is looked up from the view at
                // click time rather than kept in a field.
                Activity activity = ViewUtilsKt.getActivity(view);
                view.dispatch(new SocialLoginViewIntent.GoogleLoginClick(activity));
                break;

            case 2:
                ShopContactDialog.submitForm((ShopContactDialog) target);
                break;

            // Negative kinds and kinds above 2 land here; target must then be a
            // ShopDirectoryActivity or the cast throws ClassCastException.
            default:
                ShopDirectoryActivity.retryLoad((ShopDirectoryActivity) target);
        }
    }
}

/*
 * View binding for a ConstraintLayout-rooted layout with four required text views. inflate
 * inflates against the optional parent without attaching, checks the four children in order and
 * keeps the first as firstText and the third as secondText; the second and fourth must exist but
 * are not stored. A missing child raises NullPointerException naming its resource.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final CactusTextView firstText;
    @NonNull
    public final CactusTextView secondText;

    @NonNull
    private final ConstraintLayout rootView;

    private TwoTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CactusTextView cactusTextView, @NonNull CactusTextView cactusTextView2) {
        this.rootView = constraintLayout;
        this.firstText = cactusTextView;
        this.secondText = cactusTextView2;
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131558619, viewGroup, false);
        // missingId holds the id of the lookup in progress, so a failure leaves the id of the view
        // that was not found.
        int missingId = 2131362496;
        CactusTextView cactusTextView = (CactusTextView) ViewBindings.findChildViewById(inflate, 2131362496);
        if (cactusTextView != null) {
            missingId = 2131362523;
            CactusTextView cactusTextView2 = (CactusTextView) ViewBindings.findChildViewById(inflate, 2131362523);
            if (cactusTextView2 != null) {
                missingId = 2131362528;
                CactusTextView cactusTextView3 = (CactusTextView) ViewBindings.findChildViewById(inflate, 2131362528);
                if (cactusTextView3 != null) {
                    // The cast to ConstraintLayout runs before the fourth lookup, so a wrong root
                    // type throws ClassCastException before that check.
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    missingId = 2131364496;
                    // The fourth view is only checked for presence; its reference is dropped.
                    if (((CactusTextView) ViewBindings.findChildViewById(inflate, 2131364496)) != null) {
                        // secondText receives the third lookup's view, skipping the second.
                        return new TwoTextBinding(constraintLayout, cactusTextView, cactusTextView3);
                    }
                }
            }
        }
        // getResourceName turns the pending id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}

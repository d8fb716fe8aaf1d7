/*
 * View binding for a ConstraintLayout-rooted layout with three required text views. inflate
 * inflates against the optional parent without attaching, checks the three children in order and
 * keeps only the second one as textView; the first and third must exist but are not stored. A
 * missing child raises NullPointerException naming its resource.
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

public final class SingleTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CactusTextView textView;

    private SingleTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CactusTextView cactusTextView) {
        this.rootView = constraintLayout;
        this.textView = cactusTextView;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // The parent, when given, is used only for layout params; attachToRoot is false and,
        // unlike LottieTextBinding, the view is never added to it here.
        View inflate = layoutInflater.inflate(2131558618, viewGroup, false);
        // missingId holds the id being looked up, so the first null result leaves the id of the
        // view that was not found.
        int missingId = 2131362523;
        CactusTextView cactusTextView = (CactusTextView) ViewBindings.findChildViewById(inflate, 2131362523);
        if (cactusTextView != null) {
            missingId = 2131362529;
            CactusTextView cactusTextView2 = (CactusTextView) ViewBindings.findChildViewById(inflate, 2131362529);
            if (cactusTextView2 != null) {
                // The cast to ConstraintLayout runs before the third lookup, so a wrong root type
                // throws ClassCastException even if the third view is missing.
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                missingId = 2131364496;
                CactusTextView cactusTextView3 = (CactusTextView) ViewBindings.findChildViewById(inflate, 2131364496);
                if (cactusTextView3 != null) {
                    // The stored text view is the second lookup, not the first or third.
                    return new SingleTextBinding(constraintLayout, cactusTextView2);
                }
            }
        }
        // getResourceName turns the pending id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}

/*
 * View binding for a ConstraintLayout-rooted layout with a text view, an image view and a Lottie
 * animation view. inflate inflates against the optional parent, attaches to it if given, then
 * checks four children in order: a Barrier that is required but not stored, then the text, image
 * and animation views. A missing child raises NullPointerException naming that child's resource.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import it.subito.common.ui.widget.CactusTextView;

public final class LottieTextBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CactusTextView textView;

    /**
     * The constructor takes the text view before the image and animation views, which differs from
     * the field declaration order.
     */
    private LottieTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CactusTextView cactusTextView, @NonNull ImageView imageView, @NonNull LottieAnimationView lottieAnimationView) {
        this.rootView = constraintLayout;
        this.textView = cactusTextView;
        this.imageView = imageView;
        this.animationView = lottieAnimationView;
    }

    @NonNull
    public static LottieTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // Passing viewGroup as root with attachToRoot false lets the inflater build layout params
        // from the parent without attaching; attachment is done by hand just below.
        View inflate = layoutInflater.inflate(2131558617, viewGroup, false);
        // The view is added to viewGroup, when given, right after inflation, so a missing child
        // throws only after the view is already attached.
        if (viewGroup != null) {
            viewGroup.addView(inflate);
        }
        // missingId is updated before each lookup, so the first null result leaves the id of the
        // view that was not found.
        int missingId = 2131362067;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(inflate, 2131362067);
        if (barrier != null) {
            missingId = 2131362581;
            CactusTextView cactusTextView = (CactusTextView) ViewBindings.findChildViewById(inflate, 2131362581);
            if (cactusTextView != null) {
                missingId = 2131362745;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362745);
                if (imageView != null) {
                    missingId = 2131363129;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflate, 2131363129);
                    if (lottieAnimationView != null) {
                        // The root is cast to ConstraintLayout only after all four children exist.
                        return new LottieTextBinding((ConstraintLayout) inflate, cactusTextView, imageView, lottieAnimationView);
                    }
                }
            }
        }
        // getResourceName turns the pending id into a resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}

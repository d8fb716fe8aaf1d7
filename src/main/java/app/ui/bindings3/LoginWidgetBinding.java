/*
 * Inflates a layout into a LoginWidget and keeps a typed reference to its text view, with the
 * widget itself as root. inflate requires an image view and the text view to exist. The image view
 * is only checked and not stored, and a missing view aborts with a NullPointerException naming its
 * resource.
 */
package app.ui.bindings3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.home.impl.widgets.login.LoginWidget;

public final class LoginWidgetBinding implements ViewBinding {

    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final CactusTextView textView;

    private LoginWidgetBinding(@NonNull ViewGroup viewGroup, @NonNull CactusTextView cactusTextView) {
        this.rootView = viewGroup;
        this.textView = cactusTextView;
    }

    @NonNull
    public static LoginWidgetBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull LoginWidget loginWidget) {
        layoutInflater.inflate(2131558887, loginWidget);
        int i10 = 2131362926;
        // The image view is checked first, so if both views are missing the message names the
        // image view's ID.
        if (((AppCompatImageView) ViewBindings.findChildViewById(loginWidget, 2131362926)) != null) {
            i10 = 2131363117;
            CactusTextView cactusTextView = (CactusTextView) ViewBindings.findChildViewById(loginWidget, 2131363117);
            if (cactusTextView != null) {
                return new LoginWidgetBinding(loginWidget, cactusTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(loginWidget.getResources().getResourceName(i10)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

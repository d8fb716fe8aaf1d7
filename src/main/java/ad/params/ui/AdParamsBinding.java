/*
 * Inflates a layout resource into an AdParamsView, finds one CactusTextView child by ID and wraps
 * both, with the parent serving as the binding's root. If the text view is absent, inflate throws
 * a NullPointerException carrying the resource name of the missing ID rather than returning a
 * binding.
 */
package ad.params.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetailadparams.impl.params.AdParamsView;
import it.subito.common.ui.widget.CactusTextView;

public final class AdParamsBinding implements ViewBinding {
    @NonNull
    public final CactusTextView textView;
    @NonNull
    private final ViewGroup rootView;

    private AdParamsBinding(@NonNull ViewGroup rootView, @NonNull CactusTextView textView) {
        super();
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public static AdParamsBinding inflate(@NonNull LayoutInflater inflater, @NonNull AdParamsView parent) {
        // Passing parent as the root attaches the inflated children to it, which is why the lookup
        // searches parent and getRoot returns it.
        inflater.inflate(0x7F0D0293, parent);
        CactusTextView textView = (CactusTextView)ViewBindings.findChildViewById(parent, 0x7F0A009D);
        if(textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(0x7F0A009D)));
        }
        return new AdParamsBinding(parent, textView);
    }

    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}

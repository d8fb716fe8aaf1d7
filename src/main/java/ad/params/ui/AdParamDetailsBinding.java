/*
 * Inflates a layout resource into an existing AdParamDetailsViewImpl and binds three of its
 * children, a Flow and two CactusTextView instances, found by ID inside that parent. The parent
 * itself becomes the binding's root, and getRoot returns it. If any child is missing, inflate
 * throws a NullPointerException that names the resource of the first ID it could not find, so no
 * partial binding is ever returned.
 */
package ad.params.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetailadparams.impl.paramdetails.AdParamDetailsViewImpl;
import it.subito.common.ui.widget.CactusTextView;

public final class AdParamDetailsBinding implements ViewBinding {
    @NonNull
    public final Flow flow;
    @NonNull
    public final CactusTextView primaryText;
    @NonNull
    public final CactusTextView secondaryText;
    @NonNull
    private final ViewGroup rootView;

    private AdParamDetailsBinding(
            @NonNull ViewGroup rootView,
            @NonNull Flow flow,
            @NonNull CactusTextView primaryText,
            @NonNull CactusTextView secondaryText) {
        super();
        this.rootView = rootView;
        this.flow = flow;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    public static AdParamDetailsBinding inflate(@NonNull LayoutInflater inflater, @NonNull AdParamDetailsViewImpl parent) {
        // The two-argument inflate attaches the inflated views to parent, so the ID lookups below
        // search parent's subtree.
        inflater.inflate(0x7F0D0291, parent);
        // missingId is moved forward just before each lookup, so when a nested check fails it
        // holds the ID that failed; e.g. if flow is found but primaryText is not, the message
        // names the second ID.
        int missingId = 0x7F0A031F;
        Flow flow = (Flow)ViewBindings.findChildViewById(parent, 0x7F0A031F);
        if(flow != null) {
            missingId = 0x7F0A038A;
            CactusTextView primaryText = (CactusTextView)ViewBindings.findChildViewById(parent, 0x7F0A038A);
            if(primaryText != null) {
                missingId = 0x7F0A0A90;
                CactusTextView secondaryText = (CactusTextView)ViewBindings.findChildViewById(parent, 0x7F0A0A90);
                if(secondaryText != null) {
                    return new AdParamDetailsBinding(parent, flow, primaryText, secondaryText);
                }
            }
        }
        // getResourceName turns the failing ID into its resource name for the message, and throws
        // Resources.NotFoundException if the ID is unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(missingId)));
    }

    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}

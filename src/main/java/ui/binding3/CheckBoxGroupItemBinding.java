/*
 * Inflates a layout into a CactusCheckBoxGroupItemView and binds its checkbox, icon and four text
 * views, with the parent as root. inflate searches eleven ids one by one, and the deepest nesting
 * is checked last. Layout helpers such as Guidelines and Flows are only checked for presence and
 * then dropped. When every id resolves the binding is built; otherwise the resource name of the
 * first missing id goes into a NullPointerException and nothing is returned.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusCheckBox;
import it.subito.common.ui.widget.CactusCheckBoxGroupItemView;
import it.subito.common.ui.widget.CactusTextView;

public final class CheckBoxGroupItemBinding implements ViewBinding {
    @NonNull
    public final CactusCheckBox checkBox;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final CactusTextView labelText;
    @NonNull
    public final CactusTextView detailText;
    @NonNull
    public final CactusTextView extraText;
    @NonNull
    public final CactusTextView valueText;
    /**
     * Set to the parent passed to inflate, which is what getRoot returns.
     */
    @NonNull
    private final ViewGroup root;

    /**
     * Parameters come in lookup order, not field order, with valueText before detailText and
     * extraText. The four CactusTextViews share a type, so a swapped argument still compiles and
     * binds the wrong view.
     */
    private CheckBoxGroupItemBinding(@NonNull ViewGroup root,
                                     @NonNull CactusCheckBox checkBox, @NonNull ImageView icon,
                                     @NonNull CactusTextView labelText, @NonNull CactusTextView valueText,
                                     @NonNull CactusTextView detailText, @NonNull CactusTextView extraText) {
        this.root = root;
        this.checkBox = checkBox;
        this.icon = icon;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.extraText = extraText;
    }

    @NonNull
    public static CheckBoxGroupItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull CactusCheckBoxGroupItemView parent) {
        // Attaches the inflated views to parent; all lookups then run against parent.
        inflater.inflate(2131558557, parent);
        // Each required child is looked up in turn; id holds the one reported if it is missing.
        int id = 2131362405;
        CactusCheckBox checkBox = ViewBindings.findChildViewById(parent, 2131362405);
        if (checkBox != null) {
            id = 2131362850;
            // Two Guidelines and three Flows must exist but are not stored.
            if ((Guideline) ViewBindings.findChildViewById(parent, 2131362850) != null) {
                id = 2131362856;
                if ((Guideline) ViewBindings.findChildViewById(parent, 2131362856) != null) {
                    id = 2131362912;
                    ImageView icon = ViewBindings.findChildViewById(parent, 2131362912);
                    if (icon != null) {
                        id = 2131362990;
                        if ((Flow) ViewBindings.findChildViewById(parent, 2131362990) != null) {
                            id = 2131364278;
                            CactusTextView labelText = ViewBindings.findChildViewById(parent, 2131364278);
                            if (labelText != null) {
                                id = 2131364491;
                                CactusTextView valueText = ViewBindings.findChildViewById(parent, 2131364491);
                                if (valueText != null) {
                                    id = 2131364492;
                                    CactusTextView detailText = ViewBindings.findChildViewById(parent, 2131364492);
                                    if (detailText != null) {
                                        id = 2131364499;
                                        // A Flow is required between detailText and extraText; if
                                        // it is absent, the search stops before extraText is
                                        // looked up.
                                        if ((Flow) ViewBindings.findChildViewById(parent, 2131364499) != null) {
                                            id = 2131364500;
                                            CactusTextView extraText = ViewBindings.findChildViewById(parent, 2131364500);
                                            if (extraText != null) {
                                                id = 2131364665;
                                                if ((Flow) ViewBindings.findChildViewById(parent, 2131364665) != null) {
                                                    // Reached only when all eleven lookups succeeded.
                                                    return new CheckBoxGroupItemBinding(parent,
                                                            checkBox, icon, labelText,
                                                            valueText, detailText, extraText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the checkbox, both Guidelines, the icon and the first Flow are found but
        // labelText is not, id was last set to 2131364278, and that resource's name ends up in the
        // message.
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}

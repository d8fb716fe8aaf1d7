/*
 * Inflates a layout into a CactusListItemView and exposes thirteen of its children, with the
 * parent as root: five images, a button, a checkbox, a radio button, a divider, three
 * CactusTextViews and a CactusBadgeTextView. inflate looks up seventeen ids in a fixed order. Two
 * Barriers and two Guidelines are required but discarded, and the rest are kept. Success yields
 * one binding holding all thirteen; the first missing id ends the search and its resource name is
 * thrown in a NullPointerException.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusBadgeTextView;
import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusListItemView;
import it.subito.common.ui.widget.CactusTextView;

public final class ListItemBinding implements ViewBinding {
    /**
     * Public final fields give callers direct access. Each is non-null once inflate has returned,
     * since any absent view would have thrown.
     */
    @NonNull
    public final CactusButton actionButton;
    @NonNull
    public final CactusBadgeTextView badgeText;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final CactusTextView priceText;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final CactusTextView subtitleText;
    @NonNull
    public final CactusTextView titleText;
    /**
     * The CactusListItemView given to inflate, returned by getRoot as a plain View.
     */
    @NonNull
    private final ViewGroup root;

    /**
     * Arguments follow lookup order rather than field order. Several share a type (five
     * ImageViews, three CactusTextViews), so a swapped argument still compiles and binds the wrong
     * view to a field.
     */
    private ListItemBinding(@NonNull ViewGroup root, @NonNull View divider,
                            @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
                            @NonNull CactusButton actionButton, @NonNull CheckBox checkBox,
                            @NonNull ImageView iconOne, @NonNull ImageView iconTwo,
                            @NonNull ImageView iconThree, @NonNull CactusTextView titleText,
                            @NonNull CactusTextView subtitleText, @NonNull RadioButton radioButton,
                            @NonNull CactusTextView priceText, @NonNull CactusBadgeTextView badgeText) {
        this.root = root;
        this.divider = divider;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.actionButton = actionButton;
        this.checkBox = checkBox;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.radioButton = radioButton;
        this.priceText = priceText;
        this.badgeText = badgeText;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull CactusListItemView parent) {
        // The views are attached to parent here, so every lookup below searches parent rather than
        // a returned view.
        inflater.inflate(2131558558, parent);
        // Each required child is looked up in turn; id holds the one reported if it is missing.
        int id = 2131362119;
        // The two Barriers are only tested for presence; neither is kept.
        if ((Barrier) ViewBindings.findChildViewById(parent, 2131362119) != null) {
            id = 2131362120;
            if ((Barrier) ViewBindings.findChildViewById(parent, 2131362120) != null) {
                id = 2131362174;
                // The divider is the first child kept, and it is looked up as a plain View with no
                // narrower type.
                View divider = ViewBindings.findChildViewById(parent, 2131362174);
                if (divider != null) {
                    id = 2131362842;
                    // Likewise, both Guidelines must exist but are not stored.
                    if ((Guideline) ViewBindings.findChildViewById(parent, 2131362842) != null) {
                        id = 2131362857;
                        if ((Guideline) ViewBindings.findChildViewById(parent, 2131362857) != null) {
                            id = 2131363007;
                            // From here on, each found view is kept; leftIcon and rightIcon are
                            // the first two of five ImageViews.
                            ImageView leftIcon = ViewBindings.findChildViewById(parent, 2131363007);
                            if (leftIcon != null) {
                                id = 2131363008;
                                ImageView rightIcon = ViewBindings.findChildViewById(parent, 2131363008);
                                if (rightIcon != null) {
                                    id = 2131363009;
                                    // actionButton is typed as CactusButton; a view of another
                                    // type under this id fails at the assignment with a
                                    // ClassCastException rather than at the null check.
                                    CactusButton actionButton = ViewBindings.findChildViewById(parent, 2131363009);
                                    if (actionButton != null) {
                                        id = 2131363010;
                                        // The CheckBox here and the RadioButton later are both
                                        // required, so a layout with only one of them fails.
                                        CheckBox checkBox = ViewBindings.findChildViewById(parent, 2131363010);
                                        if (checkBox != null) {
                                            id = 2131363011;
                                            ImageView iconOne = ViewBindings.findChildViewById(parent, 2131363011);
                                            if (iconOne != null) {
                                                id = 2131363013;
                                                ImageView iconTwo = ViewBindings.findChildViewById(parent, 2131363013);
                                                if (iconTwo != null) {
                                                    id = 2131363014;
                                                    // iconThree is looked up after iconTwo, although its
                                                    // field is declared before iconTwo; declaration
                                                    // order has no effect on the lookups.
                                                    ImageView iconThree = ViewBindings.findChildViewById(parent, 2131363014);
                                                    if (iconThree != null) {
                                                        id = 2131363015;
                                                        // The text views come last: title, then subtitle,
                                                        // then price after the radio button.
                                                        CactusTextView titleText = ViewBindings.findChildViewById(parent, 2131363015);
                                                        if (titleText != null) {
                                                            id = 2131363016;
                                                            CactusTextView subtitleText = ViewBindings.findChildViewById(parent, 2131363016);
                                                            if (subtitleText != null) {
                                                                id = 2131363018;
                                                                // The radioButton lookup sits between subtitleText
                                                                // and priceText, so a missing radio button is
                                                                // reported before a missing price.
                                                                RadioButton radioButton = ViewBindings.findChildViewById(parent, 2131363018);
                                                                if (radioButton != null) {
                                                                    id = 2131363020;
                                                                    CactusTextView priceText = ViewBindings.findChildViewById(parent, 2131363020);
                                                                    if (priceText != null) {
                                                                        id = 2131363021;
                                                                        // badgeText is the final lookup; if it resolves, all
                                                                        // seventeen ids have been found.
                                                                        CactusBadgeTextView badgeText = ViewBindings.findChildViewById(parent, 2131363021);
                                                                        if (badgeText != null) {
                                                                            // Only this path returns; every failed branch falls
                                                                            // through to the throw below.
                                                                            return new ListItemBinding(parent,
                                                                                    divider, leftIcon, rightIcon,
                                                                                    actionButton, checkBox,
                                                                                    iconOne, iconTwo,
                                                                                    iconThree, titleText,
                                                                                    subtitleText, radioButton,
                                                                                    priceText, badgeText);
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
                            }
                        }
                    }
                }
            }
        }
        // For example, with both Barriers, the divider and both Guidelines found but no left icon,
        // id is 2131363007 at this point and that name is reported.
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}

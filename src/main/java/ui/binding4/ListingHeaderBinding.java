/*
 * Inflates the listing header layout directly into a ListingHeaderView and binds its children to
 * typed fields. inflate adds the layout's views to the given parent, then searches that parent for
 * six required views in a fixed order: two view-type buttons, the sort button, a view-type Group,
 * ralveDorButton and the result counter. The parent itself becomes the binding's root, so getRoot
 * returns the ListingHeaderView that was passed in. The first missing view ends the search with a
 * NullPointerException naming its resource.
 */
package ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.listing.ui.widget.ListingHeaderView;
import it.subito.vertical.api.view.widget.VerticalCactusButton;

public final class ListingHeaderBinding implements ViewBinding {

    @NonNull
    private final ViewGroup root;

    @NonNull
    public final AppCompatImageButton changeListingBigViewTypeButton;

    @NonNull
    public final AppCompatImageButton changeListingSmallViewTypeButton;

    @NonNull
    public final CactusTextView changeListingSortButton;

    @NonNull
    public final Group changeListingViewTypeGroup;

    @NonNull
    public final VerticalCactusButton ralveDorButton;

    @NonNull
    public final CactusTextView resultCountView;

    /**
     * Private so instances come only from inflate, after every view has been found.
     */
    private ListingHeaderBinding(@NonNull ViewGroup root,
            @NonNull AppCompatImageButton changeListingBigViewTypeButton, @NonNull AppCompatImageButton changeListingSmallViewTypeButton,
            @NonNull CactusTextView changeListingSortButton, @NonNull Group changeListingViewTypeGroup,
            @NonNull VerticalCactusButton ralveDorButton, @NonNull CactusTextView resultCountView) {
        this.root = root;
        this.changeListingBigViewTypeButton = changeListingBigViewTypeButton;
        this.changeListingSmallViewTypeButton = changeListingSmallViewTypeButton;
        this.changeListingSortButton = changeListingSortButton;
        this.changeListingViewTypeGroup = changeListingViewTypeGroup;
        this.ralveDorButton = ralveDorButton;
        this.resultCountView = resultCountView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * The parent is both the inflation target and the search scope, so the lookups find views the
     * inflate call has just added.
     */
    @NonNull
    public static ListingHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ListingHeaderView parent) {
        // With a non-null parent this overload attaches the inflated views to parent, so they stay
        // attached even if a lookup below then fails.
        inflater.inflate(2131558885, parent);
        // Breaking out of the block leaves the id of the missing view in id.
        int id;
        missingId: {
            // Each lookup pairs a find with a null check that records the same id for the error
            // message.
            AppCompatImageButton changeListingBigViewTypeButton = ViewBindings.findChildViewById(parent, 2131362398);
            if (changeListingBigViewTypeButton == null) {
                id = 2131362398;
                break missingId;
            }

            AppCompatImageButton changeListingSmallViewTypeButton = ViewBindings.findChildViewById(parent, 2131362399);
            if (changeListingSmallViewTypeButton == null) {
                id = 2131362399;
                break missingId;
            }

            CactusTextView changeListingSortButton = ViewBindings.findChildViewById(parent, 2131362400);
            if (changeListingSortButton == null) {
                id = 2131362400;
                break missingId;
            }

            Group changeListingViewTypeGroup = ViewBindings.findChildViewById(parent, 2131362401);
            if (changeListingViewTypeGroup == null) {
                id = 2131362401;
                break missingId;
            }

            VerticalCactusButton ralveDorButton = ViewBindings.findChildViewById(parent, 2131363905);
            if (ralveDorButton == null) {
                id = 2131363905;
                break missingId;
            }

            // Last lookup; reaching the return means all six views were found.
            CactusTextView resultCountView = ViewBindings.findChildViewById(parent, 2131363943);
            if (resultCountView == null) {
                id = 2131363943;
                break missingId;
            }

            return new ListingHeaderBinding(parent, changeListingBigViewTypeButton, changeListingSmallViewTypeButton, changeListingSortButton, changeListingViewTypeGroup, ralveDorButton, resultCountView);
        }
        // Converts the numeric id into its resource name for a readable message.
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

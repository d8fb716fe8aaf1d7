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
    public final AppCompatImageButton leftButton;

    @NonNull
    public final AppCompatImageButton rightButton;

    @NonNull
    public final CactusTextView titleView;

    @NonNull
    public final Group group;

    @NonNull
    public final VerticalCactusButton actionButton;

    @NonNull
    public final CactusTextView subtitleView;

    private ListingHeaderBinding(@NonNull ViewGroup root,
            @NonNull AppCompatImageButton leftButton, @NonNull AppCompatImageButton rightButton,
            @NonNull CactusTextView titleView, @NonNull Group group,
            @NonNull VerticalCactusButton actionButton, @NonNull CactusTextView subtitleView) {
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleView = titleView;
        this.group = group;
        this.actionButton = actionButton;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ListingHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ListingHeaderView parent) {
        // The layout is inflated straight into parent, so its views become children of the header
        // view and are searched there; calling this twice attaches a second copy.
        inflater.inflate(2131558885, parent);
        // Breaking out of the block leaves the id of the missing view in id.
        int id;
        missingId: {
            // Children are checked in order; the first missing one stops the bind and its id
            // appears in the exception.
            AppCompatImageButton leftButton = ViewBindings.findChildViewById(parent, 2131362398);
            if (leftButton == null) {
                id = 2131362398;
                break missingId;
            }

            AppCompatImageButton rightButton = ViewBindings.findChildViewById(parent, 2131362399);
            if (rightButton == null) {
                id = 2131362399;
                break missingId;
            }

            CactusTextView titleView = ViewBindings.findChildViewById(parent, 2131362400);
            if (titleView == null) {
                id = 2131362400;
                break missingId;
            }

            Group group = ViewBindings.findChildViewById(parent, 2131362401);
            if (group == null) {
                id = 2131362401;
                break missingId;
            }

            VerticalCactusButton actionButton = ViewBindings.findChildViewById(parent, 2131363905);
            if (actionButton == null) {
                id = 2131363905;
                break missingId;
            }

            CactusTextView subtitleView = ViewBindings.findChildViewById(parent, 2131363943);
            if (subtitleView == null) {
                id = 2131363943;
                break missingId;
            }

            // parent itself is the binding root, since the inflated views were attached to it.
            return new ListingHeaderBinding(parent, leftButton, rightButton, titleView, group, actionButton, subtitleView);
        }
        // getResourceName turns the missing id into its full resource name for the message; an id
        // with no resource would throw NotFoundException instead.
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

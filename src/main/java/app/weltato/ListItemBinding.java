/*
 * Binds a list item layout. inflate attaches the layout's views to the given ListItem, finds each
 * required child by id in a fixed order, and wraps them with the ListItem as root. The lookups
 * stop at the first missing view. The id variable always holds the id being sought, so the thrown
 * NullPointerException names exactly that resource. The barrier must exist even though no field
 * keeps it.
 */
package app.weltato;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.selvora.ui.widget.ListItem;
import it.subito.vertical.api.view.widget.VerticalCactusCheckBox;

public final class ListItemBinding implements ViewBinding {

    @NonNull
    public final VerticalCactusCheckBox checkBox;

    @NonNull
    public final ImageButton button;

    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final CactusTextView subtitleText;

    @NonNull
    public final CactusTextView titleText;

    private ListItemBinding(@NonNull ViewGroup viewGroup, @NonNull VerticalCactusCheckBox verticalCactusCheckBox, @NonNull ImageButton imageButton, @NonNull CactusTextView cactusTextView, @NonNull CactusTextView cactusTextView2) {
        this.rootView = viewGroup;
        this.checkBox = verticalCactusCheckBox;
        this.button = imageButton;
        this.titleText = cactusTextView;
        this.subtitleText = cactusTextView2;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ListItem listItem) {
        // With a non-null parent, inflate attaches the new views to listItem, which is why the
        // child lookups search listItem itself.
        layoutInflater.inflate(R.layout.weltato_list_item, listItem);
        // i is set before each lookup so it holds the failing id if that view is absent.
        int i = R.id.checkBox;
        VerticalCactusCheckBox verticalCactusCheckBox = (VerticalCactusCheckBox) ViewBindings.findChildViewById(listItem, R.id.checkBox);
        if (verticalCactusCheckBox != null) {
            i = R.id.button;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(listItem, R.id.button);
            if (imageButton != null) {
                i = R.id.buttonBarrier;
                // Checked only for presence; the binding never stores it.
                Barrier barrier = (Barrier) ViewBindings.findChildViewById(listItem, R.id.buttonBarrier);
                if (barrier != null) {
                    i = R.id.titleText;
                    CactusTextView cactusTextView = (CactusTextView) ViewBindings.findChildViewById(listItem, R.id.titleText);
                    if (cactusTextView != null) {
                        i = R.id.subtitleText;
                        CactusTextView cactusTextView2 = (CactusTextView) ViewBindings.findChildViewById(listItem, R.id.subtitleText);
                        if (cactusTextView2 != null) {
                            return new ListItemBinding(listItem, verticalCactusCheckBox, imageButton, cactusTextView, cactusTextView2);
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null; getResourceName turns the remembered id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(listItem.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // The root is the ListItem passed to inflate, not a separately inflated view.
        return this.rootView;
    }
}

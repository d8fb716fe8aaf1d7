/*
 * Binds the reply screen's views by resource id and fails fast if any is missing. inflate
 * delegates to bind, which looks up eleven views in a fixed id order and passes ten of them to the
 * constructor by array index; the eleventh becomes a nested AdReplyStageBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;
import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextField;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.common.ui.widget.layout.CactusFieldLayout;

/**
 * Views of the reply screen (layout activity_ad_reply): the flipper with the form (message, attachment row,
 * the pro seller's phone number, send), the progress and the sent stage.
 */
public final class ActivityAdReplyBinding implements ViewBinding {

    /**
     * The root and viewFlipper are the same ViewFlipper, since the layout's root is the flipper
     * itself.
     */
    @NonNull
    private final ViewFlipper rootView;

    @NonNull
    public final ViewFlipper viewFlipper;

    @NonNull
    public final CactusFieldLayout bodyFieldContainer;

    @NonNull
    public final CactusTextField bodyField;

    @NonNull
    public final LinearLayout cvGroup;

    @NonNull
    public final ImageView cvIcon;

    @NonNull
    public final CactusTextView cvFileName;

    @NonNull
    public final CactusButton phoneNumberBtn;

    @NonNull
    public final LinearLayout modifyPhoneNumberClickableArea;

    @NonNull
    public final CactusTextView modifyPhoneNumberTitle;

    @NonNull
    public final CactusTextView modifyPhoneNumberLabel;

    @NonNull
    public final CactusButton buttonSend;

    @NonNull
    public final AdReplyStageBinding stage;

    /**
     * The constructor casts views[i] by position, so this order must match the ids array in bind:
     * moving an id there without moving its field here binds the wrong view or throws
     * ClassCastException.
     */
    private ActivityAdReplyBinding(@NonNull ViewFlipper rootView, @NonNull View[] views, @NonNull AdReplyStageBinding stage) {
        this.rootView = rootView;
        this.viewFlipper = rootView;
        this.bodyFieldContainer = (CactusFieldLayout) views[0];
        this.bodyField = (CactusTextField) views[1];
        this.cvGroup = (LinearLayout) views[2];
        this.cvIcon = (ImageView) views[3];
        this.cvFileName = (CactusTextView) views[4];
        this.phoneNumberBtn = (CactusButton) views[5];
        this.modifyPhoneNumberClickableArea = (LinearLayout) views[6];
        this.modifyPhoneNumberTitle = (CactusTextView) views[7];
        this.modifyPhoneNumberLabel = (CactusTextView) views[8];
        this.buttonSend = (CactusButton) views[9];
        this.stage = stage;
    }

    @Override
    @NonNull
    public ViewFlipper getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAdReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply the root's layout params; the
        // root is then added by hand only when attachToParent is set.
        View root = inflater.inflate(R.layout.activity_ad_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdReplyBinding bind(@NonNull View rootView) {
        // Index 10, R.id.stage, is not read by the constructor; it is the root of the nested stage
        // layout and is bound separately in the last line.
        int[] ids = {
            R.id.bodyFieldContainer, R.id.bodyField, R.id.cvGroup, R.id.cvIcon, R.id.cvFileName, R.id.phoneNumberBtn,
            R.id.modifyPhoneNumberClickableArea, R.id.modifyPhoneNumberTitle, R.id.modifyPhoneNumberLabel, R.id.buttonSend,
            R.id.stage,
        };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the root's children and their descendants, not the root
            // view itself.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // getResourceName gives the full "package:type/entry" name, so the message names
                // exactly which id was not found.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The cast throws ClassCastException if the layout's root is not a ViewFlipper; the
        // stage's own children are checked inside AdReplyStageBinding.bind.
        return new ActivityAdReplyBinding((ViewFlipper) rootView, views, AdReplyStageBinding.bind(views[10]));
    }
}

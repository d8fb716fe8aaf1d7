/*
 * Binds the search results' empty/error footer. bind looks up eight required child views by ID in
 * a fixed order, stops at the first one that is absent and names it, then casts each found view to
 * its type and passes it to the private constructor. The root itself is exposed twice: as the
 * binding's root and as emptyLayout, so callers can show or hide the whole stage through that
 * field.
 */
package footer;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;

/**
 * The footer of the search results (layout search_results_footer, included in listing_fragment):
 * the empty and error stage with its image, texts and two actions, and the container for a banner
 * shown while the list is empty.
 */
public final class FooterBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final FrameLayout emptyContainer;

    @NonNull
    public final ImageView stageImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final Button stageMessageButton;

    @NonNull
    public final TextView textStageMessageAlternative;

    @NonNull
    public final Button stageMessageSecondaryButton;

    @NonNull
    public final TextView textStageSearchRecap;

    private FooterBinding(@NonNull LinearLayout root, @NonNull FrameLayout emptyContainer,
            @NonNull ImageView stageImage, @NonNull TextView titleText, @NonNull TextView messageText,
            @NonNull Button stageMessageButton, @NonNull TextView textStageMessageAlternative,
            @NonNull Button stageMessageSecondaryButton, @NonNull TextView textStageSearchRecap) {
        this.root = root;
        // The same LinearLayout as root; the constructor takes no separate view for it, so
        // toggling emptyLayout's visibility hides the whole footer.
        this.emptyLayout = root;
        this.emptyContainer = emptyContainer;
        this.stageImage = stageImage;
        this.titleText = titleText;
        this.messageText = messageText;
        this.stageMessageButton = stageMessageButton;
        this.textStageMessageAlternative = textStageMessageAlternative;
        this.stageMessageSecondaryButton = stageMessageSecondaryButton;
        this.textStageSearchRecap = textStageSearchRecap;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FooterBinding bind(@NonNull View rootView) {
        // The order of these IDs fixes the indices used in the casts below: index 0 is the
        // container, index 7 the search recap. Reordering one list without the other casts views
        // to the wrong type.
        int[] ids = {R.id.empty_container, R.id.stage_image, R.id.stage_title_text, R.id.stage_message_text,
                R.id.stage_message_button, R.id.text_stage_message_alternative,
                R.id.stage_message_secondary_button, R.id.text_stage_search_recap};
        View[] views = new View[ids.length];
        // Each lookup is checked before the next one, so the exception names the first missing ID
        // in array order, by its full resource name.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root must be a LinearLayout, and each found view must match its cast (for example,
        // index 4 must be a Button), or this throws ClassCastException rather than the
        // missing-view error.
        return new FooterBinding((LinearLayout) rootView, (FrameLayout) views[0], (ImageView) views[1],
                (TextView) views[2], (TextView) views[3], (Button) views[4], (TextView) views[5],
                (Button) views[6], (TextView) views[7]);
    }
}

/*
 * Binds the four row LinearLayouts of a merged verticals layout inside a VerticalsWidgetViewImpl.
 * inflate merges the layout into the parent, then finds the rows from first to fourth by ID; the
 * first missing row ends the lookup, and its resource name is reported in a NullPointerException.
 * The parent doubles as the root view.
 */
package app.ui.bindings3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.home.impl.R;
import it.subito.home.impl.widgets.verticals.VerticalsWidgetViewImpl;

public final class VerticalsWidgetBinding implements ViewBinding {

    /**
     * Fields are declared fourth to first, but the constructor fills them first to fourth,
     * matching the lookup order in inflate.
     */
    public final LinearLayout fourthLine;
    public final LinearLayout thirdLine;
    public final LinearLayout firstLine;
    public final LinearLayout secondLine;
    private final ViewGroup rootView;

    /**
     * Only inflate calls this, and only after all four rows were found, so no row field is null.
     */
    private VerticalsWidgetBinding(ViewGroup layout, LinearLayout tuttoSubitoVerticalsFirstLine,
                                   LinearLayout tuttoSubitoVerticalsSecondLine, LinearLayout tuttoSubitoVerticalsThirdLine,
                                   LinearLayout tuttoSubitoVerticalsFourthLine) {
        this.rootView = layout;
        this.firstLine = tuttoSubitoVerticalsFirstLine;
        this.secondLine = tuttoSubitoVerticalsSecondLine;
        this.thirdLine = tuttoSubitoVerticalsThirdLine;
        this.fourthLine = tuttoSubitoVerticalsFourthLine;
    }

    @NonNull
    public static VerticalsWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull VerticalsWidgetViewImpl parent) {
        // The layout is merged into the parent, which becomes the binding's root
        inflater.inflate(R.layout.smb_verticals_crm_layout, parent);

        // id always holds the ID of the row being sought; if the third row is missing, id stays
        // tuttoSubitoVerticalsThirdLine and the message names that row.
        int id = R.id.tuttoSubitoVerticalsFirstLine;
        LinearLayout tuttoSubitoVerticalsFirstLine = ViewBindings.findChildViewById(parent, id);

        if (tuttoSubitoVerticalsFirstLine != null) {
            id = R.id.tuttoSubitoVerticalsSecondLine;
            LinearLayout tuttoSubitoVerticalsSecondLine = ViewBindings.findChildViewById(parent, id);

            if (tuttoSubitoVerticalsSecondLine != null) {
                id = R.id.tuttoSubitoVerticalsThirdLine;
                LinearLayout tuttoSubitoVerticalsThirdLine = ViewBindings.findChildViewById(parent, id);

                if (tuttoSubitoVerticalsThirdLine != null) {
                    id = R.id.tuttoSubitoVerticalsFourthLine;
                    LinearLayout tuttoSubitoVerticalsFourthLine = ViewBindings.findChildViewById(parent, id);

                    if (tuttoSubitoVerticalsFourthLine != null) {
                        return new VerticalsWidgetBinding(parent, tuttoSubitoVerticalsFirstLine,
                                tuttoSubitoVerticalsSecondLine, tuttoSubitoVerticalsThirdLine, tuttoSubitoVerticalsFourthLine);
                    }
                }
            }
        }

        // Shared failure exit for all four lookups, turning the last id tried into its resource
        // name.
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

/*
 * Search view that stays expanded, hides or recolours the magnifier icon depending on an
 * orientation resource, and clears the search plate background. All of this runs once, from every
 * constructor.
 */
package it.subito.v2.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import it.subito.R;

/**
 * Customized search view to simplify the usage of {@link SearchView} in the application.
 */
public class SubitoSearchView extends SearchView {

    public SubitoSearchView(Context context) {
        super(context);
        configureIcons();
    }

    public SubitoSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureIcons();
    }

    public SubitoSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureIcons();
    }

    private void configureIcons() {
        // Manage customization of icons for landscape orientation and static view and color of the search_plate
        setIconifiedByDefault(false);
        // Both calls are used: the default keeps it from collapsing to an icon, and
        // setIconified(false) expands it right away.
        setIconified(false);

        // When the landscape resource is false the magnifier shrinks to zero width with no
        // drawable; otherwise it gets the light gray search icon. Both branches need the
        // SearchView layout to contain search_mag_icon.
        if (!getResources().getBoolean(R.bool.landscape)) {
            final ImageView icon = (ImageView) findViewById(R.id.search_mag_icon);
            icon.setAdjustViewBounds(true);
            icon.setMaxWidth(0);
            icon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            icon.setImageDrawable(null);
        } else {
            ImageView icon = (ImageView) findViewById(R.id.search_mag_icon);
            icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable
                    .ic_action_search_light_gray));

        }

        // Makes the plate behind the query text transparent.
        findViewById(R.id.search_plate).setBackgroundColor(Color.TRANSPARENT);
    }

}

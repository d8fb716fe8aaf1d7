/*
 * Builds a search view that opens already expanded, with the magnifier icon and the default plate
 * background removed from the standard AppCompat layout. All three constructors run the same setup
 * after the superclass has inflated its children, which findViewById depends on.
 */
package it.subito.search.impl;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

/**
 * An ActionView that allow you to specify query
 */
public class SubitoSearchView extends SearchView {
    public SubitoSearchView(Context context) {
        super(context);
        setupSearchView();
    }

    public SubitoSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupSearchView();
    }

    public SubitoSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupSearchView();
    }

    private void setupSearchView() {
        // Together these calls keep the field expanded from the start instead of collapsed to an
        // icon.
        setIconifiedByDefault(false);
        setIconified(false);

        ImageView searchIcon = (ImageView)findViewById(androidx.appcompat.R.id.search_mag_icon);
        searchIcon.setAdjustViewBounds(true);
        // A zero max width with adjusted bounds, plus a null drawable, leaves the icon taking no
        // visible space.
        searchIcon.setMaxWidth(0);
        searchIcon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        searchIcon.setImageDrawable(null);

        // A transparent colour removes the plate's default background.
        findViewById(androidx.appcompat.R.id.search_plate).setBackgroundColor(Color.TRANSPARENT);
    }
}

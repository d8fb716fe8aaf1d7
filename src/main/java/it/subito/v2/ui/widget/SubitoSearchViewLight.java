/*
 * A search box widget that inflates its own layout once inflation finishes, then wires a reset
 * button and a search icon around an edit field. The reset button empties the field, and a text
 * watcher shows it only while the field holds text. The search icon is shown only when the device
 * is in landscape. The text accessors work through the edit field and fall back to no-ops or an
 * empty value while that field is still unset.
 */
package it.subito.v2.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import common.util.logging.Logger;
import it.subito.R;

public class SubitoSearchViewLight extends LinearLayout {

    SubitoEditSearchView editView;
    ImageView searchIcon;
    ImageButton resetButton;

    public SubitoSearchViewLight(Context context) {
        super(context);
    }

    public SubitoSearchViewLight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubitoSearchViewLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflation is deferred to onFinishInflate, so the child fields stay null until it runs,
        // and both constructors leave them unset; the layout is appended as children of this view.
        View rootView = inflate(getContext(), R.layout.subito_search_view_light, this);

        editView = (SubitoEditSearchView) rootView.findViewById(R.id.subito_search_edit_view_autocomplete);
        searchIcon = (ImageView) rootView.findViewById(R.id.subito_search_icon);
        resetButton = (ImageButton) rootView.findViewById(R.id.subito_reset_button);
        setupListeners();
    }

    private void setupListeners() {
        // Orientation is read once here, so the icon's visibility reflects the configuration at
        // inflation time and is not updated later by this class.
        searchIcon.setVisibility(isLandscape(getContext()) ? VISIBLE : GONE);
        resetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editView.setText("");
            }
        });

        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged (Editable s){
                // Until the first text change, the reset button keeps whatever visibility the
                // layout gave it; from then on an empty field hides it and any character shows it.
                resetButton.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
    }

    public EditText getEditText() {
        return editView;
    }

    /**
     * Before onFinishInflate has run, editView is null, so this logs and returns an empty string
     * instead of failing.
     */
    public CharSequence getText() {
        if (editView != null) {
            return editView.getText();
        } else {
            Logger.d("getText on null mSubitoEditSearchView");
            return "";
        }
    }

    public void setText(CharSequence text) {
        if (editView != null) {
            editView.setText(text);
            // Placing the cursor at editView.length() puts it after the last character of the new
            // text; a null editView makes the whole call a silent no-op.
            editView.setSelection(editView.length());
        }
    }

}

/*
 * Wraps a single EditText declared in XML, adding a label above it and an error line below it once
 * inflation ends. showError and showErrorText display a message and also switch the field into its
 * error look when it implements ErrorStateAware; typing non-empty text clears the error again.
 * Instance state is kept as the field's text inside this layout's own Bundle, while the children's
 * own state saving is turned off.
 */
package it.subito.v2.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.StringRes;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.subito.AttrResources;
import it.subito.R;
import it.subito.android.TextAppearances;

/**
 * Container for an {@link EditText} that allows to attach a label for the field and show error
 * messages.
 * <p>
 * The layout reads the label for the field it contains from its attributes.
 * <p>
 * The layout has three children: a {@link TextView} for the label (hidden when the label is empty),
 * the {@link EditText} for user input, and a {@link TextView} showing errors (hidden by default).
 */
public class SubitoEditTextLayout extends LinearLayout {

    private TextView labelView;

    private TextView errorView;

    private String labelText;

    private EditText editText;

    /**
     * Set by showErrorText and cleared by hideError; the text watcher reads it so typing only
     * hides an error that is actually shown.
     */
    private boolean errorShown;

    public SubitoEditTextLayout(Context context) {
        // This constructor skips readAttributes, so the orientation stays the LinearLayout default
        // and no label text is set.
        super(context);
    }

    public SubitoEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SubitoEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);

        TypedArray attributes = context.obtainStyledAttributes(attrs, AttrResources.Styleables
                .SubitoEditTextLayout);
        // Index 0 is the first attribute of the SubitoEditTextLayout styleable; it is null when
        // not set, which leaves the label hidden.
        labelText = attributes.getString(0);
        attributes.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The EditText must be the only child declared in XML; it is read before the label and
        // error views are added.
        if(getChildCount() != 1) {
            throw new IllegalStateException("I can have just one child");
        }

        final EditText editText = (EditText) getChildAt(0);
        labelView = new AppCompatTextView(getContext());
        TextAppearances.applyLabelAppearance(getContext(), labelView);
        labelView.setText(labelText);
        // Inserting at 0 shifts the field to index 1, so the error view added at 2 lands below it.
        addView(labelView, 0);

        if (TextUtils.isEmpty(labelText)) {
            labelView.setVisibility(GONE);
        }

        errorView = new AppCompatTextView(getContext());
        TextViewCompat.setTextAppearance(errorView, R.style.Subito_TextAppearance_ErrorText);
        // INVISIBLE rather than GONE keeps the error line's space reserved, so showing an error
        // does not shift the layout; an empty label, by contrast, takes no space.
        errorView.setVisibility(INVISIBLE);
        addView(errorView, 2);

        setupEditText(editText);
    }

    private void setupEditText(EditText editText) {
        this.editText = editText;
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text does not hide the error; only a change that leaves some text
                // does.
                if (!TextUtils.isEmpty(s) && errorShown) {
                    hideError();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void showError(@StringRes int stringId) {
        showErrorText(getContext().getString(stringId));
    }

    public void showErrorText(CharSequence error) {
        errorView.setText(error);
        errorView.setVisibility(VISIBLE);

        if(editText instanceof ErrorStateAware) {
            ((ErrorStateAware)editText).showErrorState();
        }

        errorShown = true;
    }

    public void hideError() {
        errorShown = false;
        errorView.setVisibility(INVISIBLE);

        if(editText instanceof ErrorStateAware) {
            ((ErrorStateAware)editText).hideErrorState();
        }
    }

    public EditText getField() {
        return editText;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("parent", super.onSaveInstanceState());
        // Only the text is kept; selection and other field state are not saved here.
        bundle.putString("text", editText.getText().toString());

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            final Parcelable parent = bundle.getParcelable("parent");
            final String text = bundle.getString("text", "");
            super.onRestoreInstanceState(parent);
            editText.setText(text);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Saves only this layout's own state, so the children, the field included, skip their own
        // saving and the text comes back through onRestoreInstanceState.
        super.dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchThawSelfOnly(container);
    }
}

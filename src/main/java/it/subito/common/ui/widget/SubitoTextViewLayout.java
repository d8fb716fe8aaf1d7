/*
 * A vertical layout that shows a label, a read-only text with a hint and an error line, built by
 * inflating a merge layout into itself. Label, hint, text and error are cached in fields. The
 * fields are saved in a Bundle and pushed back to the child views by bindViews, which runs on
 * attach and after restore. Each setter updates both the cached field and its view. The hint comes
 * only from XML attributes or from restored state.
 */
package it.subito.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import it.subito.common.ui.R;

public class SubitoTextViewLayout extends LinearLayout {
    private TextView errorView;
    private TextView textView;
    private TextView labelView;

    private String hint;
    private String label;
    /**
     * Text starts empty while the other values stay null until set or read from attributes.
     */
    private String text = "";
    private String error;

    public SubitoTextViewLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public SubitoTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SubitoTextViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public SubitoTextViewLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Set before inflating so the merged children stack from top to bottom.
        setOrientation(VERTICAL);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SubitoTextViewLayout);

        label = array.getString(R.styleable.SubitoTextViewLayout_label);
        hint = array.getString(R.styleable.SubitoTextViewLayout_hint);

        // Recycled once both strings are read; the TypedArray must not be touched after this.
        array.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);

        // Child views are looked up right after inflating, so the setters can rely on them.
        inflater.inflate(R.layout.merge_subito_text_view, this);
        errorView = (TextView) findViewById(R.id.error);
        textView = (TextView) findViewById(R.id.text);
        labelView = (TextView) findViewById(R.id.label);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pushes the cached values to the views. onRestoreInstanceState also re-binds,
        // in case the view is already attached when state is restored.
        bindViews();
    }

    private void bindViews() {
        labelView.setText(label);
        textView.setText(text);
        textView.setHint(hint);
        // Going through setError makes the error line's visibility follow the cached value as
        // well.
        setError(error);
    }

    public void setText(String text) {
        this.text = text;
        textView.setText(this.text);
    }

    public void setText(@StringRes int id) {
        setText(getContext().getString(id));
    }

    public void setError(String error) {
        this.error = error;
        errorView.setText(error);

        // INVISIBLE keeps the error line's space, so the layout does not shift when an error
        // appears. Both null and an empty string hide the line.
        if (TextUtils.isEmpty(error)) {
            errorView.setVisibility(INVISIBLE);
        } else {
            errorView.setVisibility(VISIBLE);
        }
    }

    public void setError(@StringRes int id) {
        setError(getContext().getString(id));
    }

    public void clearError() {
        // The error line is hidden, and the cleared error is stored as an empty string rather than
        // null.
        setError("");
    }

    public void setLabel(String label) {
        this.label = label;
        labelView.setText(label);
    }

    public void setLabel(@StringRes int id) {
        setLabel(getContext().getString(id));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("view_state", super.onSaveInstanceState());
        state.putString("hint", hint);
        state.putString("label", label);
        state.putString("text", text);
        state.putString("error", error);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundleState = (Bundle) state;
            // Every field is overwritten; getString returns null for a key that is absent.
            hint = bundleState.getString("hint");
            label = bundleState.getString("label");
            text = bundleState.getString("text");
            error = bundleState.getString("error");
            super.onRestoreInstanceState(bundleState.getParcelable("view_state"));
            // Rebinding here covers a view that is already attached, where onAttachedToWindow will
            // not run again.
            bindViews();
        } else {
            // A non-Bundle state goes straight to the parent and the cached values stay as they
            // are.
            super.onRestoreInstanceState(state);
        }
    }
}

/*
 * The base filter row: it inflates a layout with a label, a value text, a cancel button and a
 * checkbox, and lets subclasses hook in. init runs from every constructor, so subclass overrides
 * of init or getCheckBoxVisibility run before the subclass's own field initializers. Subclasses
 * change behaviour by overriding onCancelClicked or the checkbox visibility, or callers replace
 * the cancel handler through setOnCancelButtonClickListener.
 */
package it.subito.v2.params.filters.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.subito.R;

public class ListItem extends LinearLayout {

    protected TextView label;
    protected TextView text;
    protected ImageButton cancelButton;
    protected CheckBox checkBox;

    public ListItem(Context context) {
        super(context);
        init(context, null);
    }

    public ListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.item_list_picker_content, this);
        label = (TextView) findViewById(R.id.filter_label);
        text = (TextView) findViewById(R.id.filter_text);
        checkBox = (CheckBox) findViewById(R.id.action_check);
        cancelButton = (ImageButton) findViewById(R.id.action_delete_param);
        // The default cancel handler calls onCancelClicked. A listener set later through
        // setOnCancelButtonClickListener replaces it, and then the override no longer runs.
        cancelButton.setOnClickListener(this::onCancelClicked);
        checkBox.setVisibility(getCheckBoxVisibility());

        if (attrs != null) {
            TypedArray typedArray = context.getTheme()
                    .obtainStyledAttributes(attrs, R.styleable.ListItem, 0, 0);

            try {
                // Attributes are read by position, so index 0 is the label text and index 1 the
                // content description. This depends on the attribute order of the ListItem
                // styleable.
                label.setText(typedArray.getString(0));
                text.setContentDescription(typedArray.getString(1));
            } finally {
                // Recycled in finally so the TypedArray is returned even if setting the text
                // throws.
                typedArray.recycle();
            }
        }
    }

    public void hideCancelButton() {
        cancelButton.setVisibility(GONE);
    }

    public void showCancelButton() {
        cancelButton.setVisibility(VISIBLE);
    }

    public void setOnCancelButtonClickListener(OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    /**
     * The label is also set as the value text's content description, so accessibility tools read
     * which filter the value belongs to.
     */
    public void setLabel(String label) {
        this.label.setText(label);
        this.text.setContentDescription(label);
    }

    public void setText(String text) {
        this.text.setText(text);
    }

    protected void onCancelClicked(View view) {
        // do nothing unless a sub class override this one
    }

    protected int getCheckBoxVisibility() {
        return GONE;
    }
}

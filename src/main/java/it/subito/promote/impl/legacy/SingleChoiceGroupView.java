/*
 * Vertical layout with a label, a description and a radio group, inflated from one layout
 * resource. Subclasses read the three views through the getters. The checked radio id is carried
 * across instance-state save and restore.
 */
package it.subito.promote.impl.legacy;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import it.subito.promote.impl.R;

public class SingleChoiceGroupView extends LinearLayout {
    private TextView label;
    private TextView description;
    private RadioGroup items;

    public SingleChoiceGroupView(Context context) {
        super(context);
        // initViews runs inside the constructor, so an override in a subclass runs before that
        // subclass's field initializers.
        this.initViews();
    }

    public SingleChoiceGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public SingleChoiceGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    protected int getLayoutResourceId() {
        return R.layout.legacy_merge_single_choice_group_layout;
    }

    /**
     * Overrides must call this first, because it inflates the layout and binds the views that the
     * getters return.
     */
    protected void initViews() {
        LayoutInflater.from(this.getContext()).inflate(this.getLayoutResourceId(), this, true);
        this.setOrientation(1);
        this.label = (TextView) this.findViewById(R.id.single_choice_group_label);
        this.description = (TextView) this.findViewById(R.id.single_choice_group_description);
        this.items = (RadioGroup) this.findViewById(R.id.single_choice_group_items);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        int checkedId = this.items.getCheckedRadioButtonId();
        if (checkedId == -1) {
            // With nothing checked, the parent state is returned unwrapped, and restore takes the
            // plain path below.
            return super.onSaveInstanceState();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("parentState", super.onSaveInstanceState());
        bundle.putInt("checkedId", checkedId);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            int checkedId = bundle.getInt("checkedId");
            // RadioGroup.check ignores an id that is already checked, so clearing first makes the
            // check fire the checked-change listener again.
            this.items.clearCheck();
            this.items.check(checkedId);
            // The parent state is restored from inside the bundle, because the bundle itself is
            // not the parent's state object.
            super.onRestoreInstanceState(bundle.getParcelable("parentState"));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    public TextView getLabel() {
        return this.label;
    }

    public TextView getDescription() {
        return this.description;
    }

    public RadioGroup getItems() {
        return this.items;
    }
}

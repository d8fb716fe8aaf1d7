/*
 * Vertical layout holding a label, a description and a RadioGroup of single-choice items, which
 * subclasses reach through the getters. Subclasses can change the inflated layout by overriding
 * getLayoutResourceId and add setup by overriding initViews. Only the checked radio button id is
 * saved and restored, on top of the parent LinearLayout state.
 */
package it.subito.v2.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import it.subito.R;

public class SingleChoiceGroupView extends LinearLayout {

    private TextView labelView;

    private TextView descriptionView;

    private RadioGroup itemsGroup;

    public SingleChoiceGroupView(Context context) {
        super(context);
        initViews();
    }

    public SingleChoiceGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SingleChoiceGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Any replacement layout must still contain the label, description and items ids that
     * initViews looks up.
     */
    protected int getLayoutResourceId() {
        return R.layout.merge_single_choice_group_layout;
    }

    /**
     * Runs from every constructor, so an override executes before the subclass's own field
     * initializers have run.
     */
    protected void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(getLayoutResourceId(), this, true);
        setOrientation(VERTICAL);

        labelView = (TextView) findViewById(R.id.single_choice_group_label);
        descriptionView = (TextView) findViewById(R.id.single_choice_group_description);
        itemsGroup = (RadioGroup) findViewById(R.id.single_choice_group_items);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final int checkedId = itemsGroup.getCheckedRadioButtonId();
        // With nothing checked (-1) no Bundle is made and the plain parent state is returned; the
        // restore path tells the two cases apart by type.
        if (checkedId != -1) {
            final Bundle bundle = new Bundle();
            bundle.putParcelable("parentState", super.onSaveInstanceState());
            bundle.putInt("checkedId", checkedId);
            return bundle;
        } else {
            return super.onSaveInstanceState();
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            final int checkedId = bundle.getInt("checkedId");
            // Clears first so the stored id becomes the only selection.
            itemsGroup.clearCheck();
            itemsGroup.check(checkedId);
            super.onRestoreInstanceState(bundle.getParcelable("parentState"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    public TextView getLabel() {
        return labelView;
    }

    public TextView getDescription() {
        return descriptionView;
    }

    public RadioGroup getItems() {
        return itemsGroup;
    }
}

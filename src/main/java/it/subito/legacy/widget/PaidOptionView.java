/*
 * Builds a row of radio buttons for one paid option, each button tied to one of the option's
 * items, and reports which item the user picked. The static create method inflates the view and
 * stores the option; setOptions then adds one button per item. Each button's generated id is the
 * key into optionsById, so the group's checked id leads back to its item. The group's change
 * callback and setOptionSelected both go through that id map.
 */
package it.subito.legacy.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.collection.SparseArrayCompat;

import it.subito.common.ui.widget.TextViewStyles;
import it.subito.legacy.R;
import it.subito.legacy.models.solranor.SolraNorModels;

import java.util.List;

public class PaidOptionView extends CategoryPriceView implements RadioGroup.OnCheckedChangeListener {

    public interface OnPaidOptionSelectedListener {
        void onPaidOptionSelected(SolraNorModels.PaidOption2 option, SolraNorModels.PaidOptionItem item);
    }

    private SparseArrayCompat<SolraNorModels.PaidOptionItem> optionsById;
    private SolraNorModels.PaidOption2 option;
    private OnPaidOptionSelectedListener listener;

    public PaidOptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PaidOptionView(Context context) {
        super(context);
    }

    public PaidOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        optionsGroup.setOnCheckedChangeListener(this);
        optionsById = new SparseArrayCompat<>();
    }

    /**
     * The cast requires the root of the paid_option layout to be a PaidOptionView. The label,
     * description, option and icon are set before the view is returned, so callers get a fully
     * bound view.
     */
    public static PaidOptionView create(Context context, ViewGroup parent, SolraNorModels.PaidOption2 option) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        final PaidOptionView optionView
                = (PaidOptionView) inflater.inflate(R.layout.paid_option, parent, false);
        optionView.setLabel(option.getLabel());
        optionView.setDescription(option.getDescription());
        optionView.option = option;

        bindIcon(context, optionView, option.getGroupCode());

        // A generated id keeps several instances under one parent from sharing an id.
        optionView.setId(TextViewStyles.generateViewId());

        return optionView;
    }

    /**
     * Only the group codes gallery and bounce map to a known suffix. The drawable is looked up by
     * name at run time, and the image is hidden when the lookup fails.
     */
    private static void bindIcon(Context context, PaidOptionView optionView, String groupCode) {
        final String icon;
        if (groupCode.equals("gallery")) {
            icon = "2000";
        } else if (groupCode.equals("bounce")) {
            icon = "1000";
        } else {
            icon = "";
        }
        final ImageView imageView = (ImageView) optionView.findViewById(R.id.paid_option_image);
        Resources resources = context.getResources();
        int id = resources.getIdentifier("ic_paidoption_" + icon, "drawable", context.getPackageName());
        // getIdentifier returns 0 when no such drawable exists
        if (id != 0) {
            imageView.setImageResource(id);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public void setOptions(List<SolraNorModels.PaidOptionItem> options) {
        for (SolraNorModels.PaidOptionItem option : options) {
            addOption(option, TextViewStyles.generateViewId());
        }
    }

    /**
     * The id is read again from the group and the parameter is ignored. Nothing is reported until
     * a listener, the map and the option are all set, or when the checked id has no item, such as
     * -1 when nothing is checked.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        checkedId = optionsGroup.getCheckedRadioButtonId();

        if (listener == null || optionsById == null || optionsById.get(checkedId) == null ||
                this.option == null) {
            return;
        }

        listener.onPaidOptionSelected(this.option, optionsById.get(checkedId));
    }

    public void setOnPaidOptionSelectedListener(OnPaidOptionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Scans in key order and checks the first item that is equal to the one given. If no item
     * matches, the current selection is left as it is; a check that changes the id comes back
     * through onCheckedChanged.
     */
    public void setOptionSelected(SolraNorModels.PaidOptionItem option) {
        for (int i = 0, size = optionsById.size(); i < size; i++) {
            if (option.equals(optionsById.valueAt(i))) {
                int id = optionsById.keyAt(i);
                optionsGroup.check(id);
                return;
            }
        }

    }

    /**
     * The item is stored under the id before the button is created, so the button and its item
     * share one key.
     */
    private void addOption(SolraNorModels.PaidOptionItem option, int id) {
        optionsById.append(id, option);
        final RadioButton button = addOption(id);
        button.setText(option.getLabel());
    }
}

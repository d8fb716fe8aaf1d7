/*
 * Built through create, which inflates the group layout, fills in the label, the description and
 * an image chosen by the group's urn, then adds the default option followed by every available
 * paid option and checks the default. A check listener turns each user selection into an analytics
 * event and a call to the registered PaidOptionSelectedListener. restoreCheckedOption detaches
 * that listener while it rechecks the default, so resetting the selection neither tracks nor
 * notifies.
 */
package it.subito.v2.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import it.subito.R;
import it.subito.android.PriceFormatter;
import it.subito.networking.model.buy.PaidOption;
import it.subito.networking.model.buy.TalviTecGroup;
import it.subito.v2.tracking.Analytics;
import it.subito.v2.utils.IdGenerator;

import org.jetbrains.annotations.NotNull;

/**
 * Radio group for one TalviTecGroup. It holds a default option first, then one button per
 * available paid option labelled with its price. Button ids map back to options through
 * optionsById.
 */
public class TalviTecGroupView extends SingleChoiceGroupView {

    /**
     * Keys are the button ids derived from each option's urn; two options with the same urn id
     * would share one entry.
     */
    private SparseArray<PaidOption> optionsById = new SparseArray<>();

    @Nullable private PaidOption defaultOption;

    /**
     * Set in create and passed back to the selection listener with each choice.
     */
    @NonNull private TalviTecGroup talviTecGroup;

    @Nullable private PaidOptionSelectedListener selectionListener;

    public TalviTecGroupView(@NotNull Context context) {
        super(context);
    }

    public TalviTecGroupView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
    }

    public TalviTecGroupView(@NotNull Context context, @NotNull AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    public static TalviTecGroupView create(Context context, ViewGroup parent,
                                              TalviTecGroup talviTecGroup) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final TalviTecGroupView groupView = (TalviTecGroupView)
                inflater.inflate(R.layout.paid_options_group, parent, false);
        // A per-group id keeps each group's saved checked item apart when several groups share one
        // screen.
        groupView.setId(IdGenerator.groupId(talviTecGroup));
        groupView.getLabel().setText(talviTecGroup.getLabel());
        groupView.getDescription().setText(talviTecGroup.getDescription());
        groupView.setTalviTecGroup(talviTecGroup);

        // Setup group image view
        String paidOptionGroupUrn = talviTecGroup.getUrn();
        loadOptionImage(context, groupView, paidOptionGroupUrn);

        // Add "default" item
        groupView.getItems().clearCheck();
        final PaidOption defaultOption = talviTecGroup.createDefault(
                context.getString(R.string.default_paid_option_label));
        // The default goes in first, so it is the top radio button.
        addOptionButton(inflater, groupView, defaultOption, defaultOption.getLabel());
        groupView.defaultOption = defaultOption;

        // Add paid option items
        for (PaidOption option : talviTecGroup.getTalviTec()) {
            // Unavailable options get neither a button nor a map entry.
            if (option.isAvailable()) {
                CharSequence optionLabelAndPrice = PriceFormatter.labelWithPrice(option.getLabel(), Integer.toString(option.getPrice()), false);
                addOptionButton(inflater, groupView, option, optionLabelAndPrice);
            }
        }

        // Checks the default without firing the listener, so building the view does not count as a
        // user selection.
        groupView.restoreCheckedOption();

        return groupView;
    }

    private static void addOptionButton(LayoutInflater inflater, TalviTecGroupView groupView,
                                        PaidOption paidOption, CharSequence optionLabel) {
        final int itemId = IdGenerator.urnId(paidOption.getUrn());
        final RadioButton itemButton = (RadioButton) inflater.inflate(R.layout.single_choice_item,
                groupView, false);
        itemButton.setId(itemId);
        groupView.getItems().addView(itemButton);
        itemButton.setText(optionLabel);
        groupView.optionsById.put(itemId, paidOption);
    }

    private static void loadOptionImage(Context context, TalviTecGroupView groupView, String optionGroupUrn) {
        final ImageView optionImage = (ImageView) groupView.findViewById(R.id.paid_option_image);
        // Looks up a drawable named ic_paidoption_ followed by the urn; when none exists the image
        // view keeps the drawable from its layout.
        final int imageDrawableId = context.getResources().getIdentifier(
                "ic_paidoption_" + optionGroupUrn,
                "drawable",
                context.getPackageName());
        // getIdentifier returns 0 when no such drawable exists
        if (imageDrawableId != 0) {
            optionImage.setImageResource(imageDrawableId);
        }
    }

    public void restoreCheckedOption() {
        // Disable the listener while restoring the default item
        getItems().setOnCheckedChangeListener(null);
        // SparseArray.indexOfValue compares by reference, so it finds the exact default instance
        // stored by create; this needs create to have run first.
        final int defaultIndex = optionsById.indexOfValue(defaultOption);
        int checkedId = optionsById.keyAt(defaultIndex);
        getItems().check(checkedId);
        bindCheckListener();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The listener reads optionsById only when it fires, so binding it from the super
        // constructor, before this class's fields are initialised, still works.
        bindCheckListener();
    }

    private void bindCheckListener() {
        getItems().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearCheck reports -1, which maps to no option.
                if (checkedId == -1) {
                    // No item check action when nothing selected
                    return;
                }

                PaidOption selected = optionsById.get(checkedId);
                // Tracking comes before the listener call, and both happen for every check of an
                // item while the listener is attached.
                Analytics.trackPaidOptionSelected(selected.getLabel());
                notifySelection(selected);
            }
        });
    }

    private void notifySelection(PaidOption paidOption) {
        // Without a registered listener a selection is only tracked.
        if (selectionListener != null) {
            selectionListener.onPaidOptionSelected(this, talviTecGroup, paidOption);
        }
    }

    public void setTalviTecGroup(@NonNull TalviTecGroup talviTecGroup) {
        this.talviTecGroup = talviTecGroup;
    }

    public void setPaidOptionSelectedListener(@NonNull PaidOptionSelectedListener listener) {
        this.selectionListener = listener;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.paid_options_group_layout;
    }

    /**
     * Receives the view, its group and the chosen option each time the user picks an item.
     */
    public interface PaidOptionSelectedListener {

        void onPaidOptionSelected(TalviTecGroupView view, TalviTecGroup group, PaidOption selected);
    }
}

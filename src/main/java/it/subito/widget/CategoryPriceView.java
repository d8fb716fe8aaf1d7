/*
 * A vertical panel with a label, a description and a radio group of price options. Each
 * constructor inflates a layout chosen by getLayoutResourceId into the panel and looks up those
 * three views. createPaidOptionView builds a panel for a category's publication price with one
 * option that is checked and cannot be clicked, and gives it a fixed ID and icon.
 */
package it.subito.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import it.subito.R;
import it.subito.android.IdGenerator;
import it.subito.android.PriceFormatter;
import it.subito.models.Category;

public class CategoryPriceView extends LinearLayout {

    protected RadioGroup optionsGroup;
    private TextView labelView;
    private TextView descriptionView;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CategoryPriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public CategoryPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CategoryPriceView(Context context) {
        super(context);
        initViews();
    }

    /**
     * The button is inflated with this panel only as a reference for layout parameters, without
     * attaching, and is then added to optionsGroup at full width and wrapped height.
     */
    protected RadioButton addOptionButton(int id) {
        RadioButton button = (RadioButton) LayoutInflater.from(getContext()).inflate(
                R.layout.single_choice_item, this, false);
        button.setId(id);
        optionsGroup.addView(button, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return button;
    }

    public static CategoryPriceView createPaidOptionView(
            Context context,
            ViewGroup container,
            Category category,
            String filter) {

        // The root of R.layout.paid_option must be a CategoryPriceView, or this cast fails.
        CategoryPriceView categoryPriceView =
                (CategoryPriceView) LayoutInflater.from(context)
                    .inflate(R.layout.paid_option, container, false);
        categoryPriceView.setLabel(context.getString(R.string.category_price_box_title));
        categoryPriceView.setDescription(context.getString(R.string.category_price_box_description,
                category.getName()));

        String title = "Pubblicazione";
        // The option text joins the title with the category's price for the given filter, as
        // formatted by PriceFormatter.
        CharSequence option = PriceFormatter.format(title, category.getPriceFor(filter), true);

        RadioButton button = categoryPriceView.addOptionButton(IdGenerator.generateId());
        button.setText(option);
        // A single checked, unclickable button shows the price as a fixed choice rather than one
        // the user picks.
        button.setChecked(true);
        button.setClickable(false);

        setupIcon(categoryPriceView);
        categoryPriceView.setId(R.id.category_price_box);
        return categoryPriceView;
    }

    private static void setupIcon(CategoryPriceView categoryPriceView) {
        ImageView image = (ImageView) categoryPriceView.findViewById(R.id.paid_option_image);
        image.setImageResource(R.drawable.ic_icon_category_price);
    }

    /**
     * Called from every constructor, so a subclass override of getLayoutResourceId runs before
     * that subclass's own fields are set and must not depend on them.
     */
    protected void initViews() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(getLayoutResourceId(), this, true);
        labelView = (TextView) findViewById(R.id.paid_option_label);
        descriptionView = (TextView) findViewById(R.id.paid_option_description);
        optionsGroup = (RadioGroup) findViewById(R.id.paid_option_items);
    }

    protected void setDescription(CharSequence description) {
        descriptionView.setText(description);
    }

    protected void setLabel(CharSequence label) {
        labelView.setText(label);
    }

    protected int getLayoutResourceId() {
        return R.layout.merge_paid_option_layout;
    }
}

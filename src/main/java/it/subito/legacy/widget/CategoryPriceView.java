/*
 * Shows a vertical box with a label, a description and a radio group of options. create() fills it
 * to show the category's price for a given action as one checked option that cannot be toggled.
 * Every constructor calls initViews, which inflates getLayoutResourceId() into the view itself and
 * finds the label, description and option group. Any layout returned by an override must therefore
 * contain those ids. Because this runs from the constructor, a subclass override executes before
 * the subclass's own fields are initialised.
 */
package it.subito.legacy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import it.subito.common.ui.widget.TextViewStyles;
import it.subito.legacy.R;
import it.subito.legacy.android.PriceFormatter;
import it.subito.legacy.models.CategoryDetails;

public class CategoryPriceView extends LinearLayout
{
    private TextView labelView;
    private TextView descriptionView;

    protected RadioGroup optionsGroup;

    public CategoryPriceView( Context context, AttributeSet attrs, int defStyle )
    {
        super( context, attrs, defStyle );
        initViews();
    }

    public CategoryPriceView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        initViews();
    }

    public CategoryPriceView( Context context )
    {
        super( context );
        initViews();
    }

    protected RadioButton addOption( int id )
    {
        // Inflating against this view with attachToRoot false gives the button proper layout
        // params without adding it here. The button is then added to optionsGroup at full width.
        RadioButton button = (RadioButton) LayoutInflater.from( getContext() )
                .inflate( R.layout.single_choice_item, this, false );

        button.setId( id );

        optionsGroup.addView( button, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );

        return button;
    }

    public static CategoryPriceView create( Context context,
                                            ViewGroup parent,
                                            CategoryDetails category,
                                            String action )
    {
        // The root of paid_option must be a CategoryPriceView, or this cast throws. That root's
        // constructor has already run initViews.
        CategoryPriceView view = (CategoryPriceView) LayoutInflater.from( context )
                .inflate( R.layout.paid_option, parent, false );

        view.setLabel( context.getString( R.string.category_price_box_title ) );

        view.setDescription(
                context.getString( R.string.category_price_box_description, category.getLabel() ) );

        CharSequence price = PriceFormatter.format( "Pubblicazione", category.getPrice( action ), true );

        RadioButton priceOption = view.addOption( TextViewStyles.generateViewId() );
        priceOption.setText( price );
        // Checked and non-clickable, the price appears as the one fixed choice, which the user
        // cannot deselect.
        priceOption.setChecked( true );
        priceOption.setClickable( false );

        setupIcon( view );

        // The view gets a fixed id, so other code can look it up with findViewById, finding the
        // first match.
        view.setId( R.id.category_price_box );

        return view;
    }

    private static void setupIcon( CategoryPriceView view )
    {
        // The paid_option_image view must exist in the inflated layout, or this lookup returns
        // null and setImageResource throws.
        ImageView icon = view.findViewById( R.id.paid_option_image );

        icon.setImageResource( R.drawable.ic_icon_category_price );
    }

    protected void initViews()
    {
        setOrientation( LinearLayout.VERTICAL );

        LayoutInflater.from( getContext() ).inflate( getLayoutResourceId(), this, true );

        labelView = findViewById( R.id.paid_option_label );
        descriptionView = findViewById( R.id.paid_option_description );

        optionsGroup = findViewById( R.id.paid_option_items );
    }

    protected void setDescription( CharSequence description )
    {
        descriptionView.setText( description );
    }

    protected void setLabel( CharSequence label )
    {
        labelView.setText( label );
    }

    protected int getLayoutResourceId()
    {
        return R.layout.merge_paid_option_layout;
    }
}

/*
 * Shows one paid option as a labelled radio group with an optional image, and reports which of its
 * choices the user checks. create inflates the view and binds the option's label, description and
 * image. setOptions then adds one radio button per choice, each under a generated id that also
 * keys optionsByButtonId. Every check change goes through onCheckedChanged, which looks up the
 * checked id in that map and passes the paid option and the choice to the registered listener.
 * setOptionSelected searches the same map by value to check a button from code.
 */
package it.subito.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.util.SparseArrayCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import it.subito.R;
import it.subito.android.IdGenerator;
import it.subito.models.solranor.SolraNorTalviTecNg;

import java.util.List;

public class PaidOptionView extends CategoryPriceView implements
        RadioGroup.OnCheckedChangeListener {

    /**
     * Maps each generated radio button id to the choice it shows. addOption stores each choice
     * under the same id it passes to addOptionButton.
     */
    private SparseArrayCompat<SolraNorTalviTecNg.Option> optionsByButtonId;
    private OnPaidOptionSelectedListener optionSelectedListener;
    /**
     * Set only by create. A view built through a constructor keeps null here and so never notifies
     * its listener.
     */
    private SolraNorTalviTecNg.PaidOption paidOption;

    public PaidOptionView(Context context) {
        super(context);
    }

    public PaidOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PaidOptionView(Context context, AttributeSet
            attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registering here makes every check change in optionsGroup reach onCheckedChanged,
        // whether it comes from a touch or from check().
        optionsGroup.setOnCheckedChangeListener(this);
        optionsByButtonId = new SparseArrayCompat<SolraNorTalviTecNg.Option>();
    }

    public static PaidOptionView create(
            Context context,
            ViewGroup parentContainer,
            SolraNorTalviTecNg.PaidOption paidOption) {
        // The cast requires the root of R.layout.paid_option to be a PaidOptionView. It is
        // inflated with attachToRoot false, so the caller must add it to parentContainer itself.
        PaidOptionView view = (PaidOptionView)
                LayoutInflater.from(context).inflate(R.layout.paid_option,
                        parentContainer, false);

        view.setLabel(paidOption.getLabel());
        view.setDescription(paidOption.getFullDescription());

        view.paidOption = paidOption;

        bindImage(context, view, paidOption.getQs());

        view.setId(IdGenerator.generateViewId());

        return view;
    }

    private static void bindImage(Context context, PaidOptionView view, String qs) {
        // Load the Image Drawable resource
        String resName;
        // qs picks the drawable suffix: "gallery" gives ic_paidoption_2000, "bounce" gives
        // ic_paidoption_1000, and any other value gives an empty suffix. qs must not be null,
        // because equals is called on it.
        if(qs.equals("gallery"))
            resName="2000";
        else
            resName = (qs.equals("bounce"))?"1000":"";

        ImageView imageView = (ImageView) view.findViewById(R.id.paid_option_image);

        // getIdentifier returns 0 when the app package has no drawable of that name, which leads
        // to the branch that hides the image.
        int drawableResId = context.getResources().getIdentifier(
                "ic_paidoption_" + resName, "drawable", context.getPackageName());

        // If there is no drawable, simply remove the ImageView from the Layout
        if (drawableResId != 0) {
            imageView.setImageResource(drawableResId);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public void setOptions(List<SolraNorTalviTecNg.Option> options) {
        // Each call only appends buttons and map entries, so calling it twice with the same list
        // adds every choice twice.
        for (SolraNorTalviTecNg.Option option : options) {
            addOption(option, IdGenerator.generateViewId());
        }
    }

    @Override
    public void onCheckedChanged(
            RadioGroup radioGroup,
            int checkedId) {
        // The id is read back from the group instead of using checkedId. When the check is cleared
        // the id is -1, which has no map entry, so no callback fires.
        int checkedButtonId = optionsGroup.getCheckedRadioButtonId();

        if (optionSelectedListener != null
                && optionsByButtonId != null
                && optionsByButtonId.get(checkedButtonId) != null
                // Should not be null or the whole thing does not make sense
                && paidOption != null) {

            optionSelectedListener.onOptionSelected(
                    paidOption, optionsByButtonId.get(checkedButtonId));
        }
    }

    public void setOnPaidOptionSelectedListener(OnPaidOptionSelectedListener listener) {
        optionSelectedListener = listener;
    }

    public void setOptionSelected(
            SolraNorTalviTecNg.Option option) {
        // Linear search by equals. The first matching entry is checked, and an option with no
        // match leaves the current check unchanged.
        int size = optionsByButtonId.size();

        for (int i = 0; i < size; i++) {
            if (option.equals(optionsByButtonId.valueAt(i))) {
                int id = optionsByButtonId.keyAt(i);
                // check() fires onCheckedChanged, so the listener also hears about this selection
                // made from code.
                optionsGroup.check(id);

                break;
            }
        }
    }

    private void addOption(
            SolraNorTalviTecNg.Option option, int generatedButtonId) {
        optionsByButtonId.append(generatedButtonId, option);
        RadioButton newOption = addOptionButton(generatedButtonId);
        newOption.setText(option.getDisplayText());
    }

    public interface OnPaidOptionSelectedListener {
        void onOptionSelected(SolraNorTalviTecNg.PaidOption paidOption,
                              SolraNorTalviTecNg.Option option);
    }
}

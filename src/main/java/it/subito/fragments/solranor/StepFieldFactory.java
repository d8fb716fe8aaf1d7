/*
 * Builds one view for a StepField by inflating the base item layout, whose root must be a
 * StepFieldView, and binding the field to it.
 */
package it.subito.fragments.solranor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import it.subito.R;
import it.subito.models.solranor.StepField;
import it.subito.widget.solranor.StepFieldView;

public class StepFieldFactory {

    private final LayoutInflater inflater;
    private final Context context;

    public StepFieldFactory(Context context)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    public StepFieldView createStepFieldView(StepField stepField,ViewGroup parent)
    {
        // Passing false leaves adding the view to parent to the caller; parent only supplies
        // layout parameters.
        StepFieldView stepFiledView =  (StepFieldView) inflater.inflate(R.layout.ai_item_layout_base, parent,false);

        stepFiledView.setStepField(stepField);

        return stepFiledView;

    }


}

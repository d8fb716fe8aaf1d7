/*
 * Builds StepFieldView widgets by inflating one layout and binding a StepField to it, reusing a
 * single inflater taken from the given context.
 */
package it.subito.legacy.fragments.solranor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import it.subito.R;
import it.subito.models.solranor.StepField;
import it.subito.legacy.widget.solranor.StepFieldView;

/**
 * Utility for the creation of StepFieldViews
 */
public class StepFieldFactory {

    private final LayoutInflater inflater;

    public StepFieldFactory(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    public final StepFieldView createStepFieldView(StepField field, ViewGroup parent) {
        // The layout root must be a StepFieldView or the cast fails; passing false takes the
        // parent's layout params without attaching the view.
        StepFieldView view = (StepFieldView) inflater.inflate(R.layout.field_generic, parent, false);
        view.bind(field);

        return view;
    }
}

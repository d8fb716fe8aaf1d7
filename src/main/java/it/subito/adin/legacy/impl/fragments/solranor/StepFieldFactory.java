/*
 * Builds one StepFieldView per SolraNorField by inflating a layout with a LayoutInflater taken
 * from the given context, then binding the field to the new view.
 */
package it.subito.adin.legacy.impl.fragments.solranor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import elrizo.SolraNorField;

import it.subito.adin.legacy.impl.widget.solranor.StepFieldView;

public class StepFieldFactory {

    private final LayoutInflater inflater;

    public StepFieldFactory(@NonNull Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    public final StepFieldView create(@NonNull SolraNorField field,
                                      @NonNull ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout parameters and the caller
        // must add the returned view itself; the cast fails if the layout's root is not a
        // StepFieldView.
        StepFieldView fieldView = (StepFieldView) inflater.inflate(2131558511,
                container,
                false);
        fieldView.bindForm(field);

        return fieldView;
    }
}

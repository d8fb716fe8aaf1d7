/*
 * Gives InsertNumberFragment typed access to the six views of an inflated insert_number_fragment
 * layout plus its root. bind looks each view up under the root by id and passes them, in
 * constructor order, to the private constructor, which only stores them; getRoot hands back the
 * root. These final references are the only state.
 */
package it.subito.phoneverificationwidget.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import it.subito.phoneverificationwidget.impl.R;

/**
 * Binding for insert_number_fragment: the views InsertNumberFragment reads.
 */
public final class InsertNumberFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button confirm;
    @NonNull
    public final TextView errorView;
    @NonNull
    public final EditText phoneNumber;
    @NonNull
    public final TextView pickerField;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments arrive in the same order as the lookups in bind; swapping two of the same type,
     * such as errorView and pickerField, would still compile but bind the wrong views.
     */
    private InsertNumberFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button confirm, @NonNull TextView errorView,
                                        @NonNull EditText phoneNumber, @NonNull TextView pickerField,
                                        @NonNull ProgressBar progress, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.errorView = errorView;
        this.phoneNumber = phoneNumber;
        this.pickerField = pickerField;
        this.progress = progress;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is cast to LinearLayout, so a root of any other type throws ClassCastException;
     * each child comes from findViewById on that root, which searches the root and its
     * descendants.
     */
    @NonNull
    public static InsertNumberFragmentBinding bind(@NonNull View rootView) {
        return new InsertNumberFragmentBinding((LinearLayout) rootView, rootView.findViewById(R.id.confirm),
                rootView.findViewById(R.id.errorView), rootView.findViewById(R.id.phoneNumber),
                rootView.findViewById(R.id.pickerField), rootView.findViewById(R.id.progress),
                rootView.findViewById(R.id.toolbar));
    }
}

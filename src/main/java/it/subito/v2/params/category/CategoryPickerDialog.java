/*
 * Dialog fragment that lets the user pick a category for a set of search params and hands back the
 * updated params. The params arrive as a Parceler-wrapped "params" argument read in onCreate. The
 * picker view is found and wired once the dialog shows, and a pick rebuilds the params, notifies
 * the host activity when it implements CategorySelectionListener, and dismisses.
 */
package it.subito.v2.params.category;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import it.subito.R;
import it.subito.networking.model.search.CategorySearchValue;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.networking.model.search.SingleSearchValue;
import it.subito.search.impl.CategoryPickerView;

import org.parceler.Parcels;

public class CategoryPickerDialog extends AppCompatDialogFragment implements DialogInterface.OnShowListener {

    public interface CategorySelectionListener {
        /**
         * The host gets the whole rebuilt params, not only the category.
         */
        void onParamsSelected(SearchRequestParams params);
    }

    private SearchRequestParams searchParams;
    private CategoryPickerView categoryPicker;
    private CategorySelectionListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments carrying a "params" entry, since getArguments() is used without a
        // check.
        searchParams = Parcels.unwrap(getArguments().getParcelable("params"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.category_label)
                .setView(R.layout.layout_category_picker)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The view set through setView(layout) exists only once the dialog is shown, so the lookup
        // happens here rather than in onCreateDialog.
        categoryPicker = (CategoryPickerView) ((AlertDialog) dialog).findViewById(R.id.category_picker);
        categoryPicker.setSelectedCategory(searchParams.getCategory());
        categoryPicker.setOnCategoryPickListener((category, adType) -> onCategoryPicked(category, adType));
    }

    private void onCategoryPicked(CategorySearchValue category,
                                  SingleSearchValue adType) {
        // Force the new category in the params
        if (category.equals(SearchRequestParams.DEFAULT_CATEGORY)) {
            searchParams = searchParams.newBuilder()
                    .resetCategory()
                    .clearFilters()
                    .build();
        } else {
            searchParams = searchParams.newBuilder()
                    .category(category)
                    .adType(adType)
                    .clearFilters()
                    .build();
        }

        // Notify the selected category
        if (listener != null) {
            listener.onParamsSelected(searchParams);
        }
        dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        // A host that does not implement the interface gets no callback, but the dialog still
        // dismisses after a pick.
        if (activity instanceof CategorySelectionListener) {
            listener = (CategorySelectionListener) activity;
        }
        super.onAttach(activity);
    }
}

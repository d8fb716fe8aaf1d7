package it.subito.imagepickercompose.impl;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * View side of the picker: back handling, loading flag and the checked-item selection.
 */
public interface ImagePickerView {

    void onBackPressed();

    @NotNull SelectionState getState();

    void setLoading(boolean loading);

    boolean isLoading();

    void setSelectedItem(@NotNull String item);

    @NotNull ArrayList getSelectedItems();

    void setItemChecked(@NotNull String item, boolean checked);

    void clearSelection();
}

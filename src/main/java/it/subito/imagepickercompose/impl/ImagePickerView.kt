package it.subito.imagepickercompose.impl

/**
 * View side of the picker: the limit flag's reset, loading flag and the checked-item selection.
 */
internal interface ImagePickerView {

    fun resetLoading()

    val state: SelectionState

    fun setLoading(loading: Boolean)

    fun isLoading(): Boolean

    fun setSelectedItem(item: String)

    fun getSelectedItems(): ArrayList<String>

    fun setItemChecked(item: String, checked: Boolean)

    fun clearSelection()
}

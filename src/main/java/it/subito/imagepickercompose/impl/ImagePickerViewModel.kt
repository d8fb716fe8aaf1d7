/*
 * Tracks which image paths are picked and in what order, capped at maxImages, and exposes them as
 * one Compose SelectionState. Each input has its own snapshot state. Four snapshotFlow collectors
 * in viewModelScope copy changes into state, so state catches up after each change rather than at
 * once. setItemChecked keeps 1-based pick positions in pickedImages, and getSelectedItems returns
 * the paths ordered from them.
 */
package it.subito.imagepickercompose.impl

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ImagePickerViewModel(private val maxImages: Int) : ViewModel(), ImagePickerView {
    private val stateHolder = mutableStateOf(
        SelectionState(
            counter = 0,
            limitReached = false,
            selectedImages = emptyMap(),
            selectedAlbum = ""
        )
    )

    override var state: SelectionState by stateHolder

    private val pickedImages = mutableStateMapOf<String, Int>()
    /**
     * A plain Int that setItemChecked changes first, then copies into selectedCountState so the
     * counter change reaches state.
     */
    private var selectedCount = 0
    private val selectedCountState = mutableIntStateOf(0)
    private val loading = mutableStateOf(false)
    private val albumName = mutableStateOf("")

    init {
        snapshotFlow { selectedCountState.intValue }
            .onEach { state = state.copy(counter = it) }
            .launchIn(viewModelScope)

        snapshotFlow { loading.value }
            .onEach { state = state.copy(limitReached = it) }
            .launchIn(viewModelScope)

        // toMap reads every entry, so any put or remove in pickedImages emits a fresh copy for
        // selectedImages.
        snapshotFlow { pickedImages.toMap() }
            .onEach { state = state.copy(selectedImages = it) }
            .launchIn(viewModelScope)

        snapshotFlow { albumName.value }
            .onEach { state = state.copy(selectedAlbum = it) }
            .launchIn(viewModelScope)

    }

    override fun resetLoading() {
        loading.value = false
    }

    override fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

    /**
     * Reports true once the pick count has reached the cap; for example, with maxImages 10 and 10
     * images picked, further checks are refused.
     */
    override fun isLoading(): Boolean {
        return selectedCount >= maxImages
    }

    override fun setSelectedItem(albumName: String) {
        this.albumName.value = albumName
    }

    /**
     * The entries are sorted with EntryValueComparator and only the paths are kept.
     */
    override fun getSelectedItems(): ArrayList<String> {
        return ArrayList(pickedImages.entries
            .sortedWith(EntryValueComparator<Any>())
            .map { it.key })
    }

    /**
     * Unchecking is always processed, but checking is accepted only below the cap. For example,
     * with A=1, B=2 and C=3, unchecking B moves C to 2 and drops the count to 2.
     */
    override fun setItemChecked(filePath: String, isChecked: Boolean) {
        if (!isChecked || !isLoading()) {
            if (isChecked) {
                setLoading(false)
                pickedImages[filePath] = ++selectedCount
            } else {
                setLoading(false)
                selectedCount--
                // Images picked after the removed one move up by one position
                pickedImages[filePath]?.let { selectedPosition ->
                    pickedImages.keys
                        .mapNotNull { path -> pickedImages[path]?.let { path to it } }
                        .forEach { (path, imagePos) ->
                            if (imagePos > selectedPosition) {
                                pickedImages[path] = imagePos - 1
                            }
                        }
                }
                pickedImages.remove(filePath)
            }
        } else {
            // A refused check sets limitReached, which the activity turns into the limit snackbar.
            setLoading(true)
        }
        selectedCountState.intValue = selectedCount
    }

    /**
     * Only the album name is cleared, and the picked images are kept.
     */
    override fun clearSelection() {
        albumName.value = ""
    }
}

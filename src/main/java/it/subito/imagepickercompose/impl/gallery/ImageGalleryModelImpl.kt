/*
 * A ViewModel that wraps an MVI store, whose state and side-effect LiveData it exposes directly.
 * Intents reach handleIntent through viewIntentObserver, and each one-shot value is consumed once.
 * FetchData can clear the data source cache, then shows the loader and fetches folders in
 * viewModelScope. A successful fetch replaces the state with those folders and hides the loader.
 * OnAlbumClick becomes a navigation side effect, and the lifecycle callbacks do nothing.
 */
package it.subito.imagepickercompose.impl.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import kotlinx.coroutines.launch

class ImageGalleryModelImpl(
    private val dataSource: ImageGalleryDataSource,
) : ViewModel(),
    ImageGalleryStore,
    MviViewModel<ImageGalleryViewState, ImageGallerySideEffect, ImageGalleryViewIntent> {
    /**
     * The store starts with no folders and the loader hidden.
     */
    private val store =
        MviModelImpl<ImageGalleryViewState, ImageGallerySideEffect, ImageGalleryViewIntent>(
            initialState =
                ImageGalleryViewState(),
            debugEnabled = false,
        )

    /**
     * The observer is kept in a field, so viewIntentObserver returns the same instance on every
     * read.
     */
    private val intentObserver =
        Observer<OneShotValue<ImageGalleryViewIntent>> { handleIntent(it) }

    override fun onStop() {}

    override fun onStart() {}

    override fun onDestroy() {}

    override val sideEffectLiveData: LiveData<OneShotValue<ImageGallerySideEffect>>
        get() = store.sideEffectLiveData
    override val viewStateSource: MutableLiveData<ImageGalleryViewState>
        get() = store.viewStateSource

    override fun onPause() {}

    override val viewIntentObserver: Observer<OneShotValue<ImageGalleryViewIntent>> get() = intentObserver

    private fun handleIntent(intent: OneShotValue<ImageGalleryViewIntent>) {
        // consume() may yield null, and that case falls through to the no-op branch.
        when (val intentValue = intent.consume()) {
            is ImageGalleryViewIntent.FetchData -> {
                // Cache invalidation runs synchronously, before the fetch coroutine is launched.
                if (intentValue.invalidateCache) {
                    dataSource.invalidateCache()
                }
                val storageAccess = intentValue.storageAccess
                // The whole state is replaced, so any folders shown earlier are dropped while
                // loading.
                setViewState(ImageGalleryViewState(showLoader = true))
                viewModelScope.launch {
                    val imagesRetrievalAttempt = dataSource.fetchImagesFromExternalStorage(storageAccess)
                    // Only a Right result changes the view state.
                    imagesRetrievalAttempt.fold(
                        ifLeft = {
                            // TODO handle errors
                        },
                        ifRight = {
                            setViewState(
                                ImageGalleryViewState(
                                    folders = it,
                                    showLoader = false,
                                ),
                            )
                        },
                    )
                }
            }
            is ImageGalleryViewIntent.OnAlbumClick -> {
                // The album title comes from the folder name, and the pictures are the folder's
                // own image list.
                val sideEffect =
                    ImageGallerySideEffect.NavigateToAlbum(
                        intentValue.folder.name,
                        intentValue.folder.images,
                    )
                store.emitSideEffect(sideEffect)
            }
            null -> Unit
        }
    }

    override fun resetAlbumTitle() {
        store.emitSideEffect(ImageGallerySideEffect.ResetAlbumTitle)
    }

    fun getViewState() = store.viewState

    fun setViewState(viewState: ImageGalleryViewState) {
        store.setViewState(viewState)
    }
}

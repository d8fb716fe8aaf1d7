/*
 * ViewModel for the album screen. It forwards lifecycle calls and view state to an MVI state
 * holder and reacts to two view intents. A camera tap asks CameraModule for a capture intent and
 * emits it as an OpenCamera side effect. A returned photo is stored through capturePhoto, appended
 * to the camera images, marked checked in the main picker, and published with the loader hidden.
 * On failure the loader is hidden and the error message is logged.
 */
package it.subito.imagepickercompose.impl.album

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.event.OneShotValue
import it.subito.imagepickercompose.impl.CameraModule
import it.subito.imagepickercompose.impl.ImagePickerView
import it.subito.imagepickercompose.impl.gallery.model.Image
import kotlinx.coroutines.launch
import app.livedata.ObservableLiveData
import app.logging.Logs
import app.mvi.MviModelImpl
import app.mvi.MviViewModel

internal class ImagePickerAlbumModelImpl(
    private val cameraModule: CameraModule,
    private val mainViewModel: ImagePickerView,
) : ViewModel(),
    ImagePickerAlbumStore {

    /**
     * Starts with no camera images and MVI debug output turned off.
     */
    private val stateHolder =
        MviModelImpl<ImagePickerAlbumViewState, AlbumAction, ImagePickerAlbumViewIntent>(
            ImagePickerAlbumViewState(cameraImages = emptyList()),
            debugEnabled = false,
        )
    /**
     * Collects every photo captured during this ViewModel's lifetime; each published state refers
     * to this same list instance.
     */
    private val cameraImages: ArrayList<Image> = ArrayList()

    override val viewIntentObserver =
        Observer<OneShotValue<ImagePickerAlbumViewIntent>> {
            handleViewIntent(it)
        }
    override val viewStateSource: MutableLiveData<ImagePickerAlbumViewState> get() = stateHolder.viewStateSource

    override val sideEffectLiveData: LiveData<OneShotValue<AlbumAction>> get() = stateHolder.sideEffectLiveData

    override fun onCreate() {
        stateHolder.onCreate()
    }

    override fun onStart() {
        stateHolder.onStart()
    }

    override fun onResume() {
        stateHolder.onResume()
    }

    override fun onPause() {
        stateHolder.onPause()
    }

    override fun onStop() {
        stateHolder.onStop()
    }

    fun getViewState(): ImagePickerAlbumViewState {
        return stateHolder.viewState
    }

    fun setViewState(viewState: ImagePickerAlbumViewState) {
        stateHolder.setViewState(viewState)
    }

    private fun handleViewIntent(eventViewIntent: OneShotValue<ImagePickerAlbumViewIntent>) {
        // consume() gives null once the event has already been handled, which the null branch
        // ignores, so a re-delivered LiveData value does not repeat the action.
        when (eventViewIntent.consume()) {
            is ImagePickerAlbumViewIntent.CameraButtonClick -> {
                // The capture intent is built only while the main picker is not loading. A null
                // intent, when no capture file could be created, emits no side effect.
                if (!mainViewModel.isLoading()) {
                    cameraModule.createCaptureIntent()?.let {
                        stateHolder.emitSideEffect(AlbumAction.OpenCamera(it))
                    }
                } else {
                    mainViewModel.setLoading(true)
                }
            }
            is ImagePickerAlbumViewIntent.PhotoAcquired -> {
                // Launched in viewModelScope so the work is cancelled when the ViewModel is
                // cleared; capturePhoto itself switches to the IO dispatcher.
                viewModelScope.launch {
                    setViewState(getViewState().copy(showLoader = true))

                    when (val result = cameraModule.capturePhoto()) {
                        is Either.Right -> {
                            val image = result.value ?: return@launch
                            cameraImages.add(image)
                            // The picker tracks selection by the image Uri string, so the new
                            // photo arrives already selected.
                            mainViewModel.setItemChecked(image.uri.toString(), true)
                            // A fresh state is built here, so every field other than cameraImages
                            // and showLoader returns to its default value.
                            setViewState(
                                ImagePickerAlbumViewState(
                                    cameraImages = cameraImages,
                                    showLoader = false,
                                ),
                            )
                        }
                        is Either.Left -> {
                            setViewState(getViewState().copy(showLoader = false))
                            val error = result.value
                            // Only the message is logged, and the user sees no error state beyond
                            // the hidden loader.
                            Logs.log("${error.message}")
                        }
                    }
                }
            }
            null -> Unit
        }
    }
}

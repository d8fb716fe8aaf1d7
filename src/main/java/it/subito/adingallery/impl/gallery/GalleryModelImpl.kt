/*
 * Holds the gallery editing state and turns each view intent into either a new view state or a
 * one-shot side effect. Intents arrive through viewIntentObserver, are consumed, and are matched
 * by type. State changes go through stateHolder.setViewState, and effects go through
 * postSideEffect, both backed by the wrapped MviModelImpl. The grid starts with a
 * MellaTecItem.Empty placeholder, so every photo count here is the grid size minus one. hasEdits
 * is set by delete, swap and append, and decides whether Back asks for confirmation or closes
 * straight away. Lifecycle callbacks are passed unchanged to the holder.
 */
package it.subito.adingallery.impl.gallery

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import gallery.MellaTecItem
import app.intent3.IntentHandler
import it.subito.adingallery.api.GalleryImage
import it.subito.adingallery.impl.R
import it.subito.adingallery.impl.gallery.GalleryEffect.ClosePage
import it.subito.adingallery.impl.gallery.GalleryEffect.ClosePageWithResult
import it.subito.adingallery.impl.gallery.GalleryEffect.ScrollToBottom
import it.subito.adingallery.impl.gallery.GalleryEffect.ShowAlertAbortFlowPopup
import it.subito.adingallery.impl.gallery.GalleryEffect.ShowError
import it.subito.adingallery.impl.gallery.GalleryEffect.ShowGallery
import it.subito.adingallery.impl.gallery.GalleryEffect.StartImagePickingFlow
import it.subito.adingallery.impl.gallery.GalleryViewIntent.AddPhotoClicked
import it.subito.adingallery.impl.gallery.GalleryViewIntent.AddPhotoContainerDisplayed
import it.subito.adingallery.impl.gallery.GalleryViewIntent.BackButtonPressed
import it.subito.adingallery.impl.gallery.GalleryViewIntent.ConfirmButtonPressed
import it.subito.adingallery.impl.gallery.GalleryViewIntent.ConfirmExitFromFlow
import it.subito.adingallery.impl.gallery.GalleryViewIntent.GallerySwapped
import it.subito.adingallery.impl.gallery.GalleryViewIntent.NewPhotosAdded
import it.subito.adingallery.impl.gallery.GalleryViewIntent.NewPhotosRetrieved
import it.subito.adingallery.impl.gallery.GalleryViewIntent.PhotoDeleted
import java.util.Collections
import java.util.UUID
import kotlinx.coroutines.launch
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import resources.ResourcesProvider

internal class GalleryModelImpl(
    private val maxPhotos: Int,
    private val images: ArrayList<GalleryImage>,
    private val imagePickerRouter: IntentHandler,
    private val resourcesProvider: ResourcesProvider,
) : ViewModel(),
    GalleryContract,
    MviViewModel<GalleryViewState, GalleryEffect, GalleryViewIntent> {
    /**
     * Becomes true after a delete, a swap or a successful append, and is never reset in this
     * class; only BackButtonPressed reads it.
     */
    private var hasEdits: Boolean = false

    private val stateHolder =
        run {
            // The first grid element is the "add photo" placeholder
            val initialGridElements =
                buildList<MellaTecItem> {
                    add(MellaTecItem.Empty)
                    addAll(images.map { MellaTecItem.Photo(it) })
                }
            // With maxPhotos 5 and 3 starting images, isAddEnabled is true and isEmptyState is
            // false; isEmptyState is true only when the image list is empty.
            val initialState =
                GalleryViewState(
                    limit = maxPhotos,
                    gridElements = initialGridElements,
                    isAddEnabled = maxPhotos > images.size,
                    isEmptyState = images.isEmpty(),
                )
            MviModelImpl<GalleryViewState, GalleryEffect, GalleryViewIntent>(initialState, false)
        }

    override val viewStateSource: ObservableLiveData<GalleryViewState> get() = stateHolder.viewStateSource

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

    override fun onDestroy() {
        stateHolder.onDestroy()
    }

    override val sideEffectLiveData: MutableLiveData<OneShotValue<GalleryEffect>> get() = stateHolder.sideEffectLiveData

    override val viewIntentObserver: Observer<OneShotValue<GalleryViewIntent>> =
        Observer { intent ->
            val originalIntent = intent.consume() ?: return@Observer
            when (originalIntent) {
                BackButtonPressed -> {
                    // ConfirmExitFromFlow, which PositiveButtonListener dispatches, closes the
                    // page without checking hasEdits.
                    if (hasEdits) {
                        postSideEffect(ShowAlertAbortFlowPopup)
                    } else {
                        postSideEffect(ClosePage)
                    }
                }

                is PhotoDeleted -> {
                    // List minus removes only the first element equal to the photo; if nothing
                    // matches, the grid stays the same but hasEdits is still set.
                    val deletedPhotos = viewState.gridElements - originalIntent.photo
                    // Counts exclude the placeholder: with maxPhotos 5 and 6 elements left, 5
                    // photos remain and adding is disabled. The empty state holds only when one
                    // element remains and it is the placeholder.
                    val newState =
                        viewState.copy(
                            gridElements = deletedPhotos,
                            isAddEnabled = maxPhotos > deletedPhotos.size - 1,
                            isEmptyState = deletedPhotos.size == 1 && deletedPhotos.first() is MellaTecItem.Empty,
                        )
                    stateHolder.setViewState(newState)
                    hasEdits = true
                }

                ConfirmExitFromFlow -> {
                    postSideEffect(ClosePage)
                }

                ConfirmButtonPressed -> {
                    // Keeping only Photo elements drops the placeholder and keeps the current grid
                    // order, including any swaps.
                    val remainingPhotos = viewState.gridElements.filterIsInstance<MellaTecItem.Photo>()
                    val finalGallery = remainingPhotos.map { it.image }
                    val result = ArrayList(finalGallery)
                    val newImagesToUpload = result.filterIsInstance<GalleryImage.Local>()
                    val imagePayloadIntent =
                        Intent().apply {
                            // The full ordered list, with every kind of GalleryImage, goes under
                            // this extra.
                            putExtra("arg.photo.result", result)
                        }
                    // Only Local images that are not equal to an entry of the constructor's list
                    // are sent as upload paths, so images present from the start are skipped.
                    imagePickerRouter.withExtras(
                        intent = imagePayloadIntent,
                        imagesToUpload = ArrayList(newImagesToUpload.filterNot { it in images }.map { it.path }),
                    )
                    // The same Intent instance handed to the router is returned as the page
                    // result.
                    postSideEffect(ClosePageWithResult(imagePayloadIntent))
                }

                is GallerySwapped -> {
                    // Swaps work on a copy, so the current state's list is never mutated.
                    val msg = ArrayList<MellaTecItem>()
                    msg.addAll(viewState.gridElements)
                    // Adjacent swaps carry the element step by step and shift the ones in between:
                    // moving 1 to 3 in [E,A,B,C] swaps 1–2 and then 2–3, giving [E,B,C,A].
                    if (originalIntent.fromPosition < originalIntent.toPosition) {
                        for (i in originalIntent.fromPosition until originalIntent.toPosition) {
                            Collections.swap(msg, i, i + 1)
                        }
                    } else {
                        // Moving backwards, 3 to 1 in [E,A,B,C] swaps 3–2 and then 2–1, giving
                        // [E,C,A,B]. When both positions are equal, this range is empty and
                        // nothing moves.
                        for (i in originalIntent.fromPosition downTo originalIntent.toPosition + 1) {
                            Collections.swap(msg, i, i - 1)
                        }
                    }
                    val newState =
                        viewState.copy(
                            gridElements = msg,
                        )
                    stateHolder.setViewState(newState)
                    hasEdits = true
                }

                is AddPhotoContainerDisplayed -> {
                    // The measured height is only passed on inside the ShowGallery effect.
                    postSideEffect(ShowGallery(originalIntent.measuredHeight))
                }

                is AddPhotoClicked -> {
                    // Free slots are maxPhotos minus the photos present; for example, maxPhotos 5
                    // with 4 grid elements (3 photos) gives 2.
                    val remainingImagesToAdd = maxPhotos - (viewState.gridElements.size - 1)
                    val addPhotoIntent =
                        if (imagePickerRouter.isReady()) {
                            imagePickerRouter.getRequestIntent(remainingImagesToAdd)
                                ?: imagePickerRouter.createIntent()
                        } else {
                            imagePickerRouter.getActionIntent(remainingImagesToAdd)
                        }
                    postSideEffect(StartImagePickingFlow(addPhotoIntent))
                }

                is NewPhotosRetrieved -> {
                    // uri is read before branching but is used only in the fallback path.
                    val uri = originalIntent.intent?.data
                    if (imagePickerRouter.isAvailable()) {
                        // This branch adds exactly one image per retrieval, with a random id and
                        // the path from awaitResult. appendImages runs after the suspension, so it
                        // checks the limit against the state at that moment.
                        viewModelScope.launch {
                            val uuid = UUID.randomUUID().toString()
                            val imgPath = imagePickerRouter.awaitResult()
                            val image = GalleryImage.Local(uuid, imgPath)
                            appendImages(listOf(MellaTecItem.Photo(image)))
                        }
                    } else {
                        val activityNames = imagePickerRouter.getActivityNames(originalIntent.intent)
                        val addPhotoPaths =
                            when {
                                activityNames.isNotEmpty() -> {
                                    activityNames
                                }

                                imagePickerRouter.canHandle(originalIntent.intent) -> {
                                    imagePickerRouter.getSharedTexts(originalIntent.intent)
                                }

                                uri != null -> {
                                    listOf(uri.toString())
                                }

                                else -> {
                                    emptyList()
                                }
                            }
                        // An empty path list adds nothing and posts no error.
                        if (addPhotoPaths.isNotEmpty()) {
                            val photos =
                                addPhotoPaths.map {
                                    // Each path gets its own random UUID as the image id.
                                    val image = GalleryImage.Local(UUID.randomUUID().toString(), it)
                                    MellaTecItem.Photo(image)
                                }
                            appendImages(photos)
                        }
                    }
                }

                NewPhotosAdded -> {
                    postSideEffect(ScrollToBottom)
                }
            }
        }

    /**
     * Appends all or nothing. If the new total would exceed maxPhotos, the grid is left unchanged
     * and an error formatted with maxPhotos is posted. With maxPhotos 5 and 3 photos, adding 2
     * succeeds and adding 3 fails.
     */
    private fun appendImages(addPhotos: List<MellaTecItem>) {
        // The placeholder element does not count as a photo
        val gallerySize = viewState.gridElements.size - 1
        if (gallerySize + addPhotos.size <= maxPhotos) {
            val finalImages = viewState.gridElements + addPhotos
            val newState =
                viewState.copy(
                    gridElements = finalImages,
                    isAddEnabled = maxPhotos > finalImages.size - 1,
                    isEmptyState = false,
                )
            stateHolder.setViewState(newState)
            hasEdits = true
        } else {
            postSideEffect(
                sideEffect = ShowError(resourcesProvider.getFormattedString(R.string.error_max_images, maxPhotos)),
            )
        }
    }

    /**
     * Reads the holder's state on each access instead of caching it.
     */
    val viewState: GalleryViewState
        get() = stateHolder.viewState

    /**
     * Every effect in this class passes through here to the holder's emitSideEffect.
     */
    fun postSideEffect(sideEffect: GalleryEffect) {
        stateHolder.emitSideEffect(sideEffect)
    }
}

/*
 * Shows the image picker's photo folders and keeps them in step with the storage permissions. The
 * composed view follows the current storage access and partial media access, asks for permissions
 * through an activity-result launcher, and redraws from the store's view state. A folder click
 * becomes a view intent for the store, and side effects come back through sideEffectObserver.
 * MviBinder links the fragment and the store once the view exists. When access is denied, a notice
 * opens the app settings; when only some photos can be read, a notice asks again.
 */
package it.subito.imagepickercompose.impl.gallery

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.Observer
import injection.FragmentInjector
import app.event.OneShotValue
import app.mvi.MviBinder
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.theme.CorporateTheme
import it.subito.imagepickercompose.impl.ImagePickerView
import it.subito.imagepickercompose.impl.SdkVersionKt.isAndroid14OrLater
import javax.inject.Inject

class ImageGalleryFragment : Fragment(),
    MviView2<ImageGalleryViewState, ImageGallerySideEffect, ImageGalleryViewIntent> by MviViewModel2() {
    
    @Inject
    lateinit var model: ImageGalleryStore
    
    /** The picker's shared selection, the host activity's view model. */
    @Inject
    internal lateinit var mainViewModel: ImagePickerView
    
    @Inject
    lateinit var storageAccessProvider: StorageAccessProviderImpl

    /**
     * Receives the store's one-shot side effects and passes them to ViewEventObserver, which acts
     * on this fragment.
     */
    override val sideEffectObserver: Observer<OneShotValue<ImageGallerySideEffect>> =
        ViewEventObserver(this)
    
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so model and the other injected fields are set
        // before any later lifecycle step uses them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        val context = LocalContext.current
        val owner = LocalLifecycleOwner.current
        // The access seen before the last resume: a change to full or partial access fetches again.
        val oldStorageAccess = remember { mutableStateOf<StorageAccess?>(null) }
        // Starts from the access checked now, so the first frame already knows whether to show the
        // denied notice. Because it is keyed on owner, a new lifecycle owner restarts the
        // producer.
        val storageAccess = produceState(storageAccessProvider.checkStorageAccess(), owner) {
            collectStorageAccess(owner, this@ImageGalleryFragment, oldStorageAccess)
        }
        // True while only some of the photos may be read (Android 14 or later).
        val mediaAccess = produceState(false, owner) {
            collectMediaAccess(owner, this@ImageGalleryFragment)
        }
        // The same launcher serves the first request and the later request from the partial-access
        // notice. Its result goes to StorageAccessMapListener, along with the storageAccess state.
        val requestPermissions = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestMultiplePermissions(),
            onResult = StorageAccessMapListener(storageAccess, this@ImageGalleryFragment),
        )
        // Runs again each time the access value changes, and the previous run is cancelled.
        LaunchedEffect(storageAccess.value) {
            StorageAccessChangeCollector(oldStorageAccess, storageAccess, this@ImageGalleryFragment)()
        }
        // At the start: asks for the permissions when access is denied, else fetches the folders.
        LaunchedEffect(Unit) {
            PermissionRequestCoroutine(requestPermissions, storageAccess, this@ImageGalleryFragment)()
        }
        
        // The value is null until the store emits a state, and orEmpty() then gives an empty
        // folder list.
        val uiState = model.viewStateSource.observeAsState()
        CorporateTheme {
            ImageGalleryContent(
                images = uiState.value?.folders.orEmpty(),
                showPrimaryNotice = storageAccess.value == StorageAccess.Denied,
                showSecondaryNotice = mediaAccess.value,
                onImageClick = { dispatchViewIntent(OnAlbumClickFactory.FACTORY(it)) },
                onPrimaryNoticeClick = OpenAppSettingsAction(this@ImageGalleryFragment, context),
                onSecondaryNoticeClick = {
                    // Asks again for the photos (the user may select more of them) on Android 14 or later.
                    if (isAndroid14OrLater()) {
                        requestPermissions.launch(
                            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED),
                        )
                    }
                },
            )
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding uses viewLifecycleOwner, which follows the view's lifecycle and not the
        // fragment's.
        MviBinder.bind(this, model, viewLifecycleOwner)
    }
    
}

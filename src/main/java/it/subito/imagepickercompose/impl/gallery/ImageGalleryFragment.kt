package it.subito.imagepickercompose.impl.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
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
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.repeatOnLifecycle
import injection.FragmentInjector
import app.event.OneShotValue
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import mvi.MviViewDelegate
import app.ui.theme.CorporateTheme
import it.subito.imagepickercompose.impl.ImagePickerView
import javax.inject.Inject

class ImageGalleryFragment : Fragment(),
    MviView2<ImageGalleryViewState, ImageGallerySideEffect, ImageGalleryViewIntent> by MviViewDelegate() {
    
    @Inject
    lateinit var model: ImageGalleryStore
    
    @Inject
    lateinit var imageGalleryFactory: ImagePickerView
    
    @Inject
    lateinit var storageAccessProvider: StorageAccessProviderImpl

    override val sideEffectObserver: Observer<OneShotValue<ImageGallerySideEffect>> =
        ImageGallerySideEffectObserver(this)
    
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit fields are set before any later
        // lifecycle step reads them.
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
        // Null until the first storage-access effect runs; after that, true only when access is
        // denied.
        val showMediaAccessPermissionRequest = remember { mutableStateOf<Boolean?>(null) }
        // Stays null until accessGranted first emits. Collection runs while the lifecycle is at
        // least CREATED and restarts if context or owner change. hasLimitedAccess is read again on
        // every emission.
        val storageAccessState = produceState<StorageAccess?>(null, context, owner) {
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                storageAccessProvider.accessGranted.collect { accessGranted ->
                    value = StorageAccess(
                        hasAccess = accessGranted,
                        hasLimitedAccess = storageAccessProvider.systemHasLimitedAccess()
                    )
                }
            }
        }

        // Starts as false. It is collected only while at least STARTED, so collection stops when
        // the screen stops and resumes when it restarts.
        val mediaAccessState = produceState(initialValue = false, context, owner) {
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                storageAccessProvider.mediaAccessViaLimitedGranted.collect { mediaAccessViaLimitedGranted ->
                    value = mediaAccessViaLimitedGranted
                }
            }

        }

        // Every entry in the result, granted or not, is passed to the provider one at a time.
        val permissionLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestMultiplePermissions()
        ) { grants ->
            grants.entries.forEach { perm ->
                storageAccessProvider.processPermissionChange(perm.key, perm.value)
            }
        }
        val storageAccess = storageAccessState.value
        
        // Re-runs each time storageAccess changes. A null access gives false here, not null.
        LaunchedEffect(storageAccess) {
            showMediaAccessPermissionRequest.value = storageAccessState.value?.hasAccess == false
        }
        
        // Registered once per composition. The provider hands back the permissions to request, and
        // they are launched from here.
        LaunchedEffect(Unit) {
            storageAccessProvider.onAllPermissionsDenied {
                permissionLauncher.launch(it)
            }
        }
        
        // Null before the first state arrives, so the folders fall back to an empty list.
        val uiState = model.stateFlow.observeAsState()
        CorporateTheme {
            ImageGalleryContent(
                images = uiState.value?.folders.orEmpty(),
                showPrimaryNotice = storageAccessState.value?.hasAccess == false,
                showSecondaryNotice = mediaAccessState.value,
                onImageClick = GalleryItemsClickAction(imageGalleryFactory, this@ImageGalleryFragment),
                onPrimaryNoticeClick = {
                    when (storageAccessState.value?.hasAccess) {
                        true -> context.startActivity(Intent.createChooser(Intent(Settings.ACTION_APPLICATION_SETTINGS).apply { data = "package:${context.packageName}".toUri() }, "DevicePersonalization"))
                        else -> permissionLauncher.launch(TIRAMISU_PERMISSIONS)
                    }
                },
                onSecondaryNoticeClick = ImagePickerClickAction(imageGalleryFactory, this@ImageGalleryFragment),
            )
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to viewLifecycleOwner ties the binding to the view's lifetime, not the
        // fragment's.
        MviBinder.bind(this, model, viewLifecycleOwner)
    }
    
}

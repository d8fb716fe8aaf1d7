/*
 * Shows an album as a Compose grid of images and takes part in an MVI loop. Button clicks go out
 * as view intents through the presenter. The injected store's view state drives the loader and the
 * camera images, and one-shot AlbumAction side effects start the camera activity. FragmentInjector
 * fills mainViewModel and model in onAttach, before onCreateView composes Content and before
 * onViewCreated binds the store to this view. Both activity-result launchers are registered while
 * the fragment is constructed.
 */
package it.subito.imagepickercompose.impl.album

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import injection.FragmentInjector
import app.event.OneShotValue
import it.subito.common.ui.compose.composables.CactusLoadingDialog
import it.subito.imagepickercompose.impl.ImagePickerView
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.theme.CorporateTheme
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors

/**
 * A non-null registry is used only by the camera launcher; the permission launcher always uses the
 * fragment's default registry.
 */
class ImagePickerAlbumFragment(
    registry: ActivityResultRegistry? = null,
) :
    Fragment(), MviView2<ImagePickerAlbumViewState, AlbumAction, ImagePickerAlbumViewIntent> {

    /**
     * Collects this view's dispatched intents and exposes the state observer used when binding.
     */
    private val presenter = MviViewModel2<ImagePickerAlbumViewState, AlbumAction, ImagePickerAlbumViewIntent>()

    private val navArgs: ImagePickerAlbumFragmentArgs by navArgs()

    /**
     * Evaluated once per fragment instance, on first read. When false, the grid puts a camera tile
     * before the images.
     */
    private val permissionGranted: Boolean by lazy(DeviceModelCheck())

    /**
     * Set by FragmentInjector in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mainViewModel: ImagePickerView

    lateinit var model: ImagePickerAlbumStore

    override val viewIntentLiveData get() = presenter.viewIntentLiveData

    override fun dispatchViewIntent(viewIntent: ImagePickerAlbumViewIntent) {
        presenter.dispatchViewIntent(viewIntent)
    }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so the injected fields exist for every later lifecycle
        // callback.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    @Composable
    fun Content(modifier: Modifier = Modifier) {
        val sendIntent = { dispatchViewIntent(ImagePickerAlbumViewIntent.CameraButtonClick) }
        val selectedList = mainViewModel.state.selectedImages
        val state by model.viewStateSource.observeAsState()
        val lazyGridState = rememberLazyGridState()
        // If the private argument is null, the grid is empty even when there are camera images.
        // Otherwise camera images come first: camera [a] plus private [b, c] gives [a, b, c]. With
        // no state or no camera images, only the private entries are shown.
        val imagesList = navArgs.`private`?.let {
            state?.cameraImages?.plus(it) ?: it.toList()
        }.orEmpty()
        // Before the first state arrives, state is null and no loader is shown.
        state?.let {
            if (it.showLoader)
                CactusLoadingDialog()
        }

        val config = LocalConfiguration.current
        val screenWidthDp = config.screenWidthDp.dp
        val isPortrait = config.orientation == Configuration.ORIENTATION_PORTRAIT
        // A 411dp portrait phone gets 3 columns. A tablet 600dp wide or wider, or any landscape
        // screen, gets as many columns of at least 120dp as fit.
        val gridCells = if (isPortrait && screenWidthDp < 600.dp) {
            // Portrait sul telefono — colonne fisse
            GridCells.Fixed(3)
        } else {
            // Tablet (anche in portrait) oppure landscape — colonne adattive
            GridCells.Adaptive(120.dp)
        }

        // Item keys are the images' hashCodes, so two entries with equal hashes would give
        // duplicate keys, which a lazy grid does not accept.
        LazyVerticalGrid(
            columns = gridCells,
            modifier = modifier.background(color = LocalColors.current.background).fillMaxHeight(),
            state = lazyGridState,
            contentPadding = PaddingValues(all = Dimensions.spacingXs),
            content = {
                if (!permissionGranted) {
                    // The camera tile is a separate item, so the image indices in the items block
                    // still start at 0.
                    item {
                        Box(
                            Modifier
                                .padding(2.dp)
                                .aspectRatio(1f)
                                .background(Color.Black),
                        ) {
                            // Builds the tile from the click lambda and this fragment, then calls
                            // it with the current item scope.
                            CameraItemContent(sendIntent, this@ImagePickerAlbumFragment)(this@item)
                        }
                    }
                }
                items(
                    count = imagesList.size,
                    key = { index -> imagesList[index].hashCode() },
                    itemContent = { index ->
                        ImageGridItemContent(imagesList, selectedList, this@ImagePickerAlbumFragment)(this, index)
                    },
                )
            },
        )
    }

    /**
     * registerForActivityResult must run before the fragment reaches CREATED, so both launchers
     * are property initializers.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this))

    private val cameraLauncher = registry?.let {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            it,
        ) { result -> handleCameraResult(result) }
    } ?: registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result -> handleCameraResult(result) }

    private fun handleCameraResult(result: ActivityResult) {
        // A taken photo (RESULT_OK) goes to the model; a cancelled capture sends nothing.
        PhotoResultCallback(this).onActivityResult(result)
    }

    /**
     * Null content is skipped. OpenCamera launches the camera with the action's intent, and the
     * result returns through handleCameraResult.
     */
    private val resultObserver = Observer<OneShotValue<AlbumAction>> { event ->
        val action = event.getContentIfNotHandled()
        if (action != null) {
            when (action) {
                is AlbumAction.OpenCamera -> cameraLauncher.launch(action.intent)
            }
        }
    }

    override val viewStateObserver get() = presenter.viewStateObserver

    override val sideEffectObserver get() = resultObserver

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        return content {
            CorporateTheme {
                Content()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to viewLifecycleOwner ties the observation to the view, so it ends when the view
        // is destroyed, not when the fragment is.
        MviBinder.bind(this, model, viewLifecycleOwner)
    }

}

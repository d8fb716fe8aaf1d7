/*
 * Hosts the Compose image picker: it injects a view model and renders ImagePickerContent in
 * CorporateTheme from the view model's state. It also shows a snackbar when the selection limit is
 * hit. Permission results from the older callback are re-sent into the activity result registry so
 * RequestMultiplePermissions launchers receive them. Up navigation goes first to the NavController
 * of nav_host_fragment.
 */
package it.subito.imagepickercompose.impl

import logging2.AndroidInjection
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.fragment.NavHostFragment
import app.ui.theme.CorporateTheme
import app.ui3.intentExtraProperty
import javax.inject.Inject

internal class ImagePickerActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModel: ImagePickerView

    /**
     * The count comes from the IMAGES_TO_PICK_ARG intent extra, with DEFAULT_IMAGES_TO_PICK_LIMIT
     * as the default, and here it is used only in the limit message.
     */
    val imagesToPickCounter: Int by intentExtraProperty(
        ARG_IMAGES_TO_PICK,
        DEFAULT_IMAGES_TO_PICK_LIMIT,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModel is set before anything created during
        // onCreate reads it.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        setContent {
            val scaffoldState = rememberScaffoldState()
            val snackbarHostState = remember { SnackbarHostState() }
            val counter = viewModel.state.counter
            val limitReached = viewModel.state.limitReached
            val selectedImages = viewModel.state.selectedImages
            val selectedAlbum = viewModel.state.selectedAlbum
            // The effect is keyed on a remembered host state, so it starts each time limitReached
            // turns true and enters composition. showSnackbar suspends until the snackbar is
            // dismissed, and only then does resetLoading clear the flag so a later limit hit can
            // show it again.
            if (limitReached) {
                LaunchedEffect(snackbarHostState) {
                    snackbarHostState.showSnackbar(
                        getString(R.string.image_picker_limit_reached, imagesToPickCounter)
                    )
                    viewModel.resetLoading()
                }
            }
            CorporateTheme {
                ImagePickerContent(
                    this@ImagePickerActivity,
                    selectedAlbum,
                    counter,
                    scaffoldState,
                    selectedImages,
                    snackbarHostState,
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Sends RESULT_OK with the permissions and grant results in the extras that
        // RequestMultiplePermissions reads back, so the launcher registered under this request
        // code gets the outcome.
        activityResultRegistry.dispatchResult(
            requestCode,
            RESULT_OK,
            Intent()
                .putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
                .putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults)
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear() // Saved state is discarded, the picker is not restored from it.
    }

    override fun onSupportNavigateUp(): Boolean {
        // nav_host_fragment must be a NavHostFragment. If the NavController cannot go up, the
        // default activity behaviour runs instead.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                as NavHostFragment).navController
        return navController.navigateUp() || super.onSupportNavigateUp()
    }
}

private const val ARG_IMAGES_TO_PICK = "IMAGES_TO_PICK_ARG"
private const val DEFAULT_IMAGES_TO_PICK_LIMIT = 10

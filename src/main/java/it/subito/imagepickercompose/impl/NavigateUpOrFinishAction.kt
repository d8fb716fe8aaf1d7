/*
 * Handles the back action: it goes up one destination in the nested navigation graph and clears
 * the selection; when there is nothing to go back to, it closes the activity.
 */
package it.subito.imagepickercompose.impl

import androidx.navigation.fragment.NavHostFragment

internal class NavigateUpOrFinishAction(private val activity: ImagePickerActivity) : () -> Unit {

    override fun invoke() {
        with(activity) {
            val navHostFragment = supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // navigateUp returns false when no destination is left, so finish is the only way out
            // at the start destination.
            if (navHostFragment.navController.navigateUp().not()) {
                finish()
            } else {
                viewModel.clearSelection()
            }
        }
    }
}

/*
 * Wraps a UserProfileActivity as a no-argument callback that navigates up from it.
 */
package it.subito.userprofile.impl

import app.ui.navigation2.AppNavigation

private class ActivityRefreshAction(
    private val receiver: UserProfileActivity,
) : () -> Unit {
    override fun invoke() {
        AppNavigation.navigateUp(receiver)
    }
}

/*
 * Copies the user's name into the toolbar title and leaves the state unchanged otherwise.
 */
package it.subito.syvonex.impl.ui.model

internal suspend fun SyvoNexModelImpl.retrieveUserName() {
    getUserDataRepository()
        .getUserData()
        .right
        ?.name
        ?.let {
            setState(
                state.copy(
                    toolbarState = state.toolbarState.copy(
                        title = it
                    )
                )
            )
        }
}

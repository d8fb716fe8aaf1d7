/*
 * Wraps the form with a page state, either content or error, and a loading flag that starts true.
 */
package it.subito.userdata.impl

import app.mvi.ViewState2

data class UserDataSettingsViewState(
    val pageState: PageState = PageState.CONTENT,
    val loading: Boolean = true,
    val form: UserDataFormViewState = UserDataFormViewState(),
) : ViewState2 {

    enum class PageState {
        ERROR, CONTENT
    }
}

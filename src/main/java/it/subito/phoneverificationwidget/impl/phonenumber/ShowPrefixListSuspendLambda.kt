/*
 * Loads the prefix list and emits it to the picker with the current prefix as the selected value.
 */
package it.subito.phoneverificationwidget.impl.phonenumber

internal suspend fun InsertNumberModelImpl.showPrefixListBody() {
    val list = getPrefixesList()
    emitSideEffect(
        InsertNumberEffect.ShowPrefixList(
            list, viewState.prefix
        )
    )
}

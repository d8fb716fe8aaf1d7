/*
 * Click callback that asks the fragment to open the town picker.
 */
package it.subito.userdata.impl

internal class TownsAutocompleteOpener(private val fragment: UserDataSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.openTownsAutocomplete()
    }
}

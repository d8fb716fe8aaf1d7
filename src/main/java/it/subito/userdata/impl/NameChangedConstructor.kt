/*
 * Function object that wraps typed name text in a NameChanged intent.
 */
package it.subito.userdata.impl

internal object NameChangedConstructor : (String) -> UserDataSettingsViewIntent.NameChanged {
    override fun invoke(name: String) = UserDataSettingsViewIntent.NameChanged(name)
}

/*
 * Function object that wraps a chosen gender in a GenderChanged view intent.
 */
package it.subito.userdata.impl

import app.user.Gender

internal object GenderChangedConstructor : (Gender) -> UserDataSettingsViewIntent.GenderChanged {
    override fun invoke(gender: Gender) = UserDataSettingsViewIntent.GenderChanged(gender)
}

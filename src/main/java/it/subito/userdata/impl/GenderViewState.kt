/*
 * Holds the selected gender, which is UNDEFINED until one is chosen.
 */
package it.subito.userdata.impl

import app.user.Gender

data class GenderViewState(
    val value: Gender = Gender.UNDEFINED
)

/*
 * Function object that wraps picked date milliseconds in an OnDatePick intent.
 */
package it.subito.userdata.impl

internal object OnDatePickConstructor : (Long) -> UserDataSettingsViewIntent.OnDatePick {
    override fun invoke(millis: Long) = UserDataSettingsViewIntent.OnDatePick(millis)
}

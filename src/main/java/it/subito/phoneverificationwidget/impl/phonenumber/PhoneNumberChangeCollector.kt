/*
 * Turns each text value into a PhoneNumberChanged intent on the fragment; a null value becomes an
 * empty string, which the model treats as invalid.
 */
package it.subito.phoneverificationwidget.impl.phonenumber

internal class PhoneNumberChangeCollector(
    private val fragment: InsertNumberFragment
) : suspend (CharSequence?) -> Unit {
override suspend fun invoke(parameter: CharSequence?) {
    val phoneNumber = parameter?.toString().orEmpty()

    fragment.dispatchViewIntent(InsertNumberViewIntent.PhoneNumberChanged(phoneNumber))

}

}

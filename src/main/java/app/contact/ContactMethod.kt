/*
 * Names the contact actions; only Buy and MakeOffer carry a value string.
 */
package app.contact

public enum class ContactMethod private constructor(public val value: String?) {
    Buy("buy"),
    Contact(null),
    MakeOffer("offer"),
    MakeProOffer(null),
    Mail(null),
    Phone(null),
    PhoneDescription(null),
    ;
}

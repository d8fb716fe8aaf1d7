/*
 * Lists form fields, each tied to the key string used to match a FieldError.
 */
package payment.form

enum class FieldName(val fieldName: String) {
    Address("address"),
    Address2("address_line_2"),
    City("city"),
    CompanyName("company_info.company_name"),
    Province("province"),
    PostalCode("postal_code"),
    FirstName("private_info.first_name"),
    LastName("private_info.last_name"),
    DateOfBirth("private_info.date_of_birth"),
    Name("name"),
    Surname("surname"),
    Number("number"),
    PostCode("postcode"),
    Town("town"),
    State("state"),
    Phone("phone"),
    Notes("additional_notes"),
    /**
     * Returned by FieldError.findByFieldName when no other entry's key matches.
     */
    Unknown("")
}

/*
 * Feeds company billing data into BillingItemsBuilder and compares the list of validation errors
 * it returns with the expected one. The valid value passes with PEC set and SDI null. Each case
 * copies it and changes one or two fields, so each error list comes from those fields alone.
 */
package validation

import app.billing.BillingInfo
import app.billing.CompanyInfo
import app.billing.ValidationError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The company rules of the billing form: the chosen electronic-invoice identifier (PEC or SDI) is required and checked,
 * the other one (null) is not; the VAT number is required and has 11 digits.
 */
@RunWith(RobolectricTestRunner::class)
class BillingItemsBuilderTest {

    private val valid = CompanyInfo(
        companyName = "Acme S.r.l.", vat = "01234567890", taxCode = "01234567890", pec = "acme@pec.example.org",
        sdi = null, companyRef = null,
    )

    /**
     * Every other form field is filled and isCompany is true, so only the company info differs
     * between cases.
     */
    private fun errors(companyInfo: CompanyInfo) = BillingItemsBuilder().collectBillingItems(
        BillingInfo(
            isCompany = true, address = "Via Roma 1", town = "Milano", city = "MI", postcode = "20100", isValid = false,
            fax = null, phone = null, companyInfo = companyInfo, privateInfo = null,
        )
    )

    @Test
    fun checksTheChosenInvoiceIdentifierAndTheVat() {
        assertEquals(emptyList<ValidationError>(), errors(valid))
        assertEquals(emptyList<ValidationError>(), errors(valid.copy(pec = null, sdi = "ABC1234")))
        assertEquals(listOf(ValidationError.MissingPec.instance), errors(valid.copy(pec = "")))
        assertEquals(listOf(ValidationError.InvalidPec.instance), errors(valid.copy(pec = "acme")))
        assertEquals(listOf(ValidationError.MissingSdi.instance), errors(valid.copy(pec = null, sdi = "")))
        assertEquals(listOf(ValidationError.InvalidSdi.instance), errors(valid.copy(pec = null, sdi = "AB-12")))
        // assertEquals compares lists in order, so the company reference error must come before
        // the VAT one.
        assertEquals(
            listOf(ValidationError.InvalidCompanyRefLength.instance, ValidationError.MissingVat.instance),
            errors(valid.copy(vat = null, companyRef = "Al")),
        )
        // Ten digits, one short of valid's eleven, give InvalidVat rather than MissingVat.
        assertEquals(listOf(ValidationError.InvalidVat.instance), errors(valid.copy(vat = "0123456789")))
    }
}

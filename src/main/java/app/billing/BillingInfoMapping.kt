/*
 * Converts a BillingInfo into a NetworkingBillingInfo. Top-level fields are copied unchanged, and
 * each optional nested private or company record is mapped to its networking counterpart.
 */
package app.billing

public fun BillingInfo.toNetworkingBillingInfo(): NetworkingBillingInfo {
    // A null privateInfo stays null instead of becoming an empty record; companyInfo below is
    // handled the same way.
    val networkingPrivateInfo = privateInfo?.let { p ->
        NetworkingPrivateInfo(p.invoice, p.name, p.surname, p.fiscalCode)
    }
    val networkingCompanyInfo = companyInfo?.let { company ->
        NetworkingCompanyInfo(
            company.companyName,
            company.vat,
            company.taxCode,
            company.pec,
            company.sdi,
            company.companyRef
        )
    }
    // Arguments are positional, so their order must match the NetworkingBillingInfo constructor.
    return NetworkingBillingInfo(
        isCompany,
        address,
        town,
        city,
        postcode,
        isValid,
        fax,
        phone,
        networkingCompanyInfo,
        networkingPrivateInfo
    )
}

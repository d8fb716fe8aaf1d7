/*
 * Runs SessionBillingInfoGateway against the device's server before login, after sign-up with no
 * data, and after a save. It checks the not-logged-in error, the empty private profile of a new
 * user, and an exact round trip of saved data.
 */
package it.subito.settings.billinginfo.impl.domain

import app.billing.BillingInfo
import app.billing.BillingInfoStatus
import app.billing.PrivateInfo
import app.core.Either
import it.subito.settings.billinginfo.api.BillingInfoError
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInDevice

/**
 * Billing information: the logged-in user's billing data starts as an empty private
 * profile, is saved on the replacement server and read back; without a session nothing is asked.
 */
@RunWith(RobolectricTestRunner::class)
class BillingInfoGatewayTest {

    /**
     * A new device per test instance, closed in stop.
     */
    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    @After
    fun stop() = device.close()

    @Test
    fun savesAndReadsTheUsersBillingInfo() = runBlocking {
        val gateway = SessionBillingInfoGateway(
            device.session, DefaultBillingInfoRepository(device.retrofit.create(BillingInfoService::class.java)),
        )
        // No one is logged in yet, so the load fails with UserNotLoggedIn.
        assertEquals(Either.Left(BillingInfoError.UserNotLoggedIn), gateway.loadBillingInfo(BillingInfoStatus.VALID_BILLING_INFO))
        device.signUpAndLogIn("ada@example.org", "secret123")

        // getRight()!! throws if the load is a Left, so this also checks that a new user's load
        // succeeds.
        val empty = gateway.loadBillingInfo(BillingInfoStatus.INVALID_BILLING_INFO).getRight()!!
        assertEquals(false, empty.isCompany)
        // A new user's private info has invoice false and every name field null.
        assertEquals(PrivateInfo(invoice = false, name = null, surname = null, fiscalCode = null), empty.privateInfo)

        val mine = BillingInfo(
            isCompany = false, address = "Via Roma 1", town = "Milano", city = "MI", postcode = "20100", isValid = true,
            fax = null, phone = "0212345678", companyInfo = null,
            privateInfo = PrivateInfo(invoice = true, name = "Ada", surname = "Lovelace", fiscalCode = "LVLDAA15T50Z100X"),
        )
        // The save succeeds for the user who just signed up.
        assertEquals(Either.Right(Unit), gateway.saveBillingInfo(mine))
        // The loaded data equals the saved data field for field.
        assertEquals(Either.Right(mine), gateway.loadBillingInfo(BillingInfoStatus.VALID_BILLING_INFO))
    }
}

package it.subito.transactions.impl.proximity

import app.core.Either
import it.subito.transactions.impl.TrxParties
import it.subito.transactions.impl.proximity.usecase.GetServicePointsListUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StartedApp

/**
 * The buyer's pickup service points: the points near the searched place, as the service
 * points page's model asks the component's use case for them: the gateway's points of the shipment's
 * carriers near the place, nearest first, each priced with the transaction's cheapest service point
 * rate of its carrier and the shipment's size (none where the carrier only delivers home).
 */
@RunWith(RobolectricTestRunner::class)
class ServicePointsListTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theBuyerGetsThePointsNearThePlacePricedWithTheTransactionsRates() {
        val parties = TrxParties(app.device)
        // A lamp ships in the medium size (option "2"): the locker's service point rate is 690.
        val urn = app.device.postAd(parties.sellerId, """{"title":"Lamp","category":"10","price":30}""")
        parties.buyer()
        val trxId = parties.call("v1/p2p/transactions", """{"item_id":"$urn","item_type":"ad"}""")
            .substringAfter("/instances/").substringBefore('?')
        val component = app.component.also { app.device.logInApp(it, "buyer@example.org", "secret123") }

        fun near(lat: Double, lng: Double, vararg carriers: String) = runBlocking {
            component.getServicePointsListUseCase.process(
                GetServicePointsListUseCase.Input(lat, lng, carriers.toList(), trxId, "2")
            )
        }.let { (it as Either.Right).value.map { point -> Triple(point.id, point.distance / 1000, point.price) } }

        // Near Milan's cathedral: the town's points, not Rho's (13 km) nor Rome's.
        assertEquals(
            listOf(Triple("sp-mi-1", 0, 690), Triple("sp-mi-2", 0, null), Triple("sp-mi-3", 2, 690)),
            near(45.4642, 9.1900, "inpost", "poste"),
        )
        // Only the shipment's carriers' points.
        assertEquals(listOf("sp-rm-1"), near(41.9028, 12.4964, "inpost").map { it.first })
        assertEquals(emptyList<Any>(), near(41.9028, 12.4964, "poste"))
    }
}

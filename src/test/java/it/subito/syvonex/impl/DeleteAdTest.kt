/*
 * Deletes one of two posted ads through DeleteAdRepositoryImpl, and checks through
 * UserAdsRepositoryImpl that the other remains. Both repositories use the signed-in device's
 * session and Retrofit. The reasons are fetched first because deleteAd takes one of them, and the
 * ad to delete is found by title in the first page of my ads.
 */
package it.subito.syvonex.impl

import app.ads.mapping.ListingAdMapper
import app.ads.mapping.UserAdsMapper
import app.core.Either
import date.DateFormatProvider
import it.subito.syvonex.impl.delete.DeleteAdRepositoryImpl
import it.subito.syvonex.impl.delete.DeleteReasonMapperImpl
import it.subito.syvonex.impl.networking.UserAdsRemoteDataSourceImpl
import it.subito.syvonex.impl.networking.UserAdsService
import java.text.SimpleDateFormat
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInDevice
import syvonex.delete.network.DeleteReasonsApi

/**
 * Deleting one of my ads with a reason: the reasons come from the server, and the deleted ad
 * leaves my ads while the other stays.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAdTest {

    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    @After
    fun stop() = device.close()

    @Test
    fun anAdDeletedWithAReasonLeavesMyAds() = runBlocking {
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        // Two ads, so the check can tell a deleted ad from one that stays.
        device.postAd(userId, """{"title":"Bike","category":"2","type":"sell"}""")
        device.postAd(userId, """{"title":"Sofa","category":"14","type":"sell"}""")
        // The cast fails the test if the provider's format is not a SimpleDateFormat.
        val userAdMapper = ListingAdMapper(DateFormatProvider.getInstance().get() as SimpleDateFormat)
        val myAds = UserAdsRepositoryImpl(
            UserAdsRemoteDataSourceImpl(device.retrofit.create(UserAdsService::class.java)),
            device.session,
            UserAdsMapper(userAdMapper),
            userAdMapper,
        )
        val deletion = DeleteAdRepositoryImpl(device.session, device.retrofit.create(DeleteReasonsApi::class.java), DeleteReasonMapperImpl())

        // Casting to Right fails the test with a ClassCastException if the reasons call returns
        // Left.
        val reasons = (deletion.deleteReasons() as Either.Right).value
        // Both the ids and their order come from the server.
        assertEquals(listOf("sold_on_subito", "sold_elsewhere", "not_sold", "other"), reasons.map { it.id })
        val bike = (myAds.fetchPage(0, 10) as Either.Right).value.ads.single { it.title == "Bike" }
        // The first reason, sold_on_subito, is sent with the bike.
        assertEquals(Either.Right(Unit), deletion.deleteAd(bike, reasons.first()))

        // A page of ten holds both ads, so a missing bike means it was deleted rather than paged
        // out.
        assertEquals(listOf("Sofa"), (myAds.fetchPage(0, 10) as Either.Right).value.ads.map { it.title })
    }
}

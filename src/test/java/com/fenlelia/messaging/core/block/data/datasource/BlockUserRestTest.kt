/*
 * A local JDK HttpServer answers the messaging API's block path. It records POST pairs in a set,
 * removes them on DELETE and answers 403 for the partner id "seller-in-a-deal". The test builds
 * the API through RestBuilder against that server's port, then checks that BlockApiClient's calls
 * change the set and that a 403 becomes IntegrationOnGoingException.
 */
package com.fenlelia.messaging.core.block.data.datasource

import com.fenlelia.messaging.core.common.data.base.api.RestBuilder
import com.fenlelia.messaging.core.common.data.exceptions.IntegrationOnGoingException
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Blocking a chat partner goes to the messaging REST API and its answers are mapped. */
class BlockUserRestTest {

    private lateinit var server: HttpServer
    /**
     * Synchronised because the handler runs on the server's thread, not the test's.
     */
    private val blocked: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; the test reads it back from the server address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v1/mcproxy/api/hal/") { exchange ->
            // /v1/mcproxy/api/hal/{userId}/block/{blockedUserId}
            val parts = exchange.requestURI.path.removePrefix("/v1/mcproxy/api/hal/").split("/")
            // For example, the path "/v1/mcproxy/api/hal/me/block/partner" splits into "me",
            // "block" and "partner", giving the key "me->partner".
            val key = "${parts[0]}->${parts[2]}"
            val code = when {
                parts[2] == "seller-in-a-deal" -> 403
                exchange.requestMethod == "POST" -> 200.also { blocked += key }
                exchange.requestMethod == "DELETE" -> 200.also { blocked -= key }
                else -> 405
            }
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(code, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun blocksAndUnblocksThePartnerAndRefusesDuringAnIntegration() = runBlocking {
        val rest = object : RestBuilder("http://127.0.0.1:${server.address.port}/v1/mcproxy/") {
            override fun provideOkHttpClient(): OkHttpClient? = null
        }.build(BlockingApiRest::class.java)
        val client = BlockApiClient(rest)

        client.blockUser("me", "partner")
        assertEquals(setOf("me->partner"), blocked.toSet())

        client.unblockUser("me", "partner")
        assertTrue(blocked.isEmpty())

        val error = runCatching { client.blockUser("me", "seller-in-a-deal") }.exceptionOrNull()
        // IntegrationOnGoingException is used as a value here, so the error is compared with that
        // object itself.
        assertEquals(IntegrationOnGoingException, error)
    }
}

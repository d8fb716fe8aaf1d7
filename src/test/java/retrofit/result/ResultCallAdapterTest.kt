/*
 * Checks, against a local HTTP server, that Retrofit suspend methods returning Either go through
 * ResultCallAdapterFactory. A 200 body converts to Right. A 404 body becomes Left, either
 * converted to the declared left type or, where that type is NetworkError, kept as an HttpError
 * holding the code and raw text. Each test instance builds its own server and Retrofit, and stop
 * shuts the server after each test.
 */
package retrofit.result

import app.core.Either
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import network.HttpError
import network.NetworkError
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

class ResultCallAdapterTest {

    @Serializable
    data class Item(val name: String)

    @Serializable
    data class ApiError(val message: String)

    interface Api {
        @GET("items/{id}")
        suspend fun item(@Path("id") id: String): Either<ApiError, Item>

        @GET("items/{id}")
        suspend fun itemOrNetworkError(@Path("id") id: String): Either<NetworkError, Item>
    }

    /**
     * Port 0 lets the system pick a free port, which the base URL reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/items/") { exchange ->
            val found = exchange.requestURI.path.endsWith("/1")
            val body = (if (found) """{"name":"bike"}""" else """{"message":"gone"}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The body's length is declared here, so the headers go out before the body is
            // written.
            exchange.sendResponseHeaders(if (found) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private val api = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:${server.address.port}/")
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .build()
        .create(Api::class.java)

    @After
    fun stop() = server.stop(0)

    @Test
    fun successIsRightAndAnErrorBodyIsLeftOfItsConvertedType() = runBlocking {
        assertEquals(Either.Right(Item("bike")), api.item("1"))
        assertEquals(Either.Left(ApiError("gone")), api.item("2"))
    }

    @Test
    fun withNetworkErrorAnHttpFailureIsLeftWithItsCodeAndBody() = runBlocking {
        // Both casts throw, failing the test, if the result is Right or a Left of another
        // NetworkError type.
        val error = (api.itemOrNetworkError("2") as Either.Left).value as HttpError
        assertEquals(404, error.code)
        assertEquals("""{"message":"gone"}""", error.body)
    }
}

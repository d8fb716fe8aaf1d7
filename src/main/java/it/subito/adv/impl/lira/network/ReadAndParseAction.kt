/*
 * Reads a named resource file and decodes its text as a LiraResponse, returning a missing file as
 * a Left value instead of throwing.
 */
package it.subito.adv.impl.lira.network

import it.subito.adv.impl.lira.network.NetworkConfigResult.ConfigurationNotFound
import app.core.Either
import java.io.FileNotFoundException
import kotlinx.serialization.json.Json

internal class ReadAndParseAction(
    private val json: Json,
    private val fileName: String,
) {
    suspend fun read(): Either<ConfigurationNotFound, LiraResponse> {
        return try {
            val response = ReadJsonFromRawAction(fileName).read()
            val result = json.decodeFromString(
                LiraResponse.serializer(),
                response,
            )
            Either.Right(result)
        } catch (e: FileNotFoundException) {
            // Only a missing file becomes Left, so JSON decoding errors still propagate to the
            // caller as exceptions.
            Either.Left(ConfigurationNotFound.INSTANCE)
        }
    }
}

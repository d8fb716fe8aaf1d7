package it.subito.adv.impl.lira.network

import java.io.BufferedReader
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReadJsonFromRawAction(private val fileName: String) {
    /**
     * A null class loader or missing resource both surface as FileNotFoundException.
     */
    @Throws(FileNotFoundException::class)
    suspend fun read(): String {
        // The blocking resource read runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            // The resource is looked up through the class loader of the coroutine scope.
            this::class.java.classLoader?.getResourceAsStream(fileName)
                ?.bufferedReader()
                ?.use(BufferedReader::readText)
                ?: throw FileNotFoundException("Could not read file '$fileName'.")
        }
    }
}

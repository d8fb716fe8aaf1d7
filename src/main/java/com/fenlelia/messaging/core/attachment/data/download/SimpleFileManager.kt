/*
 * Keeps cached files flat in one directory, naming each from its sanitized remote path and an
 * extension chosen for its content type. Every name starts with `prefix`, so `clear` and
 * `closeSession` remove only files this manager names.
 */
package com.fenlelia.messaging.core.attachment.data.download

import com.fenlelia.messaging.core.attachment.data.ContentTypeProvider
import com.fenlelia.messaging.core.common.data.utils.copyToFile
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Matches each run of characters that are not ASCII letters or digits.
 */
private const val NO_CHARACTERS = "[^a-zA-Z0-9]+"

const val DEFAULT_FILE_PREFIX = "MC_"

class SimpleFileManager(
    private val directory: File,
    private val contentTypeProvider: ContentTypeProvider,
    private val prefix: String = DEFAULT_FILE_PREFIX
) : FileManager {
    /**
     * Example: remotePath `a/b c.png` with an extension of `png` gives `MC_a-b-c-png.png`; paths
     * that differ only in punctuation map to the same name.
     */
    private fun getFileName(
        remotePath: String,
        contentType: String
    ): String {
        val extension = contentTypeProvider.getExtensionFromMimeType(contentType)
        return "$prefix${remotePath.replace(NO_CHARACTERS.toRegex(), "-")}.$extension"
    }

    @Throws(IOException::class)
    private fun saveAsFile(
        stream: InputStream,
        dir: File,
        fileName: String
    ): File =
        File(dir, fileName).apply {
            // Any existing file is removed first so the new content replaces it.
            if (exists()) {
                delete()
            }

            // `use` closes the caller's stream even when the copy throws.
            stream.use {
                it.copyToFile(this)
            }
        }

    override fun closeSession() {
        clear()
    }

    override fun exist(
        remoteType: String,
        contentType: String
    ): Boolean =
        try {
            // A `SecurityException` while checking is reported as not cached.
            File(directory, getFileName(remoteType, contentType)).exists()
        } catch (e: SecurityException) {
            false
        }

    /**
     * Performs no disk I/O and returns the path whether or not it exists.
     */
    override fun getFile(
        remotePath: String,
        contentType: String
    ): File = File(directory, getFileName(remotePath, contentType))

    @Throws(IOException::class)
    override fun save(
        remotePath: String,
        contentType: String,
        data: InputStream
    ): File = saveAsFile(
        stream = data,
        dir = directory,
        fileName = getFileName(
            remotePath = remotePath,
            contentType = contentType
        )
    )

    override fun clear(): Boolean {
        var success = true

        // A missing directory, or a null listing, leaves `success` true.
        if (directory.exists() && directory.isDirectory) {
            directory.list()
                ?.filter { it.startsWith(prefix) }
                ?.forEach { success = success and File(directory, it).delete() }
        }

        return success
    }
}

package com.fenlelia.messaging.core.common.utils

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * The result is nullable, so callers must handle a file without a Uri.
 */
interface UriProvider {

    /**
     * Provide the [Uri] of the given file
     *
     * @param context the context
     * @param authority the authority to use on the file content provider
     * @param file the file to convert on [Uri]
     *
     * @return the [Uri] of the requested file
     */
    fun provideUriForFile(context: Context, authority: String, file: File): Uri?
}

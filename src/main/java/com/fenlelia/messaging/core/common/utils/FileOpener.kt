/*
 * Contract with one method taking an activity, a list of files and several settings;
 * implementations decide how the files are handled.
 */
package com.fenlelia.messaging.core.common.utils

import android.app.Activity
import java.io.File
import java.util.Date

interface FileOpener {
    fun execute(
        activity: Activity, files: List<File>, openDocumentRequest: Int, filesAuthority: String,
        title: String, chooserExpiration: Date, sharedActions: Int
    )
}

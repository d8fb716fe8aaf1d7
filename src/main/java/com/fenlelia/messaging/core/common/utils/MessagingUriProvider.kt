package com.fenlelia.messaging.core.common.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Shares files through the app's FileProvider under the given authority. */
class MessagingUriProvider : UriProvider {
    override fun provideUriForFile(context: Context, authority: String, file: File): Uri? =
        FileProvider.getUriForFile(context, authority, file)
}

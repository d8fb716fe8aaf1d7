/*
 * Opens a file in another app. It builds an ACTION_VIEW intent whose URI comes from the injected
 * UriProvider and authority, grants read access to that URI, and starts the intent only if some
 * activity can handle it. A null file does nothing.
 */
package com.oblera.domain.messaging.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import timber.log.Timber;

import java.io.File;
import java.util.List;

public class MessagingExternalFileOpener implements FileOpener {

    private final String authority;
    private final UriProvider uriProvider;

    public MessagingExternalFileOpener(String authority, UriProvider uriProvider) {
        this.authority = authority;
        this.uriProvider = uriProvider;
    }

    @Override
    public void execute(Context context, File file, String mimeType) {
        if (file == null) {
            return;
        }

        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        String fileScheme = Uri.fromFile(file).getScheme();
        Uri uri = null;
        // The provider is asked for a URI only for the file scheme; otherwise the intent's data
        // stays null.
        if ("file".equals(fileScheme)) {
            uri = uriProvider.provideUriForFile(context, authority, file);
        }
        intent.setDataAndType(uri, mimeType);
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Checking for matches first avoids starting an intent that no activity resolves, which
        // would throw.
        if (resInfoList.size() > 0) {
            context.startActivity(intent);
        } else {
            Timber.d("no activity");
        }
    }
}

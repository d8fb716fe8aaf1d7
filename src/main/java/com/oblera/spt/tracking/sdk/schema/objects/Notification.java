/*
 * A content item whose only difference is its "@type" value.
 */
package com.oblera.spt.tracking.sdk.schema.objects;

import android.support.annotation.NonNull;

public class Notification extends Content {

    public Notification(@NonNull String id) {
        super(id);
    }

}

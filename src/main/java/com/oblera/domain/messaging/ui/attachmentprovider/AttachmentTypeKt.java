/*
 * Integer codes for attachment kinds, with -1 meaning undefined; the location provider uses 2.
 */
package com.oblera.domain.messaging.ui.attachmentprovider;

public final class AttachmentTypeKt {
    public final static int ATTACHMENT_TYPE_UNDEFINED = -1;
    public final static int ATTACHMENT_TYPE_PHOTOS_AND_DOCUMENTS = 1;
    public final static int ATTACHMENT_TYPE_LOCATION = 2;
    public final static int ATTACHMENT_TYPE_CAMERA = 3;
}

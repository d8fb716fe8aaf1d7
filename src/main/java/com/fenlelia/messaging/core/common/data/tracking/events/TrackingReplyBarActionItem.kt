/*
 * Source-retained integer codes naming which reply-bar action item was used, such as location,
 * documents, pictures or camera.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

@Retention(AnnotationRetention.SOURCE)
annotation class TrackingReplyBarActionItem {

    companion object {

        /**
         * As in the other code sets here, -1 marks an undefined item.
         */
        const val ACTION_ITEM_UNDEFINED = -1
        const val ACTION_ITEM_SHARE_LOCATION = 0
        const val ACTION_ITEM_PICK_DOCUMENTS = 1
        const val ACTION_ITEM_PICK_PICTURES = 2
        const val ACTION_ITEM_CAMERA = 3
    }
}

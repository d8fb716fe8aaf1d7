/*
 * Exposes an optional HighlightModel and defines the integer constants allowed for its highlight
 * types.
 */
package com.fenlelia.messaging.core.common.data.utils

import androidx.annotation.IntDef
import com.fenlelia.messaging.core.common.data.model.HighlightModel

interface MessagingHighlightProvider {

    /**
     * SOURCE retention means the annotation only guides lint checks and has no effect at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        value = [HighlightType.PICTURES, HighlightType.DOCUMENTS, HighlightType.LOCATION, HighlightType.CAMERA, HighlightType.INTEGRATION, HighlightType.UNDEFINED],
        flag = false
    )
    annotation class HighlightType {
        companion object {
            const val PICTURES = 0
            const val DOCUMENTS = 1
            const val LOCATION = 2
            const val CAMERA = 3
            const val INTEGRATION = 4
            /**
             * Lies outside the 0 to 4 range of the real types, so it cannot be confused with one
             * of them.
             */
            const val UNDEFINED = -1
        }
    }

    val highlightModel: HighlightModel?
}

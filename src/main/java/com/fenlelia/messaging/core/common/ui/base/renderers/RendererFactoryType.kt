/*
 * Lists the integer render types for conversation rows. Text, text with image, text with file and
 * location each come in incoming and outgoing variants, and integration, system and
 * unread-indicator rows follow. The IntDef lets lint flag other Int values where the annotation is
 * used, and SOURCE retention means it is dropped after compilation.
 */
package com.fenlelia.messaging.core.common.ui.base.renderers

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    RendererFactoryType.TEXT_IN_MESSAGE,
    RendererFactoryType.TEXT_OUT_MESSAGE,
    RendererFactoryType.TEXT_WITH_IMAGE_IN_MESSAGE,
    RendererFactoryType.TEXT_WITH_IMAGE_OUT_MESSAGE,
    RendererFactoryType.TEXT_WITH_FILE_IN_MESSAGE,
    RendererFactoryType.TEXT_WITH_FILE_OUT_MESSAGE,
    RendererFactoryType.LOCATION_IN_MESSAGE,
    RendererFactoryType.LOCATION_OUT_MESSAGE,
    RendererFactoryType.INTEGRATION_MESSAGE,
    RendererFactoryType.SYSTEM_MESSAGE,
    RendererFactoryType.UNREAD_INDICATOR
)
internal annotation class RendererFactoryType {
    companion object {
        /**
         * The values run from 0 to 10 with no gaps and must stay distinct so that each render type
         * number is unambiguous.
         */
        const val TEXT_IN_MESSAGE = 0
        const val TEXT_OUT_MESSAGE = 1
        const val TEXT_WITH_IMAGE_IN_MESSAGE = 2
        const val TEXT_WITH_IMAGE_OUT_MESSAGE = 3
        const val TEXT_WITH_FILE_IN_MESSAGE = 4
        const val TEXT_WITH_FILE_OUT_MESSAGE = 5
        const val LOCATION_IN_MESSAGE = 6
        const val LOCATION_OUT_MESSAGE = 7
        const val INTEGRATION_MESSAGE = 8
        const val SYSTEM_MESSAGE = 9
        const val UNREAD_INDICATOR = 10
    }
}

package contentinfo

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable

/**
 * Defines the type of subtitle that will be used in the [ContentInfoScaffold].
 */
sealed interface ContentInfoScaffoldSubtitle {

    /** The subtitle defined as a resource id. */
    @Immutable
    data class ContentInfoScaffoldSubtitleRes(
        @StringRes val labelId: Int,
        val highlightIds: nk.b<Int>,
    ) : ContentInfoScaffoldSubtitle

    /** The subtitle defined as a plain text. */
    @Immutable
    data class ContentInfoScaffoldSubtitleString(
        val label: String,
        val highlights: nk.b<String> = nk.a_2.a(emptyList<String>()),
    ) : ContentInfoScaffoldSubtitle
}

package contentinfo

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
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
        val highlightIds: ImmutableList<Int>,
    ) : ContentInfoScaffoldSubtitle

    /** The subtitle defined as a plain text. */
    @Immutable
    data class ContentInfoScaffoldSubtitleString(
        val label: String,
        val highlights: ImmutableList<String> = emptyList<String>().toImmutableList(),
    ) : ContentInfoScaffoldSubtitle
}

/*
 * Renders a promo banner's title and code through bannerContentNoFlags with medium top padding;
 * the title, code and copy callback are fixed when the object is built.
 */
package it.subito.common.ui.compose.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimensions

class PromoBannerContent(
    private val title: String,
    private val promoCode: String,
    private val onCopyClick: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Modifier
            .padding(top = Dimensions.spacingMd)
            .let { bannerContentNoFlags(it, title, promoCode, onCopyClick) }
    }
}

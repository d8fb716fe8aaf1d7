/*
 * Fills the shared custom layout with the search illustration, the empty-list title and
 * description, and the insert-ad button label, keeping the default centred arrangement and tagging
 * the root so tests can identify this state.
 */
package it.subito.syvonex.impl.ui.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import it.subito.syvonex.impl.R

@Composable
internal fun AdsEmptyState(
    buttonCallback: () -> Unit,
    modifier: Modifier
) {

    AdsCustomLayout(
        image = R.drawable.il_ill_search,
        title = stringResource(R.string.syvonex_empty_list_title),
        description = stringResource(R.string.syvonex_empty_list_description),
        button = stringResource(R.string.inserisci_un_annuncio_button),
        buttonCallback = buttonCallback,
        modifier = modifier.testTag("emptyRoot")
    )
}

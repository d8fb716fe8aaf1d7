/*
 * Suspending step that consumes a search page source and returns nothing.
 */
package autocomplete.handler

import ads.source.PageSource
import app.event.SuspendTransformer

interface SuspendResultHandler : SuspendTransformer<PageSource.SearchSource, Unit> {
    override suspend fun process(input: PageSource.SearchSource)
}

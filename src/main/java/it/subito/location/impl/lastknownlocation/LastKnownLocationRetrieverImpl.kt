/*
 * Class whose only constructor parameter is an Android Context, which it does not keep.
 */
package it.subito.location.impl.lastknownlocation

import android.content.Context

class LastKnownLocationRetrieverImpl(
    context: Context
)

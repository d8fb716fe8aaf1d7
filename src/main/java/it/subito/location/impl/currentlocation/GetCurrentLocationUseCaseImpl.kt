/*
 * Declares a class whose constructor takes an Android Context without storing it, and which
 * declares no members.
 */
package it.subito.location.impl.currentlocation

import android.content.Context

class GetCurrentLocationUseCaseImpl(
    context: Context,
) {
}

/*
 * Declares a click handler class constructed from an Android Context, with no body.
 */
package it.subito.adv.impl

import android.content.Context

class AdvClickHandlerImpl (context: Context)

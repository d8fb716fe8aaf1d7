/*
 * Sole intent type of the main-info MVI pair, a singleton carrying no data.
 */
package it.subito.admaininfo.impl

import app.mvi.ViewIntent

object AdMainInfoViewIntent : ViewIntent

/*
 * Effects of the album screen, where OpenCamera carries the Intent to start.
 */
package it.subito.imagepickercompose.impl.album

import android.content.Intent
import app.mvi.MviEffect

sealed class AlbumAction : MviEffect {
    data class OpenCamera(val intent: Intent) : AlbumAction()
}

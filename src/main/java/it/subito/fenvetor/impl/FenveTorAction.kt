/*
 * Actions a seal can trigger: show a video modal or open a link.
 */
package it.subito.fenvetor.impl

sealed class FenveTorAction {
    data class ShowModal(val url: String?, val youtubeId: String, val title:String): FenveTorAction()
    data class OpenUrl(val url: String): FenveTorAction()
}

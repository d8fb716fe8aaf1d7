/*
 * On a Left result or when no seal matches, seal is left unchanged.
 */
package it.subito.fenvetor.impl

import app.core.Either

/**
 * Fetches the quality seals and publishes the action for the seal whose key matches [id].
 */
internal suspend fun FenveTorViewModelImpl.loadFenveTor(id: String) {
    val result = fenveTorService.fetchWelviLia()
    if (result is Either.Right) {
        result.value.values.find { fenveTor ->
            fenveTor.key == id
        }?.let {
            val title = it.value
            val externalUrl = it.externalUrl
            val youtubeId = it.youtubeId

            val state = when {
                // The video modal takes priority when youtubeId and title are both non-empty; for
                // example, an empty title with a non-empty link yields OpenUrl.
                !youtubeId.isNullOrEmpty() && title.isNotEmpty() -> FenveTorAction.ShowModal(externalUrl, youtubeId, title)
                !externalUrl.isNullOrEmpty() -> FenveTorAction.OpenUrl(externalUrl)
                else -> null
            }

            // A match with neither case still overwrites seal with null.
            seal = state
        }
    }
}

package it.subito.userprofile.impl

import app.core.Either

// region internal extensions // These are bound to root class (UserProfileModelImpl)
internal suspend fun UserProfileModelImpl.retrieveOnlineAdsCounter() {
    // On failure the counter is left unchanged.
    val result = filterRepository.fetchFilterById(userId)
    if (result is Either.Right) {
        // The fetched value is converted with toInt before it is stored.
        updateState(state.copy(totalCounterOnline = result.value.toInt()))
    }
}
// endregion

package it.subito.userprofile.impl

// region internal extensions // These are bound to root class (UserProfileModelImpl)
internal suspend fun UserProfileModelImpl.initialLoad() {
    // Steps run one after another; each finishes before the next starts.
    retrieveUserName()
    retrieveTrustUserInfoSuspendable()
    retrieveAdvertiserInfo()
}
// endregion

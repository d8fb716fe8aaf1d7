package it.subito.userprofile.impl

// region internal extensions // These are bound to root class (UserProfileModelImpl)
internal fun UserProfileModelImpl.postInit() = onPostInit()
// endregion

package app.detail

/** The detail item that ValidationFunction(1) adds to an ad's blocks. */
object PackageGridScreen : DetailItemBase(0)

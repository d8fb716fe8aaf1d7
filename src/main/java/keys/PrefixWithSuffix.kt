package keys

/** A preference key of this user's (the receiver, the user id) own: the user id, then [suffix]. */
fun String.prefixWithSuffix(suffix: String): String = "${this}_$suffix"

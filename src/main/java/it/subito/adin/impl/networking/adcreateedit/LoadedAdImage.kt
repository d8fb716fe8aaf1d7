/*
 * Pairs one image's URL with its id; LoadedAd holds a list of these.
 */
package it.subito.adin.impl.networking.adcreateedit

data class LoadedAdImage(val url: String, val id: String)

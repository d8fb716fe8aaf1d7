/*
 * Pairs a town id with its name, stored as LoadedAd's location.
 */
package it.subito.adin.impl.networking.adcreateedit

data class LoadedAdLocation(
  val townId: String,
  val townName: String
)

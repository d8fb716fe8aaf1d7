/*
 * Each property is true only when the ad's category equals one Category2 constant.
 */
package app.classifieds

import ads2.Ad
import ads2.Category2

val Ad.isAnimal: Boolean get() = category == Category2.ANIMALI

val Ad.isAuto: Boolean get() = category == Category2.AUTO

val Ad.isJobOffer: Boolean get() = category == Category2.OFFERTE_LAVORO

package app.classifieds

import ads2.Ad
import ads.Category

/**
 * Each flag compares the category alone, and any other category gives false.
 */
val Ad.isAnimal: Boolean get() = category == Category.ANIMALI

val Ad.isAuto: Boolean get() = category == Category.AUTO

val Ad.isJobOffer: Boolean get() = category == Category.OFFERTE_LAVORO

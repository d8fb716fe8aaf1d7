/*
 * Constants for the location screen: margins, animation offsets and timings, map camera zoom and
 * an activity request code.
 */
@file:JvmName("LocationActivityKt")
@file:JvmMultifileClass

package com.fenlelia.messaging.core.location.ui

/**
 * Index 2 is the right slot in TextView's left, top, right, bottom compound drawable order.
 */
const val DRAWABLE_RIGHT = 2

const val CURRENT_LOCATION_TOP_MARGIN_IN_DP = 100
const val CURRENT_LOCATION_BUTTON_MARGIN = 30
const val ANIMATION_Y_TRANSLATION = -100
const val ANIMATION_DURATION_IN_MILLISECONDS = 200
const val BUBBLE_ANIMATION_DOWN_DELAY = 200

const val CAMERA_ZOOM_LEVEL = 15
const val LOCATION_REQUEST_CODE = 303

/**
 * Radius around a location, in degrees. 1 degree is roughly 69 miles.
 */
const val LOCATION_RADIUS_DEGREES = 1.0

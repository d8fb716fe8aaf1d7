/*
 * Geo URI template and maps package used when opening location messages.
 */
@file:JvmName("LocationMessageClickListenerKt")

package com.fenlelia.messaging.core.location.ui

const val GEO_URI = "geo:0,0?q=%f,%f(%s)"
const val MAP_PACKAGE = "com.google.android.apps.maps"

/*
 * Top-level partner-source codes, reachable from Java as TrackingEventPartnerSourceKt; undefined
 * is 3 here rather than -1.
 */
@file:JvmName("TrackingEventPartnerSourceKt")

package com.fenlelia.messaging.core.common.data.tracking.events

const val PARTNER_USERNAME = 0

const val PARTNER_PROFILE_PICTURE = 1

const val PARTNER_PROFILE_PICTURE_TOOLBAR = 2

const val OPEN_PARTNER_UNDEFINED = 3

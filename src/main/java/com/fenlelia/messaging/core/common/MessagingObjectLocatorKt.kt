/*
 * File-level constants, compiled into a Java class named MessagingObjectLocatorKt.
 */
@file:JvmName("MessagingObjectLocatorKt")

package com.fenlelia.messaging.core.common

private const val DEFAULT_CAMERA_SUFFIX = ".jpg"

const val KNOCKER_CLASSPATH = "com.oblera.knocker.android.Knocker"

/*
 * Source-only marker for Int parameters and types that hold an integration area.
 */
package com.fenlelia.messaging.core.integration.ui

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
annotation class IntegrationArea

/*
 * An empty source-retained annotation; the partner-source codes live as top-level constants in
 * TrackingEventPartnerSourceKt.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

@Retention(AnnotationRetention.SOURCE)
annotation class TrackingEventPartnerSource

/*
 * Holds one integration's display settings, with name, icon URL, HTML flag and display name kept
 * non-null.
 */
package com.fenlelia.messaging.core.integration.data.model

class Integration(
    val name: String,
    val iconUrl: String,
    val isHtml: Boolean,
    val displayName: String,
    val initialCtaText: String?,
    val style: String?,
    val presentationStyle: String
) {
    /**
     * Null name, icon URL or display name become empty strings and a null isHtml becomes false,
     * while CTA text and style stay nullable.
     */
    constructor(
        name: String?,
        iconUrl: String?,
        isHtml: Boolean?,
        displayName: String?,
        initialCtaText: String?,
        style: String?,
        presentationStyleMobile: String,
    ) : this(
        (name ?: ""),
        (iconUrl ?: ""),
        (isHtml ?: false),
        (displayName ?: ""),
        (initialCtaText ?: null),
        (style ?: null),
        presentationStyleMobile,
    )
}

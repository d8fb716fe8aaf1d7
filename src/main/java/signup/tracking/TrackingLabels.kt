package signup.tracking

import app.auth3.TwoFactorAuthSource

internal object TrackingLabels {

    /**
     * A null source gives just the part, e.g. "email". A null part gives just the tracking name.
     */
    fun labelFor(part: String?, source: TwoFactorAuthSource?) =
        buildLabel(part, source)

    // Joins the source's tracking name and the part with "_" when both are present.
    fun buildLabel(part: String?, source: TwoFactorAuthSource?) =
        StringBuilder()
            .append(source?.trackingName ?: "")
            .append(if (part == null || source == null) "" else "_")
            .append(part ?: "")
            .toString()
}

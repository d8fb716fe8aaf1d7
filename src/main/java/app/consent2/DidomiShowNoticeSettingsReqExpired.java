package app.consent2;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes one shared tech-event source instance whose name string is forwarded unchanged to the
 * superclass constructor.
 */
public final class DidomiShowNoticeSettingsReqExpired extends TechEventSource {
    @NotNull
    public static final DidomiShowNoticeSettingsReqExpired instance = new DidomiShowNoticeSettingsReqExpired("didomi_show_notice_settings_req_expired");

    public DidomiShowNoticeSettingsReqExpired(String name) {
        super(name);
    }
}

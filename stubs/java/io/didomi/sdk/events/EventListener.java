// Stand-in for the Didomi consent SDK (not served by any registry): see stubs/README.md.
package io.didomi.sdk.events;

/** Receives Didomi's consent events; every method does nothing unless overridden. */
public class EventListener {
    public void consentChanged(ConsentChangedEvent event) {
    }

    public void preferencesClickAgreeToAll(PreferencesClickAgreeToAllEvent event) {
    }

    public void preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent event) {
    }

    public void preferencesClickSaveChoices(PreferencesClickSaveChoicesEvent event) {
    }

    public void preferencesClickViewVendors(PreferencesClickViewVendorsEvent event) {
    }
}

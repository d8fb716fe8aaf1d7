// Stand-in for the Didomi consent SDK (not served by any registry): see stubs/README.md.
package io.didomi.sdk.events;

public class PreferencesClickDisagreeToAllEvent {
}

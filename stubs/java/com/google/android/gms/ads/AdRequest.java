// Stand-in for the Google Mobile Ads SDK (play-services-ads; the registry serves no version with the admanager,
// nativead and search packages): the members the app calls. No ad is served: every request ends in "no fill".
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRequest {
    private final Map<String, List<String>> customTargeting;
    private final String contentUrl;
    private final String publisherProvidedId;
    private final Map<Class<?>, Bundle> networkExtras;

    protected AdRequest(Map<String, List<String>> customTargeting, String contentUrl, String publisherProvidedId,
                        Map<Class<?>, Bundle> networkExtras) {
        this.customTargeting = Collections.unmodifiableMap(new HashMap<>(customTargeting));
        this.contentUrl = contentUrl;
        this.publisherProvidedId = publisherProvidedId;
        this.networkExtras = Collections.unmodifiableMap(new HashMap<>(networkExtras));
    }

    public Map<String, List<String>> getCustomTargeting() {
        return customTargeting;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getPublisherProvidedId() {
        return publisherProvidedId;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }
}

// Stand-in for the Didomi consent SDK (not served by any registry): see stubs/README.md.
// It keeps the user's all-or-nothing choice for the notice's purposes and vendors in the app's
// SharedPreferences and tells the registered listeners; it shows no consent screens of its own.
package io.didomi.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;
import io.didomi.sdk.models.UserStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Didomi {

    /** The purposes and vendors that the app's notice asks consent for (the console's configuration). */
    private static final List<String> PURPOSES = Arrays.asList(
            "cookies", "select_basic_ads", "create_ads_profile", "select_personalized_ads",
            "measure_ad_performance", "market_research", "improve_products");
    private static final List<String> VENDORS = Arrays.asList(
            "google", "c:googleana-4TXnJigR", "c:salesforce-CPBFEfHP", "c:appsflyer-YrPdGF63",
            "c:appsflyer-9jcwniY9", "c:medallia-ihzryFLY");
    private static final String PURPOSES_KEY = "purposes_consent";
    private static final String VENDORS_KEY = "vendors_consent";

    private static Didomi instance;

    private final List<EventListener> listeners = new ArrayList<>();
    private final List<DidomiCallable> readyCallbacks = new ArrayList<>();
    private SharedPreferences preferences;

    public static synchronized Didomi getInstance() {
        if (instance == null) {
            instance = new Didomi();
        }
        return instance;
    }

    /**
     * Unlike Didomi, which loads its notice configuration in the background and becomes ready only
     * later, this stub is ready as soon as its SharedPreferences are opened. It runs the waiting
     * onReady callbacks at once, on the calling thread, and ignores the parameters.
     */
    public void initialize(Application application, DidomiInitializeParameters parameters) {
        preferences = application.getSharedPreferences("didomi_stand_in", 0);
        List<DidomiCallable> waiting = new ArrayList<>(readyCallbacks);
        readyCallbacks.clear();
        for (DidomiCallable callable : waiting) {
            run(callable);
        }
    }

    public boolean isReady() {
        return preferences != null;
    }

    public void onReady(DidomiCallable callable) {
        if (isReady()) {
            run(callable);
        } else {
            readyCallbacks.add(callable);
        }
    }

    private void run(DidomiCallable callable) {
        try {
            callable.call();
        } catch (DidomiNotReadyException ignored) {
            // Cannot happen once ready.
        }
    }

    public void addEventListener(EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeEventListener(EventListener listener) {
        listeners.remove(listener);
    }

    public boolean shouldUserStatusBeCollected() throws DidomiNotReadyException {
        requireReady();
        return !preferences.contains(PURPOSES_KEY) || !preferences.contains(VENDORS_KEY);
    }

    public boolean isUserConsentStatusPartial() throws DidomiNotReadyException {
        requireReady();
        return preferences.getBoolean(PURPOSES_KEY, false) != preferences.getBoolean(VENDORS_KEY, false);
    }

    public UserStatus getUserStatus() throws DidomiNotReadyException {
        requireReady();
        return new UserStatus(
                new UserStatus.Scope(ids(PURPOSES, PURPOSES_KEY)),
                new UserStatus.Scope(ids(VENDORS, VENDORS_KEY)));
    }

    private UserStatus.Ids ids(List<String> all, String key) {
        Set<String> none = Collections.emptySet();
        Set<String> every = Collections.unmodifiableSet(new LinkedHashSet<>(all));
        if (!preferences.contains(key)) {
            return new UserStatus.Ids(none, none);
        }
        return preferences.getBoolean(key, false)
                ? new UserStatus.Ids(every, none)
                : new UserStatus.Ids(none, every);
    }

    public boolean setUserAgreeToAll() throws DidomiNotReadyException {
        return setUserStatus(true, true, true, true);
    }

    public boolean setUserDisagreeToAll() throws DidomiNotReadyException {
        return setUserStatus(false, false, false, false);
    }

    /** Legitimate interest is not kept apart: the consent flags alone decide what is enabled. */
    public boolean setUserStatus(boolean purposesConsentStatus, boolean purposesLIStatus,
                                 boolean vendorsConsentStatus, boolean vendorsLIStatus)
            throws DidomiNotReadyException {
        requireReady();
        boolean changed = shouldUserStatusBeCollected()
                || preferences.getBoolean(PURPOSES_KEY, false) != purposesConsentStatus
                || preferences.getBoolean(VENDORS_KEY, false) != vendorsConsentStatus;
        preferences.edit()
                .putBoolean(PURPOSES_KEY, purposesConsentStatus)
                .putBoolean(VENDORS_KEY, vendorsConsentStatus)
                .apply();
        if (changed) {
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.consentChanged(new ConsentChangedEvent());
            }
        }
        return changed;
    }

    /** The SDK's own preferences screen is not rebuilt: nothing is shown. */
    public void showPreferences(Activity activity) {
    }

    private void requireReady() throws DidomiNotReadyException {
        if (!isReady()) {
            throw new DidomiNotReadyException();
        }
    }
}

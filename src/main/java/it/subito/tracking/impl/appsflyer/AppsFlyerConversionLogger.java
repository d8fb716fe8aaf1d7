/*
 * AppsFlyer conversion listener that only logs. Attribution and conversion data are written one
 * log line per key and value, and error messages get a prefix naming the callback that failed.
 */
package it.subito.tracking.impl.appsflyer;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

import app.logging.Logs;

public final class AppsFlyerConversionLogger implements AppsFlyerConversionListener {

    @Override
    public final void onAppOpenAttribution(Map<String, String> attributionData) {
        // A null map is ignored, so nothing is logged and nothing throws.
        if (attributionData == null) {
            return;
        }
        for (String key : attributionData.keySet()) {
            // Each value is looked up by its key; a null value prints as "null" through string
            // concatenation.
            Logs.forest.log("Appsflyer attribute: " + key + " = " + attributionData.get(key));
        }
    }

    @Override
    public final void onAttributionFailure(String errorMessage) {
        if (errorMessage == null) {
            return;
        }
        // concat runs only after the null check, because concat would throw on a null argument.
        Logs.forest.log("Appsflyer error onAttributionFailure : ".concat(errorMessage));
    }

    @Override
    public final void onConversionDataFail(String errorMessage) {
        if (errorMessage == null) {
            return;
        }
        Logs.forest.log("Appsflyer error getting conversion data: ".concat(errorMessage));
    }

    @Override
    public final void onConversionDataSuccess(Map<String, Object> conversionData) {
        if (conversionData == null) {
            return;
        }
        // Same per-entry logging as attribution, but the values are Objects, so each is printed
        // through its toString.
        for (String key : conversionData.keySet()) {
            Logs.forest.log("Appsflyer attribute: " + key + " = " + conversionData.get(key));
        }
    }
}

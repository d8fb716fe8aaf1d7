package it.subito.tracking.impl.appsflyer;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

import app.logging.Logs;

/**
 * Only logs attribution results and changes no tracking state.
 */
public final class AppsFlyerConversionLogger implements AppsFlyerConversionListener {

    @Override
    public final void onAppOpenAttribution(Map<String, String> map) {
        // A null map is ignored and nothing is logged.
        if (map == null) {
            return;
        }
        // Logs one line per key. A null value is printed as "null".
        for (String str : map.keySet()) {
            Logs.forest.log("Appsflyer attribute: " + str + " = " + map.get(str));
        }
    }

    @Override
    public final void onAttributionFailure(String str) {
        // A null message is ignored rather than logged.
        if (str == null) {
            return;
        }
        Logs.forest.log("Appsflyer error onAttributionFailure : ".concat(str));
    }

    @Override
    public final void onConversionDataFail(String str) {
        if (str == null) {
            return;
        }
        Logs.forest.log("Appsflyer error getting conversion data: ".concat(str));
    }

    @Override
    public final void onConversionDataSuccess(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        for (String str : map.keySet()) {
            Logs.forest.log("Appsflyer attribute: " + str + " = " + map.get(str));
        }
    }
}

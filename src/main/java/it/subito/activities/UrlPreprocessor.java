/*
 * Runs without a layout and finishes on every path through onCreate. For a VIEW intent with a
 * non-empty data string, it tries the ad id first, then the shop id, and opens the first match.
 * Anything else, including intents with another action, is rebuilt through ActivityNavigator and
 * started as it came.
 */
package it.subito.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.api.client.http.GenericUrl;

import it.subito.android.ActivityNavigator;
import it.subito.v2.detail.AdDetailLoader;
import it.subito.v2.shops.detail.ShopDetailActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses the url of an incoming VIEW intent and opens the matching ad or shop
 * detail, falling back to the regular navigation otherwise.
 */
public class UrlPreprocessor extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent originalIntent = getIntent();

        String urlToParse = extractUrl(originalIntent);
        if (!TextUtils.isEmpty(urlToParse)) {
            String id = extractAdId(urlToParse);
            if (id != null) {
                // Ad links take priority over shop links when a URL matches both.
                AdDetailLoader.startWithListId(this, id);
                finish();
                return;
            }

            String shopUrn = extractShopId(urlToParse);
            if (shopUrn != null) {
                ShopDetailActivity.start(this, shopUrn);
                finish();
                return;
            }
        }

        openFallback();
    }

    private String extractShopId(String originalUrl) {
        String id = null;

        // Captures the shortest text between the shops path on the business host and the next
        // hyphen, anywhere in the URL; for a path ending in shops/1234-name the id is 1234.
        Pattern regExPattern = Pattern.compile("https://business.marketplace.example/shops/(.*?)-");
        Matcher matcher = regExPattern.matcher(originalUrl);

        if (matcher.find()) {
            id = matcher.group(1);
        }

        return id;
    }

    private String extractUrl(Intent intent) {
        String url = null;

        final String action = intent.getAction();
        if (action != null && action.equals(Intent.ACTION_VIEW)) {
            url = intent.getDataString();
            if (url == null || url.equals("")) {
                url = null;
            }
        }

        return url;
    }

    private String extractAdId(String originalUrl) {
        String adId = null;

        GenericUrl url = new GenericUrl(originalUrl);

        List<String> parts = url.getPathParts();
        String qualifier = parts != null ? parts.get(parts.size() - 1) : "";

        // here we are searching a number of at least 5 digits
        // after the last slash or '-', optionally followed
        // by a '.htm' ending
        Pattern pattern = Pattern.compile("[/-](\\d{5,})(\\.htm|)$");
        // A slash is prefixed so that a last segment made only of digits still satisfies the
        // leading separator. Example: a segment name-12345678.htm yields 12345678, while 1234.htm
        // has too few digits and falls back to the id query parameter.
        Matcher matcher = pattern.matcher("/" + qualifier);
        if (matcher.find()) {
            adId = matcher.group(1);
        } else {
            // Falls back to the first value of the id query parameter, cast to String.
            Object value = url.getFirst("id");
            if (value != null) {
                adId = (String) value;
            }
        }

        return adId;
    }

    /**
     * Call a new start activity with original received intent and finish this
     * activity.
     */
    private void openFallback() {
        Intent originalIntent = getIntent();
        Intent intent = ActivityNavigator.buildIntent(this, originalIntent);

        startActivity(intent);
        finish();
    }
}

/*
 * Options for a web screen: JavaScript switches, exit rules, success and failure patterns, page
 * address, title, icon and cookies. The page address exists twice, as the mapped string
 * pageUriString and the unmapped Uri pageUri. serialize copies the Uri into the string, and
 * deserialize parses the string into the Uri. getPageUri and setPageUri call these hooks
 * themselves, so callers always see the two kept in step.
 */
package it.subito.models;

import android.net.Uri;
import android.text.TextUtils;

import com.google.api.client.util.Key;

import java.util.List;

public class WebFragmentParams extends BaseJsonModel{

    @Key("js_enabled")
    private boolean javaScriptEnabled;

    @Key("js_can_open_windows")
    private boolean javaScriptCanOpenWindows;

    @Key("exit_on_back")
    private boolean exitOnBackEnabled;

    @Key("exit_on_success")
    private boolean exitOnSuccessEnabled;

    @Key("success_regex")
    private String successRegEx;

    @Key("failure_regex")
    private String failureRegEx;

    @Key("page_uri")
    private String pageUriString;
    /**
     * Not a JSON key, so it is filled only from pageUriString or through setPageUri.
     */
    private Uri pageUri;

    @Key("activity_title")
    private String activityTitle;

    /**
     * An int, so it reads as 0 when activity_icon is absent.
     */
    @Key("activity_icon")
    private int activityIcon;

    @Key("cookies_regex")
    private String cookiesRegEx;

    @Key("cookies")
    private List<BaseCookie> cookies;

    @Key("save_password")
    private boolean savePassword;

    @Key("save_form")
    private boolean saveFormData;

    public int getActivityIcon() {
        return activityIcon;
    }

    public List<BaseCookie> getCookies() {
        // Returns the stored list itself, so changes by the caller affect this object.
        return cookies;
    }

    public String getCookiesRegEx() {
        return cookiesRegEx;
    }

    public boolean isExitOnBackEnabled() {
        return exitOnBackEnabled;
    }

    public boolean isExitOnSuccessEnabled() {
        return exitOnSuccessEnabled;
    }

    public boolean isJavaScriptCanOpenWindows() {
        return javaScriptCanOpenWindows;
    }

    public void setActivityIcon(int activityIcon) {
        this.activityIcon = activityIcon;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getFailureRegEx() {
        return failureRegEx;
    }

    public void setCookies(List<BaseCookie> cookies) {
        this.cookies = cookies;
    }

    public void setCookiesRegEx(String cookiesRegEx) {
        this.cookiesRegEx = cookiesRegEx;
    }

    public void setExitOnBackEnabled(boolean exitOnBackEnabled) {
        this.exitOnBackEnabled = exitOnBackEnabled;
    }

    public Uri getPageUri() {
        // Parses lazily. The first call after loading JSON builds the Uri, and later calls reuse
        // it.
        this.deserialize();
        return this.pageUri;
    }

    public void setPageUri(Uri pageUri) {
        this.pageUri = pageUri;
        // Copies the new Uri into the mapped string at once.
        this.serialize();
    }

    public String getSuccessRegEx() {
        return successRegEx;
    }

    public void setSuccessRegEx(String successRegEx) {
        this.successRegEx = successRegEx;
    }

    public boolean isJavaScriptEnabled() {
        return javaScriptEnabled;
    }

    public void setJavaScriptEnabled(boolean isJavaScriptEnabled) {
        this.javaScriptEnabled = isJavaScriptEnabled;
    }

    @Override
    public void serialize() {
        // Writes the string only when a Uri is present.
        if (this.pageUri != null) {
            this.pageUriString = this.pageUri.toString();
        }
    }

    @Override
    public void deserialize() {
        // An existing Uri is never replaced, and a null or empty string leaves pageUri null.
        if (this.pageUri == null) {
            if (!TextUtils.isEmpty(this.pageUriString)) {
                this.pageUri = Uri.parse(this.pageUriString);
            }
        }
    }
}

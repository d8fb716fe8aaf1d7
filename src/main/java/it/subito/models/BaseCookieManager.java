/*
 * A cookie manager that works over the java.net CookieStore taken from the app configuration at
 * construction. Incoming header strings are parsed into a BaseCookie, copied into an HttpCookie
 * and added to the store. Reads go the other way and turn stored HttpCookies into BaseCookies or a
 * single header string. Two managers are equal when their stores are equal.
 */
package it.subito.models;

import android.text.TextUtils;

import it.subito.confs.AppConfig;
import it.subito.http.CookieManager2;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.ParseException;

public class BaseCookieManager implements CookieManager2, Cloneable {

    /**
     * Obtained once at construction; every read and write in this class goes to it.
     */
    private final CookieStore store;

    public BaseCookieManager() {
        store = AppConfig.getInstance().getCookieStore();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        BaseCookieManager other = (BaseCookieManager) obj;

        return this.store.equals(other.store);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    // ---------------------------------------------------------------------------------------------
    // getters and setters
    // ---------------------------------------------------------------------------------------------

    @Override
    public String getCookieHeader(String url) {

        // search for cookies associated to the URI
        List<HttpCookie> cookies = store.get(URI.create(url));

        // No matching cookies gives an empty string, not null.
        if (cookies.isEmpty()) {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        for (HttpCookie cookie : cookies) {
            if (buffer.length() > 0) {
                buffer.append(";").append(" ");
            }
            // For a version 0 cookie, HttpCookie.toString gives plain name=value, so two cookies
            // read as "a=1; b=2".
            buffer.append(cookie.toString());
        }
        return buffer.toString();
    }

    @Override
    public List<CookieManager2.Cookie> getCookies(String url) {
        // search for cookies associated to the URI
        List<HttpCookie> cookies = store.get(URI.create(url));
        if (cookies.isEmpty()) {
            return Collections.emptyList();
        }
        List<CookieManager2.Cookie> result = new ArrayList<>(cookies.size());
        for (HttpCookie cookie : cookies) {
            result.add(toBaseCookie(cookie));
        }
        // Read-only, and each element is a new BaseCookie, so changing one does not reach the
        // store.
        return Collections.unmodifiableList(result);
    }

    @Override
    public String getCookieValue(String cookieName) {
        BaseCookie cookie = getAllCookies().get(cookieName);
        // Null when no stored cookie has that name.
        return (cookie != null) ? cookie.getValue() : null;
    }

    @Override
    public void removeCookies(String cookieName) {

        CookieStore store = this.store;

        // remove matching cookies
        List<HttpCookie> cookies = store.getCookies();

        // first remove cookie without uri
        for (HttpCookie cookie : cookies) {
            // Names match exactly and case-sensitively. This pass removes each match with a null
            // URI; the loop below removes the matches listed under each stored URI.
            if (cookie.getName().equals(cookieName)) {
                store.remove(null, cookie);
            }
        }

        // search for cookies associated to an uri
        for (URI uri : store.getURIs()) {

            cookies = store.get(uri);

            for (HttpCookie cookie : cookies) {
                if (cookie.getName().equals(cookieName)) {
                    store.remove(uri, cookie);
                }
            }
        }
    }

    @Override
    public void addCookie(String uri, String value) {

        try {

            // Bad input, including an invalid name or value, ends in ParseException, and the
            // cookie is silently dropped.
            BaseCookie baseCookie = BaseCookie.parse(value);

            String domain = baseCookie.getDomain();
            HttpCookie httpCookie = new HttpCookie(baseCookie.getName(), baseCookie.getValue());

            httpCookie.setSecure(baseCookie.isSecure());
            httpCookie.setComment(baseCookie.getComment());
            httpCookie.setVersion(baseCookie.getVersion());
            httpCookie.setDomain(domain);
            httpCookie.setPath(baseCookie.getPath());

            Date expiry = baseCookie.getExpiryDate();
            if (expiry != null) {
                // HttpCookie takes a relative lifetime, so the absolute expiry becomes seconds
                // from now; e.g. an expiry 90,000 ms ahead gives 90.
                httpCookie.setMaxAge((expiry.getTime() - System.currentTimeMillis()) / 1000L); // delta in seconds
            }

            if (!TextUtils.isEmpty(uri)) {
                // Only the scheme and host are kept, so the path, query and port of the given URI
                // are dropped and cookies are grouped by host.
                URI uri1 = new URI(uri), uri2 = new URI(uri1.getScheme(),uri1.getHost() ,null, null);
                store.add(uri2, httpCookie);
            }
            else {
                // An empty or null URI stores the cookie without one.
                store.add(null, httpCookie);
            }

        } catch (ParseException e) {
            // ignore
        } catch (URISyntaxException e) {
            // ignore
        }
    }

    // ---------------------------------------------------------------------------------------------
    // internal utils
    // ---------------------------------------------------------------------------------------------

    private HashMap<String, BaseCookie> getAllCookies() { // oversimplified implementation. Assume no name clash
        // Keys are cookie names, so when names repeat, the later cookie in store order replaces
        // the earlier one.
        List<HttpCookie> httpCookies = store.getCookies();
        HashMap<String, BaseCookie> result = new HashMap<>(httpCookies.size());
        for (HttpCookie httpCookie : httpCookies) {
            result.put(httpCookie.getName(), toBaseCookie(httpCookie));
        }
        return result;
    }

    /**
     * Copies the name, value, version, secure flag, comment, path and domain; the BaseCookie
     * constructor and setters re-validate them, so stored text that breaks the patterns throws
     * IllegalArgumentException.
     */
    private static BaseCookie toBaseCookie(HttpCookie cookie) {
        BaseCookie result = new BaseCookie(cookie.getName(), cookie.getValue());
        result.setVersion(cookie.getVersion());
        result.setSecure(cookie.getSecure());
        result.setComment(cookie.getComment());
        result.setPath(cookie.getPath());
        result.setDomain(cookie.getDomain());
        // Only a non-negative max-age becomes an expiry; a negative value leaves the cookie
        // without one.
        if (cookie.getMaxAge() >= 0) {
            result.setExpiryDate(new Date(System.currentTimeMillis() + cookie.getMaxAge() * 1000L));
        }
        // Each converted cookie is marked HttpOnly whatever the stored cookie says.
        result.setHttpOnly(true);
        return result;
    }
}

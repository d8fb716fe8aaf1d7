package it.subito.networking.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import it.subito.networking.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * A {@link CookieStore} that keeps all cookies, encrypted, in persistent SharedPreferences.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class PersistentCookieStore implements CookieStore {

    /**
     * Also encrypts the preference key names, so lookups only succeed if the same key and text
     * always yield the same ciphertext.
     */
    private final String encryptionKey;
    private final SharedPreferences prefs;

    /**
     * Guards cookies, savedCookies and every preference write.
     */
    private final Object lock = new Object();

    private final String cookiesKey;
    private final String cookiesAgeKey;

    // uri -> cookies map
    private final HashMap<String, HashSet<HttpCookie>> cookies =
            new HashMap<String, HashSet<HttpCookie>>();
    /**
     * HttpCookie is written and read through a custom adapter that handles its fields by name.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(HttpCookie.class, new HttpCookieAdapter())
            .create();

    /**
     * Captures the generic map type so Gson can rebuild the nested sets of cookies.
     */
    private static final Type cookieMapType
            = new TypeToken<HashMap<String, HashSet<HttpCookie>>>() {
    }.getType();

    // A second place to store the cookies object which has already been saved to disk.
    // Used to determine if there is any change to the cookie store whenever a get, add, remove
    // or expire method is invoked.  This is a simple trick to reduce the serialization writes
    // from every invocations of above methods to only when a change has been made to the
    // cookie store.
    private final HashMap<String, HashSet<HttpCookie>> savedCookies =
            new HashMap<String, HashSet<HttpCookie>>();

    /**
     * Replaced in the constructor when the application context implements CookieErrorReporter.
     */
    private CookieErrorReporter errorReporter = CookieErrorReporter.DEFAULT;

    /**
     * Constructs a {@link CookieStore}
     *
     * @param context {@link Context}
     */
    public PersistentCookieStore(Context context) {
        encryptionKey = ClientIdProvider.getClientId(context);

        final Context appContext = context.getApplicationContext();

        if (appContext instanceof CookieErrorReporter) {
            errorReporter = (CookieErrorReporter) appContext;
        }

        prefs = appContext.getSharedPreferences(
                context.getString(R.string.cookie_prefs),
                Context.MODE_PRIVATE
        );

        // Both key names need encryptionKey, and loadCookies reads cookiesKey, so these
        // assignments must come before the load.
        cookiesKey = encrypt("PersistentCookieStore.cookies");
        cookiesAgeKey = encrypt("PersistentCookieStore.cookies_age");

        loadCookies();
    }

    /**
     * Decrypts Base64 encoded data with an AES key derived from the given key.
     */
    private static String decryptWithKey(String encryptionKey, String data) {
        try {
            // Any failure, including a different key or malformed Base64, comes back as a
            // RuntimeException.
            SecretKey key = deriveKey(encryptionKey.getBytes());
            Cipher decryptCipher = Cipher.getInstance("AES");
            decryptCipher.init(Cipher.DECRYPT_MODE, key);
            // Must use the same Base64 flag value as encryptWithKey, or round trips fail.
            byte[] decryptedData = decryptCipher.doFinal(Base64.decode(data.getBytes(), 10));
            return new String(decryptedData);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    private static String encryptWithKey(String encryptionKey, String data) {
        try {
            SecretKey key = deriveKey(encryptionKey.getBytes());
            Cipher decryptCipher = Cipher.getInstance("AES");
            decryptCipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(decryptCipher.doFinal(data.getBytes()), 10); // No
            // newlines
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static SecretKey deriveKey(byte[] seed) throws NoSuchAlgorithmException,
            InvalidKeySpecException {
        // MD5 always yields 16 bytes, so any seed length gives a 128-bit AES key.
        MessageDigest digester = MessageDigest.getInstance("MD5");
        byte[] derivedKeyData = digester.digest(seed);
        return new SecretKeySpec(derivedKeyData, "AES");
    }

    /**
     * Given a URI, returns a String used as a key in the cookie map.
     *
     * @param uri the URI for which create the key
     * @return the key for the URI
     */
    private static String uriKey(URI uri) {
        StringBuilder keyBuilder = new StringBuilder();

        String scheme = uri.getScheme();
        if (scheme != null) {
            keyBuilder.append(scheme).append(':');
        }

        // Opaque URIs have no authority or path, so the scheme-specific part is used whole.
        if (uri.isOpaque()) {
            String ssp = uri.getSchemeSpecificPart();
            if (ssp != null) {
                keyBuilder.append(ssp);
            }
        } else {      // not opaque
            String authority = uri.getAuthority();
            if (authority != null) {
                keyBuilder.append("//").append(authority);
            }

            String path = uri.getPath();
            if (path != null) {
                keyBuilder.append(path);
            }

            String query = uri.getQuery();
            if (query != null) {
                keyBuilder.append('?').append(query);
            }
        }

        String frag = uri.getFragment();
        if (frag != null) {
            keyBuilder.append('#').append(frag);
        }

        return keyBuilder.toString();
    }

    /**
     * Adds a cookie to the store. It can be later retrieved with the provided URI.
     *
     * @param uri    is the URI associated with the cookie. If null, the name is used as the
     *               key.
     * @param cookie is the cookie to add.
     */
    @Override
    public void add(URI uri, HttpCookie cookie) {

        synchronized (lock) {
            // Expire first so stale cookies are dropped and the flag forces a save when ages were
            // adjusted.
            boolean shouldSave = expireOldCookies();

            // A null URI stores the cookie under its own name; other methods spot such entries by
            // a key equal to the cookie name.
            String mapKey = (uri == null ? cookie.getName() : uriKey(uri.normalize()));
            HashSet<HttpCookie> mapCookies = cookies.get(mapKey);

            /*
             * Remove any cookies with the same name whose key host matches the cookie's domain
             * prior to insert.
             */
            int evictCount = evictMatching(cookies, cookie);
            Log.d("PersistentCookieStore", "Evicted:" + evictCount);
            mapCookies = addToSet(mapCookies, cookie);
            cookies.put(mapKey, mapCookies);

            saveCookies(shouldSave);
        }
    }

    /**
     * Removes same-named cookies under every key whose host the cookie's domain matches. Without a
     * domain nothing is evicted, and name-keyed entries have no host, so they never match.
     */
    private int evictMatching(HashMap<String, HashSet<HttpCookie>> cMap, HttpCookie cookie) {
        String domain = cookie.getDomain();
        String name = cookie.getName();
        int removed = 0;
        if (!TextUtils.isEmpty(domain)) {
            for (Map.Entry<String, HashSet<HttpCookie>> entry : cMap.entrySet()) {
                if (HttpCookie.domainMatches(domain, URI.create(entry.getKey()).getHost())) {
                    Iterator<HttpCookie> it = entry.getValue().iterator();
                    while (it.hasNext()) {
                        if (it.next().getName().equals(name)) {
                            it.remove();
                            removed++;
                        }
                    }
                }
            }
        }
        return removed;
    }

    /**
     * Adds the cookie to the given set, creating a new set if none is provided.
     *
     * @param cookieSet   is the set to which the cookie may be added
     * @param cookie      is the cookie to add
     * @return the set to which the cookie was added
     */
    private HashSet<HttpCookie> addToSet(HashSet<HttpCookie> cookieSet,
                                         HttpCookie cookie) {
        if(cookieSet == null) {
            cookieSet = new HashSet<HttpCookie>(1);
            cookieSet.add(cookie);
        } else {
            cookieSet.add(cookie);
        }
        return cookieSet;
    }

    /**
     * Gets the cookies associated with a URI. For correct specification compliance, only cookies
     * with domains and paths matching or included in the URI are returned.
     *
     * @param uri the URI for which to retrieve cookies
     * @return a list of cookies associated with the URI
     */
    @Override
    public List<HttpCookie> get(URI uri) {
        // Only http and https style schemes get cookies; anything else returns an empty list
        // without touching the store.
        if (uri == null || uri.getScheme() == null || !uri.getScheme().toLowerCase().startsWith
                ("http")) {
            return Collections.emptyList();
        }

        synchronized (lock) {
            boolean shouldSave = expireOldCookies();

            ArrayList<HttpCookie> cookies = getCookiesFor(uri.normalize());

            saveCookies(shouldSave);

            // The list holds clones, so callers cannot change stored cookies through it.
            return Collections.unmodifiableList(cookies);
        }
    }

    /**
     * Gets all cookies stored in this cookie manager.
     *
     * @return a List with all cookies
     */
    @Override
    public List<HttpCookie> getCookies() {
        synchronized (lock) {
            boolean shouldSave = expireOldCookies();

            ArrayList<HttpCookie> heads = new ArrayList<HttpCookie>();
            for (HashSet<HttpCookie> cookies : cookies.values()) {
                if (cookies != null) {
                    for (HttpCookie cookie : cookies) {
                        heads.add((HttpCookie) cookie.clone());
                    }
                }
            }

            saveCookies(shouldSave);

            return Collections.unmodifiableList(heads);
        }
    }

    /**
     * Gets all URIs from which cookies have been added <i>that have not completely expired</i>.
     *
     * @return a List of URIs. Note that not all URI have associated cookies, if all cookies
     * from that URI have expired.
     */
    @Override
    public List<URI> getURIs() {
        synchronized (lock) {
            boolean shouldSave = expireOldCookies();

            ArrayList<URI> heads = new ArrayList<URI>();
            // Entries keyed by a cookie name are skipped, since that key is not a URI.
            for (Map.Entry<String, HashSet<HttpCookie>> entry : cookies.entrySet()) {
                String mapEntryKey = entry.getKey();
                for (HttpCookie cookie : entry.getValue()) {
                    if (!mapEntryKey.equals(cookie.getName())) {
                        URI uri = URI.create(mapEntryKey);
                        heads.add(uri);
                    }
                }
            }

            saveCookies(shouldSave);

            return Collections.unmodifiableList(heads);
        }
    }

    /**
     * Removes the given cookie from this cookie manager.
     *
     * @param uri    is the URI associated with the cookie
     * @param cookie is the cookie to remove
     * @return true if the cookie was present and removed
     */
    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        // Computed before locking because it reads no shared state.
        String cookiesKey = (uri == null ? cookie.getName() : uriKey(uri.normalize()));

        synchronized (lock) {
            HashMap<String, HashSet<HttpCookie>> cookies = this.cookies;

            boolean didRemove = false;

            HashSet<HttpCookie> cookieSet = cookies.get(cookiesKey);
            if (cookieSet != null && cookieSet.contains(cookie)) {
                cookieSet.remove(cookie);
                // Empty sets are dropped so the map holds no keys without cookies.
                if (cookieSet.size() == 0) cookies.remove(cookiesKey);
                didRemove = saveCookies(false);
            }

            return didRemove;
        }
    }

    /**
     * Removes all the cookies associated with any URI. After removing these cookies, the set of
     * cookies associated with any URI is empty.
     *
     * @return true if cookies were present and all were removed
     */
    @Override
    public boolean removeAll() {
        synchronized (lock) {
            cookies.clear();
            // Since we've cleared the cookies, there will definitely be some
            // sort of change so just save the cookies.
            return saveCookies(true);
        }
    }

    public String decrypt(String encryptedData) {
        return decryptWithKey(encryptionKey, encryptedData);
    }

    public String encrypt(String data) {
        return encryptWithKey(encryptionKey, data);
    }

    /**
     * commit writes synchronously; callers hold the lock, so writes never interleave.
     */
    private void commitEditor(SharedPreferences.Editor edit) {
        edit.commit();
    }

    private ArrayList<HttpCookie> getCookiesFor(URI uri) {
        HashMap<String, HashSet<HttpCookie>> cookies = this.cookies;

        String host = uri.getHost();
        String path = uri.getPath();
        String scheme = uri.getScheme();

        HashSet<HttpCookie> result = new HashSet<HttpCookie>();
        for (Map.Entry<String, HashSet<HttpCookie>> entry : cookies.entrySet()) {
            HashSet<HttpCookie> cookieSet = entry.getValue();
            if (cookieSet != null) {
                Iterator<HttpCookie> it = cookieSet.iterator();
                while (it.hasNext()) {
                    HttpCookie cookie = it.next();

                    if (cookie.hasExpired()) {
                        it.remove();
                    } else if (!cookie.getSecure() || (scheme != null && scheme.endsWith("s"))) {

                        // A cookie without a domain takes the host of the URI it is stored under.
                        String domain = cookie.getDomain();
                        if (domain == null) {
                            String key = entry.getKey();
                            if (!key.equals(cookie.getName())) {
                                domain = URI.create(key).getHost();
                            }
                        }

                        if (HttpCookie.domainMatches(domain, host)) {
                            // if there's no value, default to the root path
                            String cookiePath = TextUtils.isEmpty(path) ? "/" : path;
                            String uriPath = cookie.getPath();
                            if (uriPath == null || cookiePath.startsWith(uriPath)) {
                                result.add((HttpCookie) cookie.clone());
                            }
                        }
                    }
                }
            }
        }

        // Collected in a set first so an equal cookie stored under several keys is returned once.
        return new ArrayList<HttpCookie>(result);
    }

    @SuppressWarnings("unchecked")
    private void loadCookies() {
        try {
            // A null entry means nothing was ever saved; both maps stay empty.
            String raw = prefs.getString(cookiesKey, null);
            if (raw != null) {
                HashMap<String, HashSet<HttpCookie>> cookies
                        = gson.fromJson(decrypt(raw), cookieMapType);
                this.cookies.putAll(cookies);
                this.savedCookies.clear();
                recordSaved(cookies);
            }
        } catch (JsonSyntaxException | ClassCastException ignored) {
            // Unparseable or mistyped data is discarded, both on disk and in memory, so the store
            // starts empty.
            commitEditor(prefs.edit().remove(this.cookiesKey));
            this.cookies.clear();
            this.savedCookies.clear();
        }
    }

    // Save the cookies if indicated by paramter "shouldSave" or if
    // there is a change in the cookies from the last save.
    // Return a boolean indicating whether the cookies was changed.
    private boolean saveCookies(boolean shouldSave) {
        if (!shouldSave && this.cookies.equals(this.savedCookies)) {
            // No changes.  Just return.
            return false;
        }

        // The whole map is serialized, encrypted and rewritten on every save.
        this.savedCookies.clear();
        // Save to disk.
        String json = gson.toJson(this.cookies);
        commitEditor(prefs.edit().putString(this.cookiesKey, encrypt(json)));
        // Record the saved cookies object.
        recordSaved(cookies);

        return true;
    }

    // Copies each set, so later changes to the live cookies still differ from the saved ones.
    private void recordSaved(Map<String, HashSet<HttpCookie>> cookies) {
        for (Map.Entry<String, HashSet<HttpCookie>> entry : cookies.entrySet()) {
            HashSet<HttpCookie> set = entry.getValue();
            this.savedCookies.put(entry.getKey(),
                    set == null ? null : new HashSet<HttpCookie>(set));
        }
    }

    // Clean up expires cookies and update the maxAge based on time elapsed since last save.
    // Return a boolean indicating whether cookies was updated.
    private boolean expireOldCookies() {
        // Ages are kept in seconds; with no stored age, elapsed time is 0.
        long now = System.currentTimeMillis() / 1000;
        long cookiesAge = prefs.getLong(this.cookiesAgeKey, now);
        // A stored age later than now forces a save.
        boolean ageHasChanged = (cookiesAge > now);
        long elapsedSeconds = now - cookiesAge;

        Iterator<HashSet<HttpCookie>> iterator = cookies.values().iterator();
        while (iterator.hasNext()) {
            HashSet<HttpCookie> cookieSet = iterator.next();
            if (cookieSet != null) {
                Iterator<HttpCookie> cookieSetIterator = cookieSet.iterator();
                while (cookieSetIterator.hasNext()) {
                    HttpCookie cookie = null;
                    try {
                        cookie = cookieSetIterator.next();
                    } catch (Exception e) {
                        // On a failed iteration, the contents and the exception go to the reporter
                        // before everything is cleared.
                        String data = gson.toJson(cookies.values());
                        errorReporter.log(data);
                        errorReporter.logException(e);
                    }

                    if (cookie == null) {
                        // Something is wrong, clear all cookies.
                        removeAll();
                        return true;
                    }

                    long maxAge = cookie.getMaxAge();
                    // Negative maxAge marks a session cookie and is left alone. Example: maxAge
                    // 100 with 30 seconds elapsed becomes 70; with 101 elapsed the cookie is
                    // removed.
                    if (maxAge >= 0) {
                        if (maxAge < elapsedSeconds) {
                            ageHasChanged = true;
                            cookieSetIterator.remove();
                        } else {
                            ageHasChanged = true;
                            cookie.setMaxAge(maxAge - elapsedSeconds);
                        }
                    }
                }

                if (cookieSet.size() == 0) {
                    iterator.remove();
                }
            }
        }

        // Save all the cookie's age to preference.
        commitEditor(prefs.edit().putLong(this.cookiesAgeKey, now));

        return ageHasChanged;
    }

    private static class HttpCookieAdapter extends TypeAdapter {
        /**
         * Values under these keys are read as typed primitives; all other keys are read as
         * strings.
         */
        private static final HashSet<String> booleanKeys =
                new HashSet<String>(Arrays.asList("discard", "secure")),
                intKeys = new HashSet<String>(Arrays.asList("version")),
                longKeys = new HashSet<String>(Arrays.asList("maxAge"));

        public void writeCookie(JsonWriter out, HttpCookie value) throws IOException {
            out.beginObject();
            out.name("comment").value(value.getComment());
            out.name("commentUrl").value(value.getCommentURL());
            out.name("discard").value(value.getDiscard());
            out.name("domain").value(value.getDomain());
            out.name("maxAge").value(value.getMaxAge());
            out.name("name").value(value.getName());
            out.name("path").value(value.getPath());
            out.name("portList").value(value.getPortlist());
            out.name("secure").value(value.getSecure());
            out.name("value").value(value.getValue());
            out.name("version").value(value.getVersion());
            out.endObject();
        }

        public HttpCookie readCookie(JsonReader reader) throws IOException {
            HashMap<String, Object> properties = new HashMap<String, Object>();

            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (booleanKeys.contains(key)) {
                    properties.put(key, Boolean.valueOf(reader.nextBoolean()));
                } else if (intKeys.contains(key)) {
                    properties.put(key, Integer.valueOf(reader.nextInt()));
                } else if (longKeys.contains(key)) {
                    properties.put(key, Long.valueOf(reader.nextLong()));
                } else {
                    properties.put(key, reader.nextString());
                }
            }
            reader.endObject();

            // Primitive fields are always written by writeCookie, so unboxing them here holds for
            // data this adapter produced.
            HttpCookie cookie = new HttpCookie(
                    (String) properties.get("name"),
                    (String) properties.get("value"));
            cookie.setComment((String) properties.get("comment"));
            cookie.setCommentURL((String) properties.get("commentUrl"));
            cookie.setDiscard((Boolean) properties.get("discard"));
            cookie.setDomain((String) properties.get("domain"));
            cookie.setMaxAge((Long) properties.get("maxAge"));
            cookie.setPath((String) properties.get("path"));
            cookie.setPortlist((String) properties.get("portList"));
            cookie.setSecure((Boolean) properties.get("secure"));
            cookie.setVersion((Integer) properties.get("version"));

            return cookie;
        }

        @Override
        public Object read(JsonReader reader) throws IOException {
            return readCookie(reader);
        }

        @Override
        public void write(JsonWriter writer, Object o) throws IOException {
            writeCookie(writer, (HttpCookie) o);
        }
    }

}

/*
 * Supplies a per-package cache key derived from the installed version code, computed once and
 * memoized in a process-wide concurrent map keyed by package name.
 */
package signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import key.CacheKey;

public final class AppVersionSignature {
    private static final ConcurrentHashMap cache = new ConcurrentHashMap();

    @NonNull
    public static CacheKey getSignature(@NonNull Context context) {
        String packageName = context.getPackageName();
        ConcurrentHashMap concurrentHashMap = cache;
        CacheKey cached = (CacheKey) concurrentHashMap.get(packageName);
        // A hit returns the stored key, so later calls for the same package skip PackageManager.
        if (cached != null) {
            return cached;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
        }
        // If package info cannot be resolved, a random UUID string is used, so the key matches
        // nothing from earlier processes; otherwise versionCode 42 becomes the string "42".
        String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
        ObjectSignature objectKey = new ObjectSignature(version);
        // putIfAbsent settles races: if another thread stored a key first, that key is returned
        // and the new one is dropped.
        CacheKey existing = (CacheKey) concurrentHashMap.putIfAbsent(packageName, objectKey);
        return existing != null ? existing : objectKey;
    }
}

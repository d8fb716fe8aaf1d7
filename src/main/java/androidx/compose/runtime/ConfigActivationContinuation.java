/*
 * Groups unrelated static string and Bundle helpers with a task continuation whose then casts the
 * prior task's successful result to ConfigContainer and returns the Task given by
 * FirebaseRemoteConfig.c.
 */
package androidx.compose.runtime;

import android.os.Bundle;

import com.google.android.gms.ads.internal.zzu;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class ConfigActivationContinuation implements SuccessContinuation {
    public static String concat(String str, String str2, String str3, String str4) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).toString();
    }

    /**
     * Appends to sb itself, so the result keeps sb's earlier contents: with sb holding "ab", obj 1
     * and c ',' it returns "ab1,".
     */
    public static String appendWithChar(StringBuilder sb, Object obj, char c) {
        sb.append(obj);
        sb.append(c);
        return sb.toString();
    }

    public static void putCurrentTimeMillis(Bundle bundle, String str) {
        bundle.putLong(str, zzu.zzB().currentTimeMillis());
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        // A result that is not a ConfigContainer makes this cast throw ClassCastException.
        return FirebaseRemoteConfig.c((ConfigContainer) obj);
    }
}

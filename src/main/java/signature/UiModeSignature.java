/*
 * Combines the app-version key with the night-mode bits of the current configuration, so cache
 * keys differ between light and dark mode as well as across app versions.
 */
package signature;

import util.HashUtil;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import key.CacheKey;

public final class UiModeSignature implements CacheKey {
    private final CacheKey signature;
    private final int uiMode;

    private UiModeSignature(int uiMode, CacheKey signature) {
        this.uiMode = uiMode;
        this.signature = signature;
    }

    @NonNull
    public static UiModeSignature obtain(@NonNull Context context) {
        CacheKey signature = AppVersionSignature.getSignature(context);
        // The mask keeps only the night bits, for example 0x20 in night mode or 0x10 in day mode,
        // and drops the UI mode type bits.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(uiMode, signature);
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        this.signature.updateDigest(messageDigest);
        // The inner key is written first, then uiMode as four big-endian bytes; for example, 0x20
        // becomes 00 00 00 20.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.uiMode).array());
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        return (other instanceof UiModeSignature) && ((UiModeSignature) other).uiMode == this.uiMode && this.signature.equals(((UiModeSignature) other).signature);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return HashUtil.hash(this.uiMode, this.signature);
    }
}

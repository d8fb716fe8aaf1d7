package it.subito.leaks.api;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Serves the audio service from the application context. Every other service comes from the
 * wrapped context.
 */
public class AudioServiceActivityLeak extends ContextWrapper {

    /**
     * Wraps a base context, for example in attachBaseContext.
     */
    public static ContextWrapper wrap(Context base) {
        return new AudioServiceActivityLeak(base);
    }

    public AudioServiceActivityLeak(Context base) {
        super(base);
    }

    @Override
    public Object getSystemService(String name) {
        // The audio service is taken from the application context so it does not hold this context
        if (Context.AUDIO_SERVICE.equals(name)) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }
}

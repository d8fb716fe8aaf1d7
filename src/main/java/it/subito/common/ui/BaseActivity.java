package it.subito.common.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import it.subito.leaks.api.AudioServiceActivityLeak;

/**
 * Base Activity to extend from.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Wraps the base context to avoid leaking the Activity through the AudioService.
     */
    @Override
    protected void attachBaseContext(Context base) {
        // The wrapped context, not the raw one, becomes this Activity's base for every later
        // system service lookup.
        super.attachBaseContext(AudioServiceActivityLeak.wrap(base));
    }
}

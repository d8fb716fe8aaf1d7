/*
 * Hosts CreditsFragment inside credits_fragment_container of activity_credits_ng.
 */
package it.subito.v2.credits;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import it.subito.R;
import it.subito.android.ActivityNavigator;

/**
 * Activity hosting the {@link CreditsFragment}.
 */
public class CreditsNg extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits_ng);

        // Only on first creation; after recreation the FragmentManager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            final CreditsFragment fragment = new CreditsFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.credits_fragment_container, fragment)
                    .commit();
        }

        ActivityNavigator.setUp(this);
    }
}

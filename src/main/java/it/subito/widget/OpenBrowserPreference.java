/*
 * A preference that, when clicked, opens the URL from its first styled attribute in a view intent,
 * after notifying an optional listener. The URL is read once in the constructor. The listener is
 * read at click time, so it can be set after creation.
 */
package it.subito.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;

import it.subito.AttrResources;
import it.subito.android.ActivityNavigator;

public class OpenBrowserPreference extends Preference{
    private OnOpenBrowserPreferenceClicked listener;
    public OpenBrowserPreference(final Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, AttrResources.Styleables.OpenBrowserPreference);
        final String url = a.getString(0);
        setOnPreferenceClickListener(new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = ActivityNavigator.prepareIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                if(listener != null) {
                    listener.onBrowserOpen();
                }
                context.startActivity(intent);
                // Returning true marks the click as handled.
                return true;
            }
        });
        a.recycle();
    }

    public void setListener(OnOpenBrowserPreferenceClicked listener) {
        this.listener = listener;
    }

    public interface OnOpenBrowserPreferenceClicked {
        void onBrowserOpen();
    }

}

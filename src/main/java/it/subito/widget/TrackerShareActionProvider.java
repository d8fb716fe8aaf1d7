/*
 * A ShareActionProvider that reports every chosen share target to Analytics before the share goes
 * ahead. The listener built in the constructor takes the target's package name from the intent's
 * component. It then passes an event from ShareEventFactory to the tracker together with
 * c_2.c_3.action.
 */
package it.subito.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.ShareActionProvider;

import com.atinternet.tag.c_2;

import it.subito.android.Analytics;
import it.subito.android.ShareEventFactory;

public class TrackerShareActionProvider extends ShareActionProvider {

    public TrackerShareActionProvider(final Context context) {
        super(context);

        OnShareTargetSelectedListener listener = new OnShareTargetSelectedListener() {
            @Override
            public boolean onShareTargetSelected(
                    ShareActionProvider shareActionProvider,
                    Intent intent) {

                // Stays "unknown" when the intent has no component: getComponent then returns null
                // and the NullPointerException is caught.
                String packageName = "unknown";

                try {
                    packageName = intent.getComponent().getPackageName();
                } catch (NullPointerException e) {
                    // We just don't set the package name
                }

                Analytics.getInstance()
                        .track(ShareEventFactory.create(context, packageName),
                                c_2.c_3.action);

                // Let the system continue with the usual share event processing
                return false;
            }
        };

        setOnShareTargetSelectedListener(listener);
    }
}

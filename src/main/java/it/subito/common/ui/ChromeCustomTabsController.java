/*
 * Prepares and opens web pages in Chrome Custom Tabs, tied to a lifecycle owner. The constructor
 * registers the controller as an observer, so ON_CREATE binds to the Chrome custom tabs service
 * and ON_DESTROY unbinds it. Until the connection delivers a warmed-up session, URIs passed to
 * mayLaunchUrl wait in a queue. That queue is drained once the session exists. launchUrl does not
 * need the session: it opens the page directly with a white toolbar and a share menu item.
 */
package it.subito.common.ui;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.LinkedList;
import java.util.Queue;

import app.logging.Logs;

public class ChromeCustomTabsController implements LifecycleObserver {

    private Context context;
    private CustomTabsSession session;
    /**
     * Holds URIs hinted before a session exists, in call order. It is drained only from the
     * connection callback.
     */
    private Queue<Uri> pendingUrls = new LinkedList<>();

    private CustomTabsServiceConnection serviceConnection = new CustomTabsServiceConnection() {
        @Override
        public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
            // A session is created only when warmup succeeds. Otherwise session stays null, and
            // later hints keep going to the queue.
            if (client.warmup(0)) {
                session = client.newSession(null);
                flushPendingUrls();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {/* not used */}
    };

    public ChromeCustomTabsController(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void bindService() {
        try {
            CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", serviceConnection);
        } catch (Exception e) {
            Logs.forest.error(e);
        }
    }

    public void mayLaunchUrl(String urlString) {
        mayLaunchUrl(Uri.parse(urlString));
    }

    public void mayLaunchUrl(Uri uri) {
        // The field is read once into a local, so the null check and the call use the same
        // session.
        CustomTabsSession session = this.session;
        if (session != null) {
            session.mayLaunchUrl(uri, null, null);
        } else {
            pendingUrls.offer(uri);
        }
    }

    private void flushPendingUrls() {
        // Each polled URI goes back through mayLaunchUrl, which now hands it to the session
        // because session is non-null.
        while (session != null && pendingUrls.peek() != null){
           mayLaunchUrl(pendingUrls.poll());
        }
    }

    public void launchUrl(String urlString) {
        launchUrl(Uri.parse(urlString));
    }

    public void launchUrl(Uri uri) {
        CustomTabsIntent intent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.dna_white))
                .setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.dna_white))
                .addDefaultShareMenuItem()
                .build();
        intent.launchUrl(context, uri);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void unbindService() {
        try {
            // Context and session are cleared after unbinding, so the controller keeps no
            // reference to them once the owner is destroyed.
            context.unbindService(serviceConnection);
            this.context = null;
            this.session = null;
        } catch (Exception e) {
            Logs.forest.w(e);
        }
    }
}

/*
 * Configures a RoboSpice service whose requests go through the Google HTTP client. onCreate
 * replaces the request factory with one built on a NetHttpTransport that tries to use a
 * TlsSocketFactory. createCacheManager registers a ContentCache persister. getExecutorService
 * takes request threads from the executor provider reached through Subito.get, and no default
 * notification is supplied.
 */
package it.subito.services;

import android.app.Application;
import android.app.Notification;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.octo.android.robospice.GoogleHttpClientSpiceService;

import it.subito.Subito;
import it.subito.confs.ErrorReporter;
import it.subito.networking.utils.TlsSocketFactory;

import java.security.GeneralSecurityException;
import java.util.concurrent.ExecutorService;

public class SubitoService extends GoogleHttpClientSpiceService {

    @Override
    public void onCreate() {
        super.onCreate();
        // If building the transport throws, the service falls back to the value of createRequestFactory().
        try {
            NetHttpTransport transport;
            NetHttpTransport.Builder builder = new NetHttpTransport.Builder();
            // A failing TLS factory is only reported; the transport is still built, just without
            // the custom socket factory.
            try {
                builder.setSslSocketFactory(new TlsSocketFactory());
                timber.log.Timber.d("Successfully set tls socket factory");
            } catch (GeneralSecurityException e) {
                ErrorReporter.getInstance().report(e);
            }
            transport = builder.build();
            // This replaces the httpRequestFactory field inherited from the base service, which
            // set it during super.onCreate().
            httpRequestFactory = transport.createRequestFactory();
        } catch (Exception e) {
            httpRequestFactory = createRequestFactory();
        }
    }


    @Override
    public com.octo.android.robospice.persistence.CacheManager createCacheManager(Application application) {

        com.octo.android.robospice.persistence.CacheManager manager = new com.octo.android.robospice.persistence.CacheManager();

        try {
            manager.addPersister(new ContentCache(application));
        } catch (com.octo.android.robospice.persistence.exception.CacheCreationException e) {
            ErrorReporter.getInstance().report(e);
            e.printStackTrace();
            // If the persister cannot be created, null is returned rather than a manager with no
            // persisters.
            manager = null;
        }

        return manager;
    }

    @Override
    public Notification createDefaultNotification() {
        return null;
    }

    @Override
    protected ExecutorService getExecutorService() {
        // Request work runs on the app's shared request executor rather than on one owned by this
        // service.
        return Subito.get(this).getExecutorProvider().getRequestExecutor();
    }
}

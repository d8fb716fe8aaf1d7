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
        // If building the transport throws, the service falls back to the value of a().
        try {
            NetHttpTransport transport;
            NetHttpTransport.Builder builder = new NetHttpTransport.Builder();
            // A GeneralSecurityException here is only reported, and the build continues without
            // the TLS socket factory.
            try {
                builder.setSslSocketFactory(new TlsSocketFactory());
                timber.log.Timber.d("Successfully set tls socket factory");
            } catch (GeneralSecurityException e) {
                ErrorReporter.getInstance().report(e);
            }
            transport = builder.build();
            a = transport.createRequestFactory();
        } catch (Exception e) {
            a = a();
        }
    }


    @Override
    public com.octo.android.robospice.c.a_2 a(Application application) {

        // Returns null when adding the cache fails; the exception is reported first.
        com.octo.android.robospice.c.a_2 manager = new com.octo.android.robospice.c.a_2();

        try {
            manager.a(new ContentCache(application));
        } catch (com.octo.android.robospice.c.a.a_2 e) {
            ErrorReporter.getInstance().report(e);
            e.printStackTrace();
            manager = null;
        }

        return manager;
    }

    @Override
    public Notification g() {
        return null;
    }

    @Override
    protected ExecutorService e() {
        // Requests run on the app-wide request executor shared through Subito.
        return Subito.get(this).getExecutorProvider().getRequestExecutor();
    }
}

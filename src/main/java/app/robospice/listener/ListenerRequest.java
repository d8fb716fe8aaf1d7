/*
 * Wraps a listener as a Void-typed request; when a runs with a SpiceService, the stored listener
 * is passed to the service's d method.
 */
package app.robospice.listener;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.a_2;
import com.octo.android.robospice.notification.SpiceServiceListenerNotificationService;

public final class ListenerRequest extends a_2.e<Void> {

    private SpiceServiceListenerNotificationService.a_2 mListener;

    public ListenerRequest(a_2 request, SpiceServiceListenerNotificationService.a_2 listener) {
        super(request);
        this.mListener = listener;
    }

    @Override
    protected final void a(SpiceService spiceService) throws Exception {
        spiceService.d(this.mListener);
    }
}

/*
 * Firebase component factory that delegates creation to TransportRegistrar.c, passing the
 * container unchanged and returning its result as the component.
 */
package app.transport;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;

public final class TransportComponentFactoryC implements ComponentFactory {
    public final Object create(ComponentContainer componentContainer) {
        return TransportRegistrar.c(componentContainer);
    }
}

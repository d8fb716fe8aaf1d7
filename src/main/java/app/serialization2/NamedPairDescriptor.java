/*
 * Key-value descriptor that passes a name, a key descriptor and a value descriptor unchanged to
 * KeyValueDescriptor.
 */
package app.serialization2;

import descriptor.SerialDescriptor;

public final class NamedPairDescriptor extends KeyValueDescriptor {
    public NamedPairDescriptor(String str, SerialDescriptor serialDescriptor, SerialDescriptor serialDescriptor2) {
        super(str, serialDescriptor, serialDescriptor2);
    }
}

/*
 * Collection descriptor that reports the serial name kotlin.collections.HashSet and passes its
 * element descriptor to CollectionDescriptor.
 */
package app.serialization2;

import descriptor.SerialDescriptor;
import org.jetbrains.annotations.NotNull;

public final class HashSetDescriptor extends CollectionDescriptor {
    @Override
    @NotNull
    public final String getSerialName() {
        return "kotlin.collections.HashSet";
    }

    public HashSetDescriptor(SerialDescriptor serialDescriptor) {
        super(serialDescriptor);
    }
}

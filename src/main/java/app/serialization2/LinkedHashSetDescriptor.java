/*
 * Collection descriptor that reports the serial name kotlin.collections.LinkedHashSet and passes
 * its element descriptor to CollectionDescriptor.
 */
package app.serialization2;

import descriptor.SerialDescriptor;
import org.jetbrains.annotations.NotNull;

public final class LinkedHashSetDescriptor extends CollectionDescriptor {
    @Override
    @NotNull
    public final String getSerialName() {
        return "kotlin.collections.LinkedHashSet";
    }

    public LinkedHashSetDescriptor(SerialDescriptor serialDescriptor) {
        super(serialDescriptor);
    }
}

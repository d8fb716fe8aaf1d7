/*
 * Collection descriptor that reports the serial name kotlin.collections.ArrayList and passes its
 * element descriptor to CollectionDescriptor.
 */
package app.serialization2;

import descriptor.SerialDescriptor;
import org.jetbrains.annotations.NotNull;

public final class ArrayListDescriptor extends CollectionDescriptor {
    public ArrayListDescriptor(SerialDescriptor serialDescriptor) {
        super(serialDescriptor);
    }

    @Override
    @NotNull
    public final String getSerialName() {
        return "kotlin.collections.ArrayList";
    }
}

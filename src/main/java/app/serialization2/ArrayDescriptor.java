/*
 * Collection descriptor that reports the serial name kotlin.Array and passes its element
 * descriptor to CollectionDescriptor.
 */
package app.serialization2;

import descriptor.SerialDescriptor;
import org.jetbrains.annotations.NotNull;

public final class ArrayDescriptor extends CollectionDescriptor {
    @Override
    @NotNull
    public final String getSerialName() {
        return "kotlin.Array";
    }

    public ArrayDescriptor(SerialDescriptor serialDescriptor) {
        super(serialDescriptor);
    }
}

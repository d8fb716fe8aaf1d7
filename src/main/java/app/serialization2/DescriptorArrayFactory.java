/*
 * Lazily builds an array of count object-kind descriptors, one per element, each with no child
 * descriptors. Each name is formed as prefix, a dot, and the name that namer gives for that index.
 */
package app.serialization2;

import descriptor.SerialDescriptor;
import kotlin.jvm.functions.Function0;

public final class DescriptorArrayFactory implements Function0<Object> {
    public final int count;
    public final String prefix;
    public final FieldColors namer;

    public DescriptorArrayFactory(int count, String prefix, FieldColors namer) {
        this.count = count;
        this.prefix = prefix;
        this.namer = namer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int count = this.count;
        SerialDescriptor[] elementDescriptors = new SerialDescriptor[count];
        // Indexes run from 0 to count minus 1; for example, with prefix p and names A and B, the
        // result holds p.A and p.B. A count of 0 gives an empty array, and a negative count throws
        // NegativeArraySizeException at allocation.
        for (int index = 0; index < count; index++) {
            elementDescriptors[index] = descriptor.SerialDescriptors.build(this.prefix + "." + this.namer.getElementName(index), descriptor.StructureKind.ObjectKind.INSTANCE, new SerialDescriptor[0]);
        }
        return elementDescriptors;
    }
}

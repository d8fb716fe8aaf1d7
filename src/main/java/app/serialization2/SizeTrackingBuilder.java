/*
 * Abstract array builder that tracks a size which subclasses store and report.
 */
package app.serialization2;

public abstract class SizeTrackingBuilder<Array> {
    public abstract Array buildArray();

    public abstract void setSize(int size);

    public abstract int size();

    /**
     * Adds one to the stored size by reading size and writing the result through setSize.
     */
    public static void increment(SizeTrackingBuilder<?> sizeTrackingBuilder) {
        sizeTrackingBuilder.setSize(sizeTrackingBuilder.size() + 1);
    }
}

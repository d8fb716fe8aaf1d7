/*
 * Abstract SerialBase subtype whose text comes from describe; it is serialized through
 * SerialLabelSerializer, and the companion Factory hands out that serializer.
 */
package serial;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable(with = SerialLabelSerializer.class)
public abstract class SerialLabel extends SerialBase {
    public SerialLabel(int marker) {
        this();
    }

    private SerialLabel(){
        super(0);
    }

    @NotNull
    public abstract String describe();

    @Override
    @NotNull
    public String toString() {
        // toString defers to describe, so each subclass defines its text once and string
        // concatenation shows the same value.
        return describe();
    }

    public static final class Factory {
        private Factory(){}

        public Factory(int marker) {
            this();
        }

        @NotNull
        public final kotlinx.serialization.KSerializer<SerialLabel> serializer() {
            return SerialLabelSerializer.INSTANCE;
        }
    }

    @NotNull
    public static final Factory Companion = new Factory(0);
}

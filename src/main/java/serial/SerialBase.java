/*
 * Abstract root of this serializable hierarchy, serialized through SerialBaseSerializer.
 */
package serial;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable(with = SerialBaseSerializer.class)
public abstract class SerialBase {
    /**
     * The int argument is ignored; this constructor only delegates to the private no-argument one,
     * which lets subclasses in other files call it.
     */
    public SerialBase(int marker) {
        this();
    }

    private SerialBase(){}

    public static final class Factory {
        private Factory(){}

        public Factory(int marker) {
            this();
        }

        @NotNull
        public final kotlinx.serialization.KSerializer<SerialBase> serializer() {
            return SerialBaseSerializer.INSTANCE;
        }
    }

    @NotNull
    public static final Factory Companion = new Factory(0);
}

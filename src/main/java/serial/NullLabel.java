/*
 * Singleton label whose description, and so its toString, is always the fixed text "null"; the
 * private constructor leaves INSTANCE as the only object, which is serialized through
 * NullLabelSerializer.
 */
package serial;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable(with = NullLabelSerializer.class)
public final class NullLabel extends SerialLabel {
    @NotNull
    static private final String nullLabel = "null";

    private NullLabel(){
        super(0);
    }

    @Override
    @NotNull
    public final String describe() {
        return nullLabel;
    }

    @NotNull
    public final kotlinx.serialization.KSerializer<NullLabel> serializer() {
        return NullLabelSerializer.INSTANCE;
    }

    @NotNull
    static public final NullLabel INSTANCE = new NullLabel();
}

package search3;

import ads2.SerializerFactory;
import app.lazy.LazyKt;
import app.lazy.LazyMode;
import app.lazy.LazyValue;
import app.serialization.Codec;
import app.serialization.WithSerializer;
import java.util.Map;
import org.jetbrains.annotations.NotNull;

@WithSerializer
public abstract class LocalizedName {
    @NotNull
    public static final Serializers Companion = new Serializers(0);

    /**
     * The int constructors ignore their arguments; this one just delegates to the no-arg
     * constructor.
     */
    public LocalizedName(int marker) {
        this();
    }

    private LocalizedName() {}

    @NotNull
    public abstract String getKey();

    @NotNull
    public abstract Map<String, String> getProperties();

    /**
     * Neither flags nor marker is read or stored.
     */
    public LocalizedName(int flags, int marker) {}

    @NotNull
    private static final Object serializerLazy = LazyKt.lazy(LazyMode.PUBLICATION, new SerializerFactory(1));

    public static final LazyValue getSerializerLazy() {
        return (LazyValue)serializerLazy;
    }

    public static final class Serializers {
        private Serializers() {}

        public Serializers(int marker) {
            this();
        }

        @NotNull
        public final Codec<LocalizedName> serializer() {
            return (Codec)LocalizedName.getSerializerLazy().getValue();
        }
    }

}

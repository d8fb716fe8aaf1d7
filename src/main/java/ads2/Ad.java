package ads2;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.lazy.LazyKt;
import app.lazy.LazyMode;
import app.lazy.LazyValue;
import app.serialization.Codec;
import app.serialization.WithSerializer;
import search3.Location2;

/**
 * Base of every ad kind. Its codec is built lazily once and shared by every caller of
 * Companion.serializer().
 */
@WithSerializer
public abstract class Ad {

    @NotNull
    public static final AdCompanion Companion = new AdCompanion(0);
    @NotNull
    private static final Object lazySerializer = LazyKt.lazy(LazyMode.PUBLICATION, new coil.compose.p_2(1));

    /**
     * The int markers are ignored; both public constructors just run the private one.
     */
    public Ad(int marker) {
        this();
    }

    private Ad() {
    }

    public Ad(int marker, int otherMarker) {
        this();
    }

    public static final LazyValue getSerializerLazy() {
        return (LazyValue) lazySerializer;
    }

    @NotNull
    public abstract AdType getType();

    @NotNull
    public abstract String getId();

    public abstract boolean isActive();

    @NotNull
    public abstract SellerType getContact();

    @NotNull
    public abstract String getTitle();

    @NotNull
    public abstract Category2 getCategory();

    @NotNull
    public abstract List<AdFeature> getImages();

    @NotNull
    public abstract List<AdImage> getAttributes();

    @NotNull
    public abstract Location2 getGeoLocation();

    @NotNull
    public abstract String getUrn();

    public abstract MapData getSubject();

    @NotNull
    public abstract String getSlug();

    @NotNull
    public abstract Date getCreationDate();

    public abstract String getDescription();

    @NotNull
    public abstract String getUrl();

    @NotNull
    public abstract String getCurrency();

    @NotNull
    public abstract String getVersion();

    @NotNull
    public abstract String getDisplayName();

    public static final class AdCompanion {
        private AdCompanion() {
        }

        public AdCompanion(int marker) {
            this();
        }

        @NotNull
        public final Codec<Ad> serializer() {
            // Returns the same lazily built codec on every call; the cast from the lazy value is
            // unchecked.
            return (Codec) Ad.getSerializerLazy().getValue();
        }
    }
}

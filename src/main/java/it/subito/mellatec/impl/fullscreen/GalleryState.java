/*
 * Abstract, serializable state for the fullscreen gallery, with Loading and Failed as ready-made
 * singleton subclasses. The serializer is built lazily by a SwitchSupplier in serializerLazy and
 * reached through Companion.serializer().
 */
package it.subito.mellatec.impl.fullscreen;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import contentinfo.SwitchSupplier;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.Serializable;

@Serializable
public abstract class GalleryState {

    /**
     * The argument is ignored. This constructor only delegates to the private one, so subclasses
     * can call it.
     */
    public GalleryState(int marker) {
        this();
    }

    private GalleryState() {
    }

    public static final Lazy getSerializerLazy() {
        return (Lazy) serializerLazy;
    }

    public static final class Loading extends GalleryState {
        @NotNull
        public static final Loading INSTANCE = new Loading(0);

        public Loading(int marker) {
            super(marker);
        }
    }

    public static final class Failed extends GalleryState {
        @NotNull
        public static final Failed INSTANCE = new Failed(0);

        public Failed(int marker) {
            super(marker);
        }
    }

    public static final class StateCompanion {

        private StateCompanion() {
        }

        public StateCompanion(int marker) {
            this();
        }

        /**
         * Returns the single serializer held in serializerLazy, cast to KSerializer.
         */
        @NotNull
        public final kotlinx.serialization.KSerializer<GalleryState> serializer() {
            return (kotlinx.serialization.KSerializer) GalleryState.getSerializerLazy().getValue();
        }

    }

    @NotNull
    public static final StateCompanion Companion = new StateCompanion(0);

    /**
     * In PUBLICATION mode every caller gets the same serializer. Under concurrent first access,
     * however, the supplier may run more than once, and only the first result is kept.
     */
    @NotNull
    private static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SwitchSupplier(2));
}

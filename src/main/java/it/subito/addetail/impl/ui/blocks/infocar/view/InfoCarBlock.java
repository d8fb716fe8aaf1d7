/*
 * Abstract serializable base for the car info block; each subclass supplies the block's state as
 * an Ad. A static lazy holder builds the Codec from InfoCarBlockSerializerInitializer.
 * Companion.serializer() reads that Codec through getSerializerLazy(), so every caller goes
 * through the same holder.
 */
package it.subito.addetail.impl.ui.blocks.infocar.view;

import lazy.LazyFactory;
import app.lazy.LazyMode;
import app.lazy.LazyValue;
import app.serialization.Codec;
import app.serialization.WithSerializer;

import ads2.Ad;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@WithSerializer
@StabilityInferred(parameters = 1)
public abstract class InfoCarBlock {
    @NotNull
    public static final Companion Companion = new Companion(0);
    // The serializer is created once, on first use.
    @NotNull
    private static final Object serializerLazy = LazyFactory.create(LazyMode.PUBLICATION, new InfoCarBlockSerializerInitializer());

    public InfoCarBlock(int marker) {
        this();
    }

    private InfoCarBlock() {
    }

    public InfoCarBlock(int seenFields, int marker) {
    }

    public static final LazyValue getSerializerLazy() {
        return (LazyValue) serializerLazy;
    }

    @NotNull
    public abstract Ad getState();

    public static final class Companion {
        private Companion() {
        }

        public Companion(int marker) {
            this();
        }

        @NotNull
        public final Codec<InfoCarBlock> serializer() {
            // getValue() triggers the first build. Its result is cast to Codec here, so an
            // initializer that returns anything else fails at this call.
            return (Codec) InfoCarBlock.getSerializerLazy().getValue();
        }
    }
}

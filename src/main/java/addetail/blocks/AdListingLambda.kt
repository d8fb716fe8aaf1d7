/*
 * Groups five unrelated callbacks behind one Function1, chosen by caseIndex: a block registration,
 * a JSON configuration step, a grid-span rule, an image-folder key and a view close action. The
 * untyped invoke casts p1 to the type its case needs, so a mismatched argument throws
 * ClassCastException.
 */
package addetail.blocks

import adbuilder.AdBlockScope
import adbuilder.addComponent
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.gallery.ImageFolder
import it.subito.transactions.impl.actions.sellershowpurchase.SelmeRexRefusalView
import serial.JsonBuilder

class AdListingLambda(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            invoke(p1 as AdBlockScope)
        }

        1 -> {
            invoke(p1 as JsonBuilder)
        }

        2 -> {
            invoke(p1 as LazyGridItemSpanScope)
        }

        3 -> {
            invoke(p1 as ImageFolder)
        }

        else -> {
            // Every index other than 0 to 3 lands here, so p1 must then be a
            // SelmeRexRefusalView.
            invoke(p1 as SelmeRexRefusalView)
        }
    }

    operator fun invoke(p1: AdBlockScope): Unit {
        addComponent(p1, true, InformativeBlockLambda(1))
    }

    operator fun invoke(p1: JsonBuilder): Unit {
        p1.configure()
    }

    operator fun invoke(p1: LazyGridItemSpanScope): GridItemSpan {
        // Makes the item span the whole row, e.g. with maxLineSpan 3 it returns GridItemSpan(3).
        return GridItemSpan(p1.maxLineSpan)
    }

    operator fun invoke(p1: ImageFolder): Int {
        // The folder is reduced to its bucketId alone.
        return p1.bucketId
    }

    operator fun invoke(p1: SelmeRexRefusalView): Unit {
        p1.close()
    }
}

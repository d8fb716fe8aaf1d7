/*
 * Produces one value on invoke, chosen by kind: a button click event, a kotlinx.serialization
 * serializer, or Unit. The file-level suppressions and opt-in allow the library's internal
 * SealedClassSerializer and ObjectSerializer to be constructed directly. The click event and the
 * sealed serializer are built anew on every call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.consent2

import it.subito.signup.impl.NewUser
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import search3.SortOrder
import subscription.ProductStatus
import kotlin.reflect.KClass

/**
 * No-argument callback that produces one of several values, selected by [kind].
 */
class OrderByTypeProvider(val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Any kind outside 0 to 3, including a negative one, gets the SortOrder serializer. Its
        // subclass array and serializer array must stay the same length and in the same order,
        // because the library pairs them by index. The serial names say OrderBy rather than
        // SortOrder, so encoded data carries those names.
        return when (kind) {
            // A Button click event with uiId preferences and element id partners_consensi.
            0 -> UiEventFactory.createClickEvent("preferences", "partners_consensi")
            1 -> ProductStatus.serializer()
            2 -> Unit
            3 -> NewUser.Sex.serializer()
            // Serializer of the sealed SortOrder hierarchy, one object serializer per subclass
            else -> SealedClassSerializer(
                "it.subito.ad.api.search.OrderBy",
                SortOrder::class,
                arrayOf<KClass<out SortOrder>>(
                    SortOrder.DateDesc::class,
                    SortOrder.MileageAsc::class,
                    SortOrder.MileageDesc::class,
                    SortOrder.PriceAsc::class,
                    SortOrder.PriceDesc::class,
                    SortOrder.Relevance::class,
                    SortOrder.YearAsc::class,
                    SortOrder.YearDesc::class
                ),
                arrayOf<KSerializer<out SortOrder>>(
                    ObjectSerializer("it.subito.ad.api.search.OrderBy.DateDesc", SortOrder.DateDesc, emptyArray()),
                    ObjectSerializer("it.subito.ad.api.search.OrderBy.MileageAsc", SortOrder.MileageAsc, emptyArray()),
                    ObjectSerializer("it.subito.ad.api.search.OrderBy.MileageDesc", SortOrder.MileageDesc, emptyArray()),
                    ObjectSerializer("it.subito.ad.api.search.OrderBy.PriceAsc", SortOrder.PriceAsc, emptyArray()),
                    ObjectSerializer("it.subito.ad.api.search.OrderBy.PriceDesc", SortOrder.PriceDesc, emptyArray()),
                    ObjectSerializer("it.subito.ad.api.search.OrderBy.Relevance", SortOrder.Relevance, emptyArray()),
                    ObjectSerializer("it.subito.ad.api.search.OrderBy.YearAsc", SortOrder.YearAsc, emptyArray()),
                    ObjectSerializer("it.subito.ad.api.search.OrderBy.YearDesc", SortOrder.YearDesc, emptyArray())
                ),
                emptyArray()
            )
        }
    }
}

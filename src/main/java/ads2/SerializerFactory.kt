/*
 * Builds kotlinx serializers on demand from an integer selector. It uses library-internal
 * serializer classes, which is why the file opts into the internal API and suppresses visibility
 * errors. Selector 0 yields the object serializer for VacationRent; every other value yields a
 * sealed serializer over AdSearchFilter's four subclasses.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ads2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import search3.BooleanSearchFilter
import search3.AdSearchFilter
import search3.MultipleSearchFilter
import search3.RangeSearchFilter
import search3.SingleSearchFilter

// Produces a serializer, chosen by selector.
class SerializerFactory(val selector: Int) : () -> Any {
    /**
     * The result is typed Any, so callers must cast it. In the sealed branch the subclasses and
     * subclassSerializers arrays are paired by index, so their orders must stay aligned.
     */
    override operator fun invoke(): Any = when (selector) {
        // The serial name repeats the one declared on VacationRent, so the serialized form stays
        // consistent.
        0 -> ObjectSerializer("it.subito.ad.api.ads.AdType.VacationRent", AdType.VacationRent, emptyArray())
        else -> SealedClassSerializer(
            serialName = "it.subito.ad.api.search.SearchFilter",
            baseClass = AdSearchFilter::class,
            subclasses =
                arrayOf(BooleanSearchFilter::class, MultipleSearchFilter::class, RangeSearchFilter::class, SingleSearchFilter::class),
            subclassSerializers =
                arrayOf(BooleanSearchFilter.serializer(), MultipleSearchFilter.serializer(), RangeSearchFilter.serializer(), SingleSearchFilter.serializer()),
            classAnnotations =
                emptyArray(),
        )
    }
}

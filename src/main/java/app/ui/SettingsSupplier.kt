/*
 * Supplies one of three values picked by kind: Unit for 0, a click event for the preferences
 * "disagree to all" element for 1, and otherwise a newly built sealed-class serializer for
 * Location2. The file-level suppression lets this code call members that would otherwise be
 * invisible to it, and the opt-in covers the internal serialization API. A new serializer is built
 * on every call for the default kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import app.consent2.UiEventFactory
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import search3.Location2
import search3.NeighborRegionsLocation
import search3.ProvinceLocation
import search3.RadiusDistanceLocation
import search3.RegionLocation
import search3.TownLocation
import search3.UnknownLocation
import search3.ZoneLocation

class SettingsSupplier(val kind: Int) : () -> Any?{

    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        return  when(kind){
            
            // An empty block as the branch body makes Unit the value returned for kind 0.
            0 -> {}
            
            1 -> {
                UiEventFactory.createClickEvent(
                    uiId = "preferences",
                    uiElementId = "preferences_disagreetoall",
                )
            }

            else -> {
                // The classes and serializers arrays are matched by position, so both must list
                // the same subclasses in the same order and have the same length.
                val classes = arrayOf<KClass<out Location2>>(
                    NeighborRegionsLocation::class,
                    ProvinceLocation::class,
                    RadiusDistanceLocation::class,
                    RegionLocation::class,
                    TownLocation::class,
                    UnknownLocation::class,
                    ZoneLocation::class,
                )
                val serializers = arrayOf<KSerializer<out Location2>>(
                    NeighborRegionsLocation.serializer(),
                    ProvinceLocation.serializer(),
                    RadiusDistanceLocation.serializer(),
                    RegionLocation.serializer(),
                    TownLocation.serializer(),
                    UnknownLocation.serializer(),
                    ZoneLocation.serializer(),
                )
                // An empty array gives the serializer no class annotations.
                val annotations = arrayOf<Annotation>()
                // The first argument becomes the serial name of the sealed base type in the
                // serializer's descriptor.
                SealedClassSerializer("it.subito.ad.api.search.Location", Location2::class, classes, serializers, annotations)
            }


        }
    }
}

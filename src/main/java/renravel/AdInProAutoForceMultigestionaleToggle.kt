/*
 * Defines a toggle whose value is a ProAutoForceMultigestionale object, holding two flags and four
 * dialog texts, keyed under AD_DETAIL with a tag ending in _JSON, along with a hand-written
 * serializer for that object. The serializer writes through the companion's writeSelf, which skips
 * any property still equal to its default. It reads either in fixed order or by element index,
 * into locals seeded with the same defaults. Wire names differ from property names for four of the
 * six elements. The default literals appear three times, in the constructor, in deserialize and in
 * writeSelf, and all three must stay identical.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package renravel

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class AdInProAutoForceMultigestionaleToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider
) : GenericToggle<AdInProAutoForceMultigestionaleToggle.ProAutoForceMultigestionale>(
    overrideToggleProvider,
    remoteToggleProvider
) {

    override val key: ToggleKey = forFeature(
        AppSection.AD_DETAIL,
        TAG
    )

    /**
     * The default is the all-defaults object: both flags false and the built-in dialog texts.
     */
    override val default: ProAutoForceMultigestionale = ProAutoForceMultigestionale()
    override val deserializer: DeserializationStrategy<ProAutoForceMultigestionale> = ProAutoForceMultigestionale.serializer()
    override val serializer: SerializationStrategy<ProAutoForceMultigestionale> = ProAutoForceMultigestionale.serializer()

    @Serializable(with = ProAutoForceMultigestionale.ProAutoForceMultigestionaleSerializer::class)
    data class ProAutoForceMultigestionale(
        val oldAdinEnabled: Boolean = false,
        val newAdinEnabled: Boolean = false,
        val titleDialog: String = "Attenzione",
        val descriptionDialog: String = "Per inserire un annuncio in questa categoria, usa il tuo gestionale di riferimento oppure la tua area riservata su Multigestionale Motori",
        val labelCtaDialog: String = "Accedi a Multigestionale",
        val urlCtaDialog: String = "https://motori.multigestionale.com/"
    ) {


        @OptIn(InternalSerializationApi::class)
        object ProAutoForceMultigestionaleSerializer : GeneratedSerializer<ProAutoForceMultigestionale> {

            /**
             * There are six elements, each flagged optional so that an absent key keeps its
             * default. Element descriptors come from childSerializers, and the addElement order
             * sets the indexes 0 to 5 that deserialize and writeSelf rely on.
             */
            override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor("it.subito.toggles.api.adin.AdinProAutoForceMultigestionaleToggle.ProAutoForceMultigestionale", this, 6)
                    .apply {
                        // Wire names use a capital I (oldAdInEnabled, newAdInEnabled) while the
                        // properties use a lowercase i, so input must use the capitalised form to
                        // set these flags.
                        addElement("oldAdInEnabled", true)
                        addElement("newAdInEnabled", true)
                        addElement("titleDialog", true)
                        // The descriptionDialog property travels as messageDialog and is held in a
                        // local of that name while decoding.
                        addElement("messageDialog", true)
                        addElement("labelCtaDialog", true)
                        // The urlCtaDialog property travels as multigestionaleUrl.
                        addElement("multigestionaleUrl", true)
                    }

            override fun serialize(encoder: Encoder, value: ProAutoForceMultigestionale) {

                val serialDesc: SerialDescriptor = descriptor
                val output: CompositeEncoder = encoder.beginStructure(serialDesc)
                writeSelf(value, output, serialDesc)
                output.endStructure(serialDesc)
            }

            override fun childSerializers(): Array<KSerializer<*>> {
                // The order matches the descriptor: two booleans at indexes 0 and 1, then four
                // strings at 2 to 5, none of them wrapped as nullable.
                return arrayOf(Boolean.serializer(), Boolean.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())
            }

            override fun deserialize(decoder: Decoder): ProAutoForceMultigestionale {
                val serialDesc: SerialDescriptor = descriptor
                val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDesc)

                // Locals start at the constructor defaults so that a key absent from the input
                // keeps its default. For example, input carrying only newAdInEnabled true yields
                // newAdinEnabled true and every other property at its default.
                var oldAdinEnabled = false
                var newAdinEnabled = false
                var titleDialog = "Attenzione"
                var messageDialog = "Per inserire un annuncio in questa categoria, usa il tuo gestionale di riferimento oppure la tua area riservata su Multigestionale Motori"
                var labelCtaDialog = "Accedi a Multigestionale"
                var urlCtaDialog = "https://motori.multigestionale.com/"

                // With a format that guarantees all six elements in order, each is read once by
                // its index without the loop.
                if (compositeDecoder.decodeSequentially()) {
                    oldAdinEnabled = compositeDecoder.decodeBooleanElement(serialDesc, 0)
                    newAdinEnabled = compositeDecoder.decodeBooleanElement(serialDesc, 1)
                    titleDialog = compositeDecoder.decodeStringElement(serialDesc, 2)
                    messageDialog = compositeDecoder.decodeStringElement(serialDesc, 3)
                    labelCtaDialog = compositeDecoder.decodeStringElement(serialDesc, 4)
                    urlCtaDialog = compositeDecoder.decodeStringElement(serialDesc, 5)
                } else {
                    var decode = true
                    while (decode) {
                        // -1 ends the object; any index outside 0 to 5 throws
                        // SerializationException.
                        val index: Int = compositeDecoder.decodeElementIndex(serialDesc)
                        // A repeated index overwrites the earlier value, so its last occurrence
                        // wins.
                        when (index) {
                            -1 -> decode = false
                            0 -> oldAdinEnabled = compositeDecoder.decodeBooleanElement(serialDesc, 0)
                            1 -> newAdinEnabled = compositeDecoder.decodeBooleanElement(serialDesc, 1)
                            2 -> titleDialog = compositeDecoder.decodeStringElement(serialDesc, 2)
                            3 -> messageDialog = compositeDecoder.decodeStringElement(serialDesc, 3)
                            4 -> labelCtaDialog = compositeDecoder.decodeStringElement(serialDesc, 4)
                            5 -> urlCtaDialog = compositeDecoder.decodeStringElement(serialDesc, 5)
                            else -> throw SerializationException("An unknown field for index $index")
                        }
                    }
                }

                compositeDecoder.endStructure(serialDesc)
                // Named arguments map each local back to its property, including messageDialog
                // into descriptionDialog.
                return ProAutoForceMultigestionale(
                    oldAdinEnabled = oldAdinEnabled,
                    newAdinEnabled = newAdinEnabled,
                    titleDialog = titleDialog,
                    descriptionDialog = messageDialog,
                    labelCtaDialog = labelCtaDialog,
                    urlCtaDialog = urlCtaDialog
                )
            }
        }

        companion object {
            // Writes each property that differs from its default, or every property when the format encodes defaults.
            @JvmStatic
            fun writeSelf(
                self: ProAutoForceMultigestionale,
                output: CompositeEncoder,
                serialDesc: SerialDescriptor,
            ) {
                with(output) {
                    // Booleans are written only when true, since false is their default. For
                    // example, oldAdinEnabled false, newAdinEnabled true and default texts produce
                    // a single element, newAdInEnabled, unless the format encodes defaults.
                    if (shouldEncodeElementDefault(serialDesc, 0) || self.oldAdinEnabled) {
                        encodeBooleanElement(serialDesc, 0, self.oldAdinEnabled)
                    }
                    if (shouldEncodeElementDefault(serialDesc, 1) || self.newAdinEnabled) {
                        encodeBooleanElement(serialDesc, 1, self.newAdinEnabled)
                    }
                    // Each string is compared by value with its literal default. Changing a
                    // constructor default without changing the matching literal here would write
                    // or skip the wrong elements.
                    if (shouldEncodeElementDefault(serialDesc, 2) || self.titleDialog != "Attenzione") {
                        encodeStringElement(serialDesc, 2, self.titleDialog)
                    }
                    if (shouldEncodeElementDefault(serialDesc, 3) || self.descriptionDialog != "Per inserire un annuncio in questa categoria, usa il tuo gestionale di riferimento oppure la tua area riservata su Multigestionale Motori") {
                        encodeStringElement(serialDesc, 3, self.descriptionDialog)
                    }
                    if (shouldEncodeElementDefault(serialDesc, 4) || self.labelCtaDialog != "Accedi a Multigestionale") {
                        encodeStringElement(serialDesc, 4, self.labelCtaDialog)
                    }
                    if (shouldEncodeElementDefault(serialDesc, 5) || self.urlCtaDialog != "https://motori.multigestionale.com/") {
                        encodeStringElement(serialDesc, 5, self.urlCtaDialog)
                    }
                }
            }

            // serializer() is the plugin's, for the hand-written serializer above.
        }
    }

    companion object {
        private const val TAG = "AD_IN_PRO_AUTO_FORCE_MULTIGESTIONALE_JSON"
    }
}

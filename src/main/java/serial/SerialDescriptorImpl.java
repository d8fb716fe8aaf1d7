/*
 * Json subtype that hands its settings and serializers module straight to the parent constructor.
 */
package serial;

final class SerialDescriptorImpl extends Json {
    public SerialDescriptorImpl(FormatSettings descriptor, kotlinx.serialization.modules.SerializersModule lookup) {
        super(descriptor, lookup);
    }
}

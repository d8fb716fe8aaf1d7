/*
 * Adapts between the repository Identity and the CIS wire format inside Retrofit. The factory
 * claims only the Identity type and hands the actual JSON work to the next registered converter,
 * which handles the IdentityData and IdentityEnvelope shapes. On the way out, RequestConverter
 * turns the app's tracking code into a Boolean and adds the advertising id from PulseEnvironment.
 * On the way back, ResponseConverter unwraps the envelope, checks the required fields and builds a
 * ready Identity. Returning null from either factory method makes Retrofit try the factories
 * registered after this one.
 */
package com.oblera.pulse.tracker.internal.identity.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.utils.TextUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

class ConverterFactory extends Converter.Factory {

    @NonNull
    private final PulseEnvironment pulseEnvironment;


    ConverterFactory(@NonNull PulseEnvironment pulseEnvironment) {
        this.pulseEnvironment = pulseEnvironment;
    }


    @Override
    @Nullable
    public Converter<Identity, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Identity is compared by reference, so subclasses and all other types fall through to
        // later factories.
        if (type == null || type != Identity.class) {
            return null;
        }

        // Without a Retrofit instance no delegate can be looked up, so the type is left to other
        // factories.
        if (retrofit == null) {
            return null;
        }

        //noinspection unchecked
        final Converter<IdentityData, RequestBody> delegate = retrofit.<IdentityData>nextRequestBodyConverter(this, IdentityData.class, parameterAnnotations, methodAnnotations);

        // nextRequestBodyConverter skips this factory and returns the next one able to serialize
        // IdentityData, so the delegate is never this factory again.
        return new RequestConverter(delegate, pulseEnvironment);
    }


    @Override
    @Nullable
    public Converter<ResponseBody, Identity> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == null || type != Identity.class) {
            return null;
        }

        if (retrofit == null) {
            return null;
        }

        //noinspection unchecked
        final Converter<ResponseBody, IdentityEnvelope> delegate = retrofit.<IdentityEnvelope>nextResponseBodyConverter(this, IdentityEnvelope.class, annotations);

        // The delegate deserializes the whole envelope; only its data member is turned into an
        // Identity.
        return new ResponseConverter(delegate);
    }


    /**
     * Converts an outgoing Identity into a request body by building an IdentityData snapshot and
     * serializing it with the delegate.
     */
    static class RequestConverter implements Converter<Identity, RequestBody> {

        @NonNull
        private final Converter<IdentityData, RequestBody> delegate;
        @NonNull
        private final PulseEnvironment pulseEnvironment;


        RequestConverter(@NonNull Converter<IdentityData, RequestBody> delegate, @NonNull PulseEnvironment pulseEnvironment) {
            this.delegate = delegate;
            this.pulseEnvironment = pulseEnvironment;
        }


        @Override
        public RequestBody convert(@NonNull Identity input) throws IOException {
            final Boolean doTrackingCis;
            // Tracking codes map as 1 to true and 2 to false; any other value, for example 0, is
            // sent as null.
            switch (input.doTrackingApp) {
                case 1:
                    doTrackingCis = Boolean.TRUE;
                    break;
                case 2:
                    doTrackingCis = Boolean.FALSE;
                    break;
                default:
                    doTrackingCis = null;
            }

            // The same advertising id fills both the deviceId and adId fields of the request.
            final String advertisingId = pulseEnvironment.getAdvertisingId();

            final IdentityData data = new IdentityData(
                    input.environmentId,
                    input.jweToken,
                    input.userId,
                    advertisingId,
                    advertisingId,
                    doTrackingCis
            );

            return delegate.convert(data);
        }

    }


    /**
     * Turns a CIS response body into an Identity, or into null when the payload lacks required
     * fields.
     */
    static class ResponseConverter implements Converter<ResponseBody, Identity> {

        @NonNull
        private final Converter<ResponseBody, IdentityEnvelope> delegate;


        ResponseConverter(@NonNull Converter<ResponseBody, IdentityEnvelope> delegate) {
            this.delegate = delegate;
        }


        @Override
        @Nullable
        public Identity convert(@NonNull ResponseBody input) throws IOException {
            final IdentityEnvelope envelope = delegate.convert(input);
            final IdentityData data = envelope != null ? envelope.data : null;
            // A missing envelope, missing data, an empty environmentId or jwe, or a null
            // doTracking all yield null.
            if (data == null || !isValidResponse(data)) {
                return null;
            }
            // The result has id 0, changeType 0 and doTrackingApp 0, is marked ready, and stores
            // empty strings as null. Tracking is encoded back as 1 for true and 2 for false. For
            // example, environmentId "e", jwe "j", userId "" and doTracking false give Identity(0,
            // 0, "e", null, "j", 0, 2, true).
            if (data.doTracking != null) {
                return new Identity(
                        0L,
                        0,
                        !TextUtils.isEmpty(data.environmentId) ? data.environmentId : null,
                        !TextUtils.isEmpty(data.userId) ? data.userId : null,
                        !TextUtils.isEmpty(data.jwe) ? data.jwe : null,
                        0,
                        Boolean.TRUE.equals(data.doTracking) ? 1 : 2,
                        true
                );
            }
            return null;
        }

        /**
         * Requires a non-empty environmentId, a non-empty jwe and a non-null doTracking; userId
         * may be absent.
         */
        private static boolean isValidResponse(@NonNull IdentityData data) {
            return (
                    !TextUtils.isEmpty(data.environmentId) &&
                            !TextUtils.isEmpty(data.jwe) &&
                            data.doTracking != null
            );
        }

    }


    /**
     * Wire shape shared by both directions. Requests fill all six fields, while responses are read
     * only for environmentId, jwe, userId and doTracking.
     */
    static class IdentityData {

        @Nullable
        public final String environmentId;
        @Nullable
        public final String jwe;
        @Nullable
        public final String userId;
        @Nullable
        public final String deviceId;
        @Nullable
        public final String adId;
        @Nullable
        public final Boolean doTracking;


        IdentityData(@Nullable String environmentId, @Nullable String jwe, @Nullable String userId,
                     @Nullable String deviceId, @Nullable String adId, @Nullable Boolean doTracking) {
            this.environmentId = environmentId;
            this.jwe = jwe;
            this.userId = userId;
            this.deviceId = deviceId;
            this.adId = adId;
            this.doTracking = doTracking;
        }


        /**
         * Equality and hashCode both cover all six fields and treat two nulls as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            IdentityData that = (IdentityData) o;

            if (environmentId != null ? !environmentId.equals(that.environmentId) : that.environmentId != null)
                return false;
            if (jwe != null ? !jwe.equals(that.jwe) : that.jwe != null) return false;
            if (userId != null ? !userId.equals(that.userId) : that.userId != null) return false;
            if (deviceId != null ? !deviceId.equals(that.deviceId) : that.deviceId != null)
                return false;
            if (adId != null ? !adId.equals(that.adId) : that.adId != null) return false;
            return doTracking != null ? doTracking.equals(that.doTracking) : that.doTracking == null;

        }


        @Override
        public int hashCode() {
            int result = environmentId != null ? environmentId.hashCode() : 0;
            result = 31 * result + (jwe != null ? jwe.hashCode() : 0);
            result = 31 * result + (userId != null ? userId.hashCode() : 0);
            result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
            result = 31 * result + (adId != null ? adId.hashCode() : 0);
            result = 31 * result + (doTracking != null ? doTracking.hashCode() : 0);
            return result;
        }


        @Override
        public String toString() {
            return "IdentityData{" +
                    "environmentId='" + environmentId + '\'' +
                    ", jwe='" + jwe + '\'' +
                    ", userId='" + userId + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", adId='" + adId + '\'' +
                    ", doTracking=" + doTracking +
                    '}';
        }

    }


    /**
     * Response wrapper around the identity data. Only data is read by this code; status, type and
     * code are kept just for toString. The fields are public and non-final so the delegate
     * deserializer can fill them.
     */
    static class IdentityEnvelope {

        @Nullable
        public IdentityData data;
        @SuppressWarnings("FieldCanBeLocal")
        @Nullable
        public String status;
        @SuppressWarnings("FieldCanBeLocal")
        @Nullable
        public String type;
        @SuppressWarnings("FieldCanBeLocal")
        @Nullable
        public Integer code;


        @Override
        public String toString() {
            return "IdentityEnvelope{" +
                    "data=" + data +
                    ", status='" + status + '\'' +
                    ", type='" + type + '\'' +
                    ", code=" + code +
                    '}';
        }

    }

}

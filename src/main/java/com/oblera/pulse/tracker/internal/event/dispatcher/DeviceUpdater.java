/*
 * Fills placeholder values inside an event's device object with data from an identity, changing
 * the given JsonObject in place. The organization is read once from the environment and is used
 * both to build two organization-specific placeholder values and to format the real environment
 * id. update finds the device object and passes it to the token step and then to the
 * environment-id step. Each step replaces its field only when the current value equals one of its
 * placeholders or JSON null, and leaves any other value untouched.
 */
package com.oblera.pulse.tracker.internal.event.dispatcher;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.utils.LogErrorUtils;
import com.oblera.pulse.tracker.internal.utils.ObleraUtils;

/**
 * Updates device fields with identity object
 */
public class DeviceUpdater {

    /**
     * Placeholders that both the jweIds and environmentId checks recognise; matching uses
     * JsonElement value equality.
     */
    private final static JsonElement PLACEHOLDER_1 = new JsonPrimitive("0");
    private final static JsonElement PLACEHOLDER_2 = new JsonPrimitive("");

    @NonNull
    private final String organization;
    @NonNull
    private final JsonElement placeholder3;
    @NonNull
    private final JsonElement placeholder4;

    private static final String DEVICE_ATTR = "device";
    private static final String JWE_IDS_ATTR = "jweIds";
    private static final String ENVIRONMENT_ID_ATTR = "environmentId";

    public DeviceUpdater(@NonNull PulseEnvironment pulseEnvironment) {
        this.organization = pulseEnvironment.getOrganization();
        // Built with the same formatter used for the replacement, so environment ids formatted
        // from these inputs count as unfilled and are overwritten.
        this.placeholder3 = new JsonPrimitive(ObleraUtils.formatEnvironmentId(this.organization, ""));
        this.placeholder4 = new JsonPrimitive(ObleraUtils.formatEnvironmentId(this.organization, "null"));
    }

    /**
     * Updates the device json with fields of the identity model
     *
     * @param eventJsonObject      an event config
     * @param identity an identity
     */
    public void update(@NonNull JsonObject eventJsonObject, @NonNull Identity identity) {
        // Events with no device field, a JSON null device, or a device value that is not an object
        // are returned unchanged.
        if (!eventJsonObject.has(DEVICE_ATTR)) {
            return;
        }

        JsonElement deviceJson = eventJsonObject.get(DEVICE_ATTR);

        if (JsonNull.INSTANCE.equals(deviceJson)) {
            return;
        }

        if (deviceJson.isJsonObject()) {
            JsonObject deviceConfigJson = deviceJson.getAsJsonObject();

            this.updateJweToken(deviceConfigJson, identity);
            this.updateEnvironmentId(deviceConfigJson, identity);
        }
    }

    private void updateEnvironmentId(@NonNull JsonObject deviceConfig, @NonNull Identity identity) {
        if (!deviceConfig.has(ENVIRONMENT_ID_ATTR)) {
            return;
        }

        JsonElement environmentIdElement = deviceConfig.get(ENVIRONMENT_ID_ATTR);

        // Unlike jweIds, environmentId also matches the two organization-specific placeholders
        // built in the constructor.
        if (PLACEHOLDER_1.equals(environmentIdElement)
                || PLACEHOLDER_2.equals(environmentIdElement)
                || JsonNull.INSTANCE.equals(environmentIdElement)
                || this.placeholder3.equals(environmentIdElement)
                || this.placeholder4.equals(environmentIdElement)
        ) {
            // A missing identity value is only logged; the field is still overwritten with the
            // formatted result.
            LogErrorUtils.logErrorIfNull("Identity.environmentId is null when updating device field.", identity.environmentId);
            deviceConfig.addProperty(ENVIRONMENT_ID_ATTR, ObleraUtils.formatEnvironmentId(this.organization, identity.environmentId));
        }
    }

    private void updateJweToken(@NonNull JsonObject deviceConfig, @NonNull Identity identity) {
        if (!deviceConfig.has(JWE_IDS_ATTR)) {
            return;
        }

        JsonElement jwetoken = deviceConfig.get(JWE_IDS_ATTR);

        if (PLACEHOLDER_1.equals(jwetoken)
                || PLACEHOLDER_2.equals(jwetoken)
                || JsonNull.INSTANCE.equals(jwetoken)
        ) {
            LogErrorUtils.logErrorIfNull("Identity.jweToken is null when updating device field.", identity.jweToken);
            // Gson stores a null token as JSON null, which still counts as a placeholder, so a
            // later update can fill it.
            deviceConfig.addProperty(JWE_IDS_ATTR, identity.jweToken);
        }
    }
}

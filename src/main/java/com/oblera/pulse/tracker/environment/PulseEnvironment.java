/*
 * Gathers, at build time, what the SDK reads about the host app. This covers the configuration
 * handed to the Builder, properties derived from the application context, and providers for values
 * that change. The advertising id and location are fetched from their providers on every getter
 * call. The identity LiveData are static holders in LiveDataHolder, shared by every environment.
 * The built object keeps the builder's option map and interceptor lists without copying them, so
 * changes made through the same Builder after build show up here.
 */
package com.oblera.pulse.tracker.environment;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * What the Pulse SDK knows of the app it runs in: the client id, the configuration (options,
 * interceptors, deploy stage and tag), the application, device and provider properties, and the
 * identities it has learnt. Build one with {@link Builder}.
 */
public final class PulseEnvironment {

  /** Name and version that the SDK reports as its tracker. */
  static final TrackerProperties TRACKER_PROPERTIES = new TrackerProperties("Pulse Android Tracker", "1.0");

  @NonNull
  private final Context applicationContext;
  @NonNull
  private final String clientId;
  @Nullable
  private final String configurationUrl;
  @NonNull
  private final Map<String, Object> configurationOptions;
  @NonNull
  private final List<Interceptor> interceptors;
  @NonNull
  private final List<Interceptor> networkInterceptors;
  @Nullable
  private final String deployStage;
  @Nullable
  private final String deployTag;
  @NonNull
  private final ApplicationProperties applicationProperties;
  @NonNull
  private final DeviceProperties deviceProperties;
  @NonNull
  private final ProviderProperties providerProperties;
  @NonNull
  private final AdvertisingIdProvider advertisingIdProvider;
  @NonNull
  private final LocationProvider locationProvider;

  private PulseEnvironment(@NonNull Builder builder) {
    // Keeps the application context when there is one, so a shorter-lived context such as an
    // Activity is not held. It falls back to the given context when getApplicationContext returns
    // null.
    applicationContext = builder.context.getApplicationContext() != null
        ? builder.context.getApplicationContext() : builder.context;
    clientId = builder.clientId;
    configurationUrl = builder.configurationUrl;
    // The builder's own map, not a copy; setConfigurationOption on the same Builder later changes
    // what getConfigurationOption returns.
    configurationOptions = builder.configurationOptions;
    // Collections.unmodifiableList wraps the builder's list without copying. Callers cannot modify
    // it, but interceptors the Builder adds afterwards still appear.
    interceptors = Collections.unmodifiableList(builder.interceptors);
    networkInterceptors = Collections.unmodifiableList(builder.networkInterceptors);
    deployStage = builder.deployStage;
    deployTag = builder.deployTag;
    // The order is required: device properties need the application signature, and provider
    // properties need both of the others.
    applicationProperties = new ApplicationProperties(applicationContext, clientId, null, null, null);
    deviceProperties = new DeviceProperties(applicationContext, TRACKER_PROPERTIES,
        applicationProperties.getSignature(), null);
    providerProperties = new ProviderProperties(applicationProperties, deviceProperties,
        clientId, null, null, null);
    // skipAdvertisingId is handed to the factory, which chooses the provider that getAdvertisingId
    // queries.
    advertisingIdProvider = AdvertisingIdProviderFactory.create(applicationContext, builder.skipAdvertisingId);
    locationProvider = LocationProviderFactory.create(applicationContext);
  }

  @NonNull
  public Context getApplicationContext() {
    return applicationContext;
  }

  /** The client id given to the builder; also the organization of the SDRN ids. */
  @NonNull
  public String getAppClientId() {
    return clientId;
  }

  /**
   * Same value as getAppClientId, because the client id doubles as the organization.
   */
  @NonNull
  public String getOrganization() {
    return clientId;
  }

  /**
   * The configuration URL given to the builder. The system property stub.server.url, read when asked, points its
   * host at the replacement server in stubs/server.
   */
  @Nullable
  public String getConfigurationUrl() {
    String stubServerUrl = System.getProperty("stub.server.url");
    return stubServerUrl == null || configurationUrl == null
        ? configurationUrl : stubServerUrl + HttpUrl.get(configurationUrl).encodedPath().substring(1);
  }

  /** The value of one of the {@link ConfigurationOptions}, or of an option the app set. */
  @Nullable
  public Object getConfigurationOption(@NonNull String name) {
    // An unknown name gives null, the same as an option set to null, so the two cannot be told
    // apart here.
    return configurationOptions.get(name);
  }

  @NonNull
  public List<Interceptor> getInterceptors() {
    return interceptors;
  }

  @NonNull
  public List<Interceptor> getNetworkInterceptors() {
    return networkInterceptors;
  }

  @Nullable
  public String getDeployStage() {
    return deployStage;
  }

  @Nullable
  public String getDeployTag() {
    return deployTag;
  }

  @NonNull
  public ApplicationProperties getApplicationProperties() {
    return applicationProperties;
  }

  @NonNull
  public DeviceProperties getDeviceProperties() {
    return deviceProperties;
  }

  @NonNull
  public ProviderProperties getProviderProperties() {
    return providerProperties;
  }

  @NonNull
  public TrackerProperties getTrackerProperties() {
    // Always the static constant, whatever the builder was given.
    return TRACKER_PROPERTIES;
  }

  @Nullable
  public String getAdvertisingId() {
    // Asks the provider on each call instead of caching, so results can differ between events.
    return advertisingIdProvider.get();
  }

  @Nullable
  public Location getLocation() {
    return locationProvider.get();
  }

  @NonNull
  public LiveData<String> getEnvironmentIdLiveData() {
    // This and the other identity getters return static fields, so every PulseEnvironment in the
    // process observes the same values.
    return LiveDataHolder.environmentIdLiveData;
  }

  @NonNull
  public LiveData<String> getJweTokenLiveData() {
    return LiveDataHolder.jweTokenLiveData;
  }

  @NonNull
  public LiveData<String> getUserIdLiveData() {
    return LiveDataHolder.userIdLiveData;
  }

  @NonNull
  public LiveData<Boolean> getDoTrackingLiveData() {
    return LiveDataHolder.doTrackingLiveData;
  }

  public static final class Builder {

    @NonNull
    private final Context context;
    @NonNull
    private final String clientId;
    @Nullable
    private String configurationUrl;
    /**
     * Starts from the ConfigurationOptions defaults; setConfigurationOption overwrites a default
     * by name or adds a new name.
     */
    @NonNull
    private final Map<String, Object> configurationOptions = ConfigurationOptions.createDefault();
    @NonNull
    private final List<Interceptor> interceptors = new ArrayList<>();
    @NonNull
    private final List<Interceptor> networkInterceptors = new ArrayList<>();
    @Nullable
    private String deployStage;
    @Nullable
    private String deployTag;
    /**
     * False by default, so the advertising id is looked up unless the app opts out.
     */
    private boolean skipAdvertisingId;

    public Builder(@NonNull Context context, @NonNull String clientId) {
      this.context = context;
      this.clientId = clientId;
    }

    @NonNull
    public Builder configurationUrl(@Nullable String configurationUrl) {
      this.configurationUrl = configurationUrl;
      return this;
    }

    @NonNull
    public Builder setConfigurationOption(@NonNull String name, @Nullable Object value) {
      // A later call with the same name replaces the earlier value.
      configurationOptions.put(name, value);
      return this;
    }

    @NonNull
    public Builder addInterceptor(@NonNull Interceptor interceptor) {
      // Interceptors are kept in the order they were added.
      interceptors.add(interceptor);
      return this;
    }

    @NonNull
    public Builder addNetworkInterceptor(@NonNull Interceptor interceptor) {
      networkInterceptors.add(interceptor);
      return this;
    }

    @NonNull
    public Builder deployStage(@Nullable String deployStage) {
      this.deployStage = deployStage;
      return this;
    }

    @NonNull
    public Builder deployTag(@Nullable String deployTag) {
      this.deployTag = deployTag;
      return this;
    }

    @NonNull
    public Builder skipAdvertisingId(boolean skip) {
      this.skipAdvertisingId = skip;
      return this;
    }

    @NonNull
    public PulseEnvironment build() {
      // Each build makes a new environment and derives its properties and providers again, but
      // shares this builder's option map and interceptor lists.
      return new PulseEnvironment(this);
    }
  }
}

/*
 * Sends events held in the local event store to the data collector when the service receives a
 * dispatch action. It wipes the store instead on a clear action, or whenever the loaded
 * configuration is disabled. onCreate builds the persistence-backed identity and configuration
 * providers, the dispatcher and the DAO, so intents are handled only after it runs. For a
 * dispatch, the inner EventDispatcher checks connectivity, configuration and identity, reads every
 * stored row, fills in missing device environment and JWE ids from persistence, and posts each
 * row. The post callback deletes rows that succeed or are rejected and raises the retry count of
 * the others. The DAO and the Gson instance are shared by the outer service and the inner
 * dispatcher.
 */
package com.oblera.spt.tracking.sdk.service;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.oblera.spt.tracking.sdk.SDKGson;
import com.oblera.spt.tracking.sdk.configuration.Config;
import com.oblera.spt.tracking.sdk.configuration.Persistence;
import com.oblera.spt.tracking.sdk.configuration.SharedPreferencesPersistence;
import com.oblera.spt.tracking.sdk.database.DaoResult;
import com.oblera.spt.tracking.sdk.database.EventDao;
import com.oblera.spt.tracking.sdk.database.EventDaoImpl;
import com.oblera.spt.tracking.sdk.database.EventRow;
import com.oblera.spt.tracking.sdk.log.SPTLog;
import com.oblera.spt.tracking.sdk.metrics.MetricsCollector;
import com.oblera.spt.tracking.sdk.models.UserAgent;
import com.oblera.spt.tracking.sdk.rest.ConfigurationProvider;
import com.oblera.spt.tracking.sdk.rest.DataCollector;
import com.oblera.spt.tracking.sdk.rest.DefaultConfigurationProvider;
import com.oblera.spt.tracking.sdk.rest.service.SDKCallback;
import com.oblera.spt.tracking.sdk.rest.service.SDKError;
import com.oblera.spt.tracking.sdk.rest.service.SDKResponse;
import com.oblera.spt.tracking.sdk.schema.objects.Device;
import com.oblera.spt.tracking.sdk.util.ApplicationInfo;
import com.oblera.spt.tracking.sdk.util.Preconditions;

import java.util.Queue;

/**
 * Service responsible for dispatching events stored in the persistent local storage to collector service.
 */
public class EventDispatcherService extends SDKIntentService {

  static final String TAG = EventDispatcherService.class.getSimpleName();

  public static final String DISPATCH_EVENTS = "com.oblera.spt.tracking.sdk.service.DISPATCH_EVENTS";
  public static final String CLEAR_EVENTS = "com.oblera.spt.tracking.sdk.service.CLEAR_EVENTS";
  private static final String DEVICE_ATTRIBUTE_NAME = "device";
  /**
   * A row is dropped on failure once its stored retry count exceeds this. For example, a row at 4
   * that fails is kept with count 5, and the next failure of that row deletes it.
   */
  private static final int FAIL_COUNT_THRESHOLD = 4;

  private Persistence persistence;
  private IdentityProvider identityProvider;
  private ConfigurationProvider configurationProvider;
  private EventDispatcher eventDispatcher;
  private Gson gson;
  EventDao eventDao;

  public EventDispatcherService() {
    super("EventDispatcherService");
    SPTLog.d(TAG, "Creating EventDispatcherService...");
    // This Gson reads and writes the device object inside the stored event JSON in updateDeviceIds
    // and withUpdatedDevice.
    this.gson = SDKGson.createDBGson();
    setIntentRedelivery(true);
  }

  private void disableAlarms() {
    final Intent intent = new Intent("com.oblera.spt.tracking.sdk.service.DESCHEDULE_DISPATCHING", null, this, AlarmSchedulingService.class);
    startService(intent);
  }

  private void clearEvents() {
    eventDao.deleteAll();
  }

  @Override
  public void onCreate() {
    super.onCreate();

    this.persistence = new SharedPreferencesPersistence(this);
    this.identityProvider = new PersistenceIdentityProvider(persistence);
    this.configurationProvider = new DefaultConfigurationProvider(persistence);

    // The dispatcher keeps references to the providers, so it is built after them. It reads
    // eventDao through the outer instance only when dispatching, so assigning the DAO afterwards
    // is enough.
    this.eventDispatcher = new EventDispatcher(this, configurationProvider, identityProvider);
    this.eventDao = new EventDaoImpl(this);
  }


  @Override
  public void safeOnHandleIntent(Intent intent) {
    if (Preconditions.isNull(intent, TAG, "Null intent, aborting")) {
      return;
    }

    if (Preconditions.isNull(intent.getAction(), TAG, "Null action, aborting")) {
      return;
    }

    Config currentConfig = configurationProvider.getConfig();
    // A null config does not stop handling. Only a loaded config with dispatching disabled
    // discards every stored event, so events queued while disabled are never sent.
    if(currentConfig != null && !currentConfig.isEnabled) {
      eventDao.deleteAll();
      return;
    }

    SPTLog.d(TAG, "onStartCommand " + intent.getAction());
    // The alarm count is only logged and does not change what is handled.
    int alarmCount = intent.getIntExtra(Intent.EXTRA_ALARM_COUNT, 0);
    SPTLog.d(TAG, "AlarmDebug " + alarmCount);
    switch (intent.getAction()) {
      case DISPATCH_EVENTS:
        eventDispatcher.handleDispatchEvents();
        break;
      case CLEAR_EVENTS:
        clearEvents();
        break;
      default:
        SPTLog.d(TAG, "Could not recognize event '" + intent.getAction() + "'");
    }
  }

  class EventDispatcher {

    private IdentityProvider identityProvider;
    private ConfigurationProvider configurationProvider;
    private Context context;

    public EventDispatcher(Context context, ConfigurationProvider configurationProvider, IdentityProvider identityProvider) {
      this.context = context;
      this.configurationProvider = configurationProvider;
      this.identityProvider = identityProvider;
    }

    private void dispatchEvents() {
        Config config = configurationProvider.getConfig();

        if(config != null) {
          DataCollector dc = new DataCollector(config.datacollector, new UserAgent(ApplicationInfo.getQualifiedAppName(getApplicationContext())));

          // If the query fails, the exception is logged and nothing is posted in this run.
          DaoResult<Queue<EventRow>> result = eventDao.findAll();
          if(result.isSuccess()) {
            for(EventRow row : result.getValue()) {
              // Each row is posted on its own, so a failed row does not stop the rest of the
              // queue.
              postEvent(row, dc);
            }
          } else {
            SPTLog.d(TAG, "Error while querying findAll():" + result.getException());
          }

        } else {
          SPTLog.d(TAG, "No configuration, aborting dispatching");
        }
    }

    private void handleDispatchEvents() {
      if (isReadyToDispatchEvents()) {
        SPTLog.d(TAG, "Ready to dispatch events");
        dispatchEvents();
      } else {
        SPTLog.d(TAG, "Not ready to dispatch events");
      }
    }

    private boolean isReadyToDispatchEvents() {
      boolean isOnline = NetworkUtil.isConnected(context);
      boolean cfgAvailable = configurationProvider.getConfig() != null;
      boolean usrIdAvailable = identityProvider.getIdentity() != null;
      // Dispatching needs all three: a connection, a loaded config and a stored identity.
      boolean readyToDispatchEvents = isOnline && cfgAvailable && usrIdAvailable;

      SPTLog.d(TAG, "Checking if ready to dispatch: " + readyToDispatchEvents
              + "( online=" + isOnline + ", configured=" + cfgAvailable + ", identified=" + usrIdAvailable + " )");
      return readyToDispatchEvents;
    }

    public void postEvent(final EventRow row, DataCollector dc) {

      // Connectivity is checked again for each row because the network can drop partway through
      // the loop. A skipped row keeps its retry count.
      if(NetworkUtil.isConnected(EventDispatcherService.this)) {
        dc.postEvent(updateDeviceIds(row.getEvent()), new SDKCallback<JsonObject>() {

          private boolean isBadRequest(SDKError error) {
            // A 400 response, or a row already past the retry threshold, means resending will not
            // help, so the row is deleted rather than retried.
            return (error.getResponse() != null && error.getResponse().getStatus() == 400) || row.getRetryCount() > FAIL_COUNT_THRESHOLD;
          }

          @Override
          public void failure(SDKError error) {
            SPTLog.d(TAG, "Failed to send request: " + error.getMessage());
            if(isBadRequest(error)) {
              eventDao.delete(row.getId());
            } else {
              // The row stays in the store with its count raised by one, ready for the next
              // dispatch.
              eventDao.updateRetryCount(row.getId(), row.getRetryCount() + 1);
            }
          }

          @Override
          public void success(JsonObject jsonObj, SDKResponse sdkResponse) {
            MetricsCollector.dispatchedEvents.incrementAndGet();
            SPTLog.d(TAG, "Successfully sent request with status " + sdkResponse.getStatus());
            // The row is deleted only after a successful response, so it is not lost if the post
            // never completes.
            eventDao.delete(row.getId());
          }
        });
      } else {
        SPTLog.d(TAG, "Skipped sending event as network went away.");
      }
    }

    public String updateDeviceIds(String jsonStringEvent) {
      try {

        JsonObject event = new JsonParser().parse(jsonStringEvent).getAsJsonObject();
        JsonElement deviceElement = event.get(DEVICE_ATTRIBUTE_NAME);
        Device device = gson.fromJson(deviceElement, Device.class);

        if(isMissingIds(device)) {
          // The event is rewritten only when the ids are missing; otherwise the original string is
          // returned unchanged.
          jsonStringEvent = withUpdatedDevice(event, device).toString();
        }
      } catch (JsonParseException jpe) {
        // If parsing fails, the event is sent exactly as stored.
        SPTLog.w(TAG, "Unable to update missing device env/jwe id on event, passing as is");
      }

      return jsonStringEvent;
    }
  }

  private JsonObject withUpdatedDevice(JsonObject denormalizedEvent, @Nullable Device currentDevice) {
    // When the event has no device attribute, a device is built from the system instead.
    Device device = currentDevice == null ? createNewDevice() : currentDevice;
    // The ids from persistence replace whatever the device held. The device element is then put
    // back into the same parsed event object.
    device.environmentId = persistence.readEnvironmentId();
    device.jweIds = persistence.readJweToken();

    JsonElement deviceToJson = gson.toJsonTree(device);
    denormalizedEvent.add(DEVICE_ATTRIBUTE_NAME, deviceToJson);
    return denormalizedEvent;
  }

  @NonNull
  private Device createNewDevice() {
    Device device = Device.getFromSystem();
    device.environmentId = persistence.readEnvironmentId();
    device.jweIds = persistence.readJweToken();
    return device;
  }

  private boolean isMissingIds(Device device) {
    // A device counts as missing ids when it is absent, has no environment id, or has an
    // environment URN whose suffix is empty or the text null.
    return device == null
            || device.environmentId == null
            || "urn:oblera.com:environment:null".equals(device.environmentId)
            || "urn:oblera.com:environment:".equals(device.environmentId);
  }
}

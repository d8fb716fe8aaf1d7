package com.oblera.spt.tracking.sdk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.oblera.spt.tracking.sdk.configuration.SharedPreferencesPersistence;
import com.oblera.spt.tracking.sdk.database.DaoResult;
import com.oblera.spt.tracking.sdk.database.EventDao;
import com.oblera.spt.tracking.sdk.database.EventDaoImpl;
import com.oblera.spt.tracking.sdk.log.SPTLog;
import com.oblera.spt.tracking.sdk.metrics.MetricsCollector;
import com.oblera.spt.tracking.sdk.models.ContentViewData;
import com.oblera.spt.tracking.sdk.models.IdentifiedUser;
import com.oblera.spt.tracking.sdk.models.NotificationReceivedData;
import com.oblera.spt.tracking.sdk.models.SDKLocation;
import com.oblera.spt.tracking.sdk.models.TrackingChoice;
import com.oblera.spt.tracking.sdk.models.UserAgent;
import com.oblera.spt.tracking.sdk.schema.EventType;
import com.oblera.spt.tracking.sdk.schema.events.BaseEvent;
import com.oblera.spt.tracking.sdk.schema.objects.Application;
import com.oblera.spt.tracking.sdk.schema.objects.Content;
import com.oblera.spt.tracking.sdk.schema.objects.Device;
import com.oblera.spt.tracking.sdk.schema.objects.GeoCoordinates;
import com.oblera.spt.tracking.sdk.schema.objects.Notification;
import com.oblera.spt.tracking.sdk.schema.objects.Organization;
import com.oblera.spt.tracking.sdk.schema.objects.Person;
import com.oblera.spt.tracking.sdk.schema.objects.SchemaSystem;
import com.oblera.spt.tracking.sdk.service.AlarmSchedulingService;
import com.oblera.spt.tracking.sdk.service.EventDispatcherService;
import com.oblera.spt.tracking.sdk.service.IdentityService;
import com.oblera.spt.tracking.sdk.util.ApplicationInfo;
import com.oblera.spt.tracking.sdk.util.FeatureToggles;

/**
 * Main piece of logic in the SPT SDK. The thin EventTracker interacts with
 * an instance of this class in order to implement all the different tracking events.
 *
 * Understands how to combine all the relevant information, schedules dispatching
 * to the server and honours the tracking choice of the application and the CIS
 * opt-out state.
 */
public class SPTEventTrackerAgent
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final String TAG = SPTEventTrackerAgent.class.getSimpleName();

    private final String organization;
    private final Organization provider;
    private IdentifiedUser user = null;

    private final Handler handler;
    private final HandlerThread thread;


    final Application application;
    private final Device device;
    final Context context;
    private final FeatureToggles featureToggles;

    /**
     * Indicates the tracking choice TrackingChoice.ALLOW_TRACKING made inside the application
     */
    private TrackingChoice applicationTrackingChoice = TrackingChoice.UNKNOWN;

    private SharedPreferencesPersistence persistence;

    private final GoogleApiClient googleApiClient;

    EventDao eventDao;

    /**
     * Sets up the event context, connects to the location API, starts the worker thread
     * and triggers an asynchronous CIS check.
     */
    SPTEventTrackerAgent(final Context context, final FeatureToggles featureToggles) {
        this.context = context;
        this.featureToggles = featureToggles;
        this.persistence = new SharedPreferencesPersistence(context);
        this.application = Application.currentApplication(context);
        organization = ApplicationInfo.getQualifiedAppName(context);
        SPTLog.d(TAG, "SPT Event tracker registered for " + organization);
        provider = new Organization();
        provider.id = ApplicationInfo.getQualifiedAppName(context);
        this.device = Device.getFromSystem();
        // Every event gets this environment URN through the shared Device instance.
        this.device.environmentId = "urn:oblera.com:environment:" + this.persistence.readEnvironmentId();

        this.googleApiClient = buildGoogleApiClient();
        // connect() returns at once. The callbacks below only log its outcome.
        googleApiClient.connect();

        this.eventDao = new EventDaoImpl(context);

        this.thread = new HandlerThread("SPTEventTrackerAgent", Thread.MAX_PRIORITY);
        this.thread.start();

        // The thread must be started first, because getLooper returns null for a thread that is
        // not running.
        this.handler = new Handler(thread.getLooper());
        triggerAsyncCisCheck();
    }

    private synchronized GoogleApiClient buildGoogleApiClient() {
        return new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    private void clearEvents() {
        Intent serviceIntent = new Intent(context, EventDispatcherService.class);
        serviceIntent.setAction("com.oblera.spt.tracking.sdk.service.CLEAR_EVENTS");
        context.startService(serviceIntent);
    }

    private void disableDispatchService() {
        Intent serviceIntent = new Intent(context, AlarmSchedulingService.class);
        serviceIntent.setAction("com.oblera.spt.tracking.sdk.service.DESCHEDULE_DISPATCHING");
        context.startService(serviceIntent);
    }

    /**
     * Get the last reported location.
     */
    @Nullable
    private SDKLocation getLastLocation() {
        SDKLocation sdkLocation = null;

        // Returns null when neither permission is granted, the client is not yet connected or no
        // last fix is known. The event is then left without a location.
        if (hasGetLocationPermission()) {
            Location location = googleApiClient.isConnected()
                    ? LocationServices.FusedLocationApi.getLastLocation(googleApiClient) : null;
            if (location != null) {
                sdkLocation = new SDKLocation(location);
            }
        } else {
            SPTLog.d(TAG, "No location permission");
        }

        return sdkLocation;
    }

    /**
     * Check whether we have permission to obtain the user location.
     */
    private boolean hasGetLocationPermission() {
        int locationPermission_AccessFineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int locationPermission_AccessCoarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);

        SPTLog.d(TAG, "FineLocationPermission=" + locationPermission_AccessFineLocation);
        SPTLog.d(TAG, "CoarseLocationPermission=" + locationPermission_AccessCoarseLocation);

        // 0 is PackageManager.PERMISSION_GRANTED. Either fine or coarse location is enough.
        return locationPermission_AccessFineLocation == 0 ||
                locationPermission_AccessCoarseLocation == 0;
    }

    private void postEvent(BaseEvent baseEvent) {
        // The metrics count only grows on a successful save. A failed event is logged and dropped.
        DaoResult daoResult = eventDao.save(baseEvent);
        if (daoResult.isSuccess()) {
            MetricsCollector.eventsCount.incrementAndGet();
        } else {
            SPTLog.e(TAG, "Failed to store event;" + daoResult.getException());
        }
    }

    private void triggerAsyncCisCheck() {
        Intent serviceIntent = new Intent(context, IdentityService.class);
        serviceIntent.setAction("com.oblera.spt.tracking.sdk.service.IdentityService.REQUEST_IDENTIFY");
        context.startService(serviceIntent);
    }

    private void updateDispatcherService(TrackingChoice trackingChoice) {
        switch (trackingChoice) {
            case ALLOW_TRACKING:
                scheduleDispatchService();
                break;

            case DO_NOT_TRACK:
                // DO_NOT_TRACK both stops dispatching and deletes events already stored. UNKNOWN
                // below leaves any existing schedule as it is.
                disableDispatchService();
                clearEvents();
                break;

            case UNKNOWN:
                SPTLog.d(TAG, "Not scheduling service, as tracking choice is unknown");
                break;

            default:
                SPTLog.d(TAG, "Unrecoginzed trackingChoice:" + trackingChoice);
        }
    }

    public void clearUserId() {
        this.user = null;
        // Also clears user-related persisted settings. Later events carry no person id.
        this.persistence.clearUserRelatedSettings();
    }

    /**
     * Send off all recorded events.
     */
    void dispatchEvents() {
        Intent serviceIntent = new Intent(context, EventDispatcherService.class);
        serviceIntent.setAction("com.oblera.spt.tracking.sdk.service.DISPATCH_EVENTS");
        context.startService(serviceIntent);
    }

    /**
     * Returns the last tracking choice made by the application.
     * Doesn't check the CIS opt-out state.
     */
    public TrackingChoice getApplicationTrackingChoice() {
        return applicationTrackingChoice;
    }

    /**
     * Obtain a counter that shows how many CIS requests have been made.
     */
    public long getCisCallCount() {
        return MetricsCollector.cisCallCount.get();
    }

    /**
     * Use hints in the EventType to prepare a BaseEvent.
     */
    public BaseEvent getPreparedEvent(EventType eventType) {
        // Create the basic event object.
        BaseEvent baseEvent = new BaseEvent(eventType, provider);
        // Every event shares the one Device instance held by this agent.
        baseEvent.device = device;
        SDKLocation location = getLastLocation();
        if (location != null) {
            baseEvent.location = GeoCoordinates.createFromLocation(location);
        }

        // Based on the current user, setup the person to be used in the
        // base event.
        Person person = new Person();
        // Set the user agent so the tracked event carries the application context
        person.sptUserAgent = new UserAgent(application.getId()).toString();
        // Without a user, before setUserId or after clearUserId, the person carries only the user
        // agent.
        if (user != null) {
            person.id = user.toUrn();
            person.sptUserId = person.id;
        }
        baseEvent.actor = person;
        return baseEvent;
    }

    void logEvent(final EventType eventType, final Object optionalLoad) {
        // This check on the caller's thread keeps discarded events from ever being posted to the
        // worker.
        if (trackingChoice() == TrackingChoice.DO_NOT_TRACK) {
            SPTLog.d(TAG, "Do-not-track set, discarding event");
        } else {
            // Event preparation, the location lookup and the database write all run on this single
            // worker thread, in posting order.
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        SPTLog.d(TAG, "Stored for later possible dispatching " + eventType);
                        BaseEvent baseEvent = getPreparedEvent(eventType);

                        switch (eventType) {
                            case VIEW:
                                if (optionalLoad instanceof ContentViewData) {
                                    ContentViewData contentViewData = (ContentViewData) optionalLoad;
                                    Content content = new Content(contentViewData.getContentId());
                                    content.category = contentViewData.getCategory();
                                    content.customFields = contentViewData.getCustomFields();
                                    baseEvent.object = content;
                                } else {
                                    // The event is still stored, just without an object.
                                    Log.w(TAG, "Unexpected content Id " + optionalLoad);
                                }
                                break;

                            case NOTIFICATION:
                                if (optionalLoad instanceof NotificationReceivedData) {
                                    NotificationReceivedData notificationReceivedData = (NotificationReceivedData) optionalLoad;
                                    baseEvent.object = new Notification(notificationReceivedData.getNotificationId());
                                    // The actor becomes the notification system, replacing the
                                    // person set up in getPreparedEvent.
                                    baseEvent.actor = new SchemaSystem(notificationReceivedData.getNotificationSystemId());
                                } else {
                                    Log.w(TAG, "Unexpected content Id " + optionalLoad);
                                }
                                break;

                            default:
                                baseEvent.object = application;
                                // A payload that is not a String is ignored. The object is the
                                // application for every type other than VIEW and NOTIFICATION.
                                if (optionalLoad instanceof String) {
                                    baseEvent.message = (String) optionalLoad;
                                }
                        }

                        logEvent(baseEvent);
                    } catch (Exception e) {
                        // When errorReport returns false, the wrapped exception leaves run() and
                        // propagates out of the worker thread's looper.
                        if (!SPTLog.errorReport(context, TAG, e)) {
                            throw new UnhandledTrackingSDKException(e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Store the passed event for later possible dispatching.
     *
     * @param baseEvent
     */
    void logEvent(BaseEvent baseEvent) {
        // Checked again here because the choice may have changed between posting and running on
        // the worker thread. An event accepted on the caller's thread can still be discarded.
        if (trackingChoice() == TrackingChoice.DO_NOT_TRACK) {
            SPTLog.d(TAG, "Do-not-track set, discarding event");
        } else {
            postEvent(baseEvent);
            // Scheduling is requested after every event, even when the save failed.
            scheduleDispatchService();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        SPTLog.d(TAG, "Connected to Google API client");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        SPTLog.d(TAG, "Failed to connect to Google API client: " + connectionResult.toString());
    }

    @Override
    public void onConnectionSuspended(int i) {
        SPTLog.d(TAG, "Connection to Google API client suspended");
    }

    void scheduleDispatchService() {
        Intent serviceIntent = new Intent(context, AlarmSchedulingService.class);
        serviceIntent.setAction("com.oblera.spt.tracking.sdk.service.SCHEDULE_DISPATCHING");
        context.startService(serviceIntent);
    }

    /**
     * Set the tracking choice made inside the application
     *
     * @param applicationTrackingChoice
     */
    public void setApplicationTrackingChoice(TrackingChoice applicationTrackingChoice) {
        this.applicationTrackingChoice = applicationTrackingChoice;
        // Only the application choice is applied to dispatching here. The CIS state is not
        // consulted.
        updateDispatcherService(applicationTrackingChoice);
    }

    /**
     * Override the current user ID with the passed value.
     *
     * @param userId The user ID.
     * @param spid   The namespace for the user ID.
     */
    public void setUserId(String userId, String spid) {
        this.user = new IdentifiedUser(userId, spid);
        // The user is persisted as its URN, the same value placed in person.id of later events.
        this.persistence.writeUserId(this.user.toUrn());
        this.persistence.invalidate();
    }

    /**
     * Check the current tracking status and return the current opinion of the user
     *
     * @return TrackingChoice the latest resolved tracking choice.
     *         UNKNOWN -> user didn't choose an opinion yet
     *         ALLOW_TRACKING -> user wants their data collected
     *         DO_NOT_TRACK -> user opted out of data collection
     */
    public TrackingChoice trackingChoice() {
        TrackingChoice trackingChoice;
        // Depending on the value of the feature toggle ignore the CIS opt-out state
        if (featureToggles.disregardCisOptoutState) {
            trackingChoice = applicationTrackingChoice;
        } else {
            // Every call starts a new identity request, and logging one event calls this twice.
            // The request runs asynchronously, so the value read below is whatever an earlier
            // check persisted.
            triggerAsyncCisCheck();
            // Get the values of application TrackingChoice.ALLOW_TRACKING and the CIS user preference
            boolean userDoesTracking = applicationTrackingChoice == TrackingChoice.ALLOW_TRACKING;
            boolean userDoesntTracking = applicationTrackingChoice == TrackingChoice.DO_NOT_TRACK;

            final String cisUserStatus = persistence.readDoTracking();
            // Only "true" or "false", in any letter case, count as a CIS answer. A null or any
            // other stored string counts as no opinion.
            boolean cisDoesTracking = "true".equalsIgnoreCase(cisUserStatus);
            boolean cisDoesntTracking = "false".equalsIgnoreCase(cisUserStatus);

            // An opt-out from either side wins over any opt-in. For example, app ALLOW_TRACKING
            // with CIS "false" gives DO_NOT_TRACK, app UNKNOWN with CIS "TRUE" gives
            // ALLOW_TRACKING, and app UNKNOWN with no stored CIS value gives UNKNOWN.
            if (userDoesntTracking || cisDoesntTracking) {
                trackingChoice = TrackingChoice.DO_NOT_TRACK;
            } else {
                if (userDoesTracking || cisDoesTracking) {
                    trackingChoice = TrackingChoice.ALLOW_TRACKING;
                } else {
                    trackingChoice = TrackingChoice.UNKNOWN;
                }
            }
        }

        return trackingChoice;
    }
}

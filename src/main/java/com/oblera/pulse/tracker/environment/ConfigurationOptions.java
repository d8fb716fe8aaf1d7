package com.oblera.pulse.tracker.environment;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds configuration option keys and their default values.
 */
public final class ConfigurationOptions {

  /**
   * CIS configuration URL
   */
  public static final String CIS_URL = "cis_url";
  /**
   * Default value for CIS configuration URL
   */
  public static final String CIS_URL_VALUE = null;

  /**
   * Data Collector URL
   */
  public static final String DATA_COLLECTOR_URL = "data_collector_url";
  /**
   * Default value for Data Collector URL
   */
  public static final String DATA_COLLECTOR_URL_VALUE = null;

  /**
   * Configuration URL
   */
  public static final String CONFIGURATION_URL = "configuration_url";
  /**
   * Default value for Configuration URL
   */
  public static final String CONFIGURATION_URL_VALUE = null;

  /**
   * Configuration name to use with configuration URL
   */
  public static final String CONFIGURATION_NAME = "configuration_name";
  /**
   * Default value for Configuration name
   */
  public static final String CONFIGURATION_NAME_VALUE = "default";

  /**
   * Enable or disable HTTP logging
   */
  @Deprecated
  public static final String ENABLE_HTTP_LOGGING = "enable_http_logging";
  /**
   * Default value for HTTP logging
   */
  @Deprecated
  public static final boolean ENABLE_HTTP_LOGGING_VALUE = false;

  /**
   * Interval between dispatches
   */
  public static final String INTERVAL_BETWEEN_DISPATCHES = "interval_between_dispatches";
  /**
   * Interval between dispatches default value (in milliseconds)
   */
  public static final long INTERVAL_BETWEEN_DISPATCHES_VALUE = 1000 * 60 * 2; // 2 minutes

  /**
   * Name of the database
   */
  public static final String DATABASE_NAME = "database_name";
  /**
   * Default value of the database name
   */
  public static final String DATABASE_NAME_VALUE = "PulseDatabase";

  /**
   * Deprecated.
   */
  @Deprecated
  public static final String PREPARATION_DELAY = "preparation_delay";
  /**
   * Deprecated.
   */
  @Deprecated
  public static final long PREPARATION_DELAY_VALUE = 1000 * 30;

  /**
   * Enable advanced testing
   */
  public static final String ENABLE_ADVANCED_TESTING = "enable_advanced_testing";
  /**
   * Advanced testing disabled by default.
   */
  public static final boolean ENABLE_ADVANCED_TESTING_VALUE = false;

  /**
   * Constants holder only.
   */
  private ConfigurationOptions() {
  }

  /**
   * Generates default values for config options.
   */
  @NonNull
  static Map<String, Object> createDefault() {
    // A new map is built on each call, so a caller can change it without affecting other callers.
    HashMap<String, Object> values = new HashMap<>();

    // Values are boxed: booleans are stored as Boolean and the interval as Long (120000 ms).
    // Readers must cast to those types; casting the interval to Integer fails.
    values.put(ENABLE_HTTP_LOGGING, ENABLE_HTTP_LOGGING_VALUE);
    values.put(INTERVAL_BETWEEN_DISPATCHES, INTERVAL_BETWEEN_DISPATCHES_VALUE);
    // HashMap keeps null values, so these URL keys are present (containsKey is true) but get()
    // returns null until configured. PREPARATION_DELAY has no entry here.
    values.put(CIS_URL, CIS_URL_VALUE);
    values.put(DATA_COLLECTOR_URL, DATA_COLLECTOR_URL_VALUE);
    values.put(CONFIGURATION_URL, CONFIGURATION_URL_VALUE);
    values.put(CONFIGURATION_NAME, CONFIGURATION_NAME_VALUE);
    values.put(DATABASE_NAME, DATABASE_NAME_VALUE);
    values.put(ENABLE_ADVANCED_TESTING, ENABLE_ADVANCED_TESTING_VALUE);

    return values;
  }

}

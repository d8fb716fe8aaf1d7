package com.oblera.domain.messaging.ui.actions;

public final class GenerateLocationMessageKt {
  /**
   * Holds four string keys, each equal to its field's lowercase name.
   */
  public static final String ADDRESS = "address";
  public static final String NAME = "name";
  public static final String LATITUDE = "latitude";
  public static final String LONGITUDE = "longitude";
}

/*
 * Holds the provider identity attached to events: an id supplied by the caller, a product that
 * defaults to the application signature, a product type that defaults from the device form factor,
 * and an optional tag. All values are fixed at construction.
 */
package com.oblera.pulse.tracker.environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblera.pulse.tracker.internal.utils.TextUtils;

public class ProviderProperties {
  @NonNull
  private final String id;
  @NonNull
  private final String product;
  @Nullable
  private final String productTag;
  @NonNull
  private final String productType;

  ProviderProperties(@NonNull ApplicationProperties applicationProperties,
      @NonNull DeviceProperties deviceProperties, @NonNull String publicProviderId,
      @Nullable String product, @Nullable String productType, @Nullable String productTag) {
    this.id = publicProviderId;

    // A null or empty product falls back to the application signature, e.g.
    // "com.example.app:42:My+App".
    if (TextUtils.isEmpty(product)) {
      product = applicationProperties.getSignature();
    }
    this.product = product;

    boolean isTablet = deviceProperties.isTablet();
    // A null or empty type is chosen from the tablet flag: "AndroidTabletApp" for tablets,
    // "AndroidApp" otherwise.
    if (TextUtils.isEmpty(productType)) {
      productType = isTablet ? "AndroidTabletApp" : "AndroidApp";
    }
    this.productType = productType;
    // The tag has no default, so it stays null when none is given.
    this.productTag = productTag;
  }

  @NonNull
  public String getId() {
    return id;
  }

  @NonNull
  public String getProduct() {
    return product;
  }

  @Nullable
  public String getProductTag() {
    return productTag;
  }

  @NonNull
  public String getProductType() {
    return productType;
  }
}

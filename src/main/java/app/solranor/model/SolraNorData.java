/*
 * Holds an ad as a loosely typed map parsed by Gson and turns it into form values. onPrepare
 * rewrites the image entries into full URLs. getItemValues normalises any entry to an ItemValue
 * array, which toStepFieldValue and buildShippingField use to build StepFieldValue objects. Every
 * method reads the ad field, which is null until Gson fills it.
 */
package app.solranor.model;

import com.google.gson.annotations.SerializedName;

import it.subito.adin.legacy.impl.models.solranor.ItemValue;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;

import app.adin.config.InstanceHolder;
import shipping.input.PipeListKt;
import shipping.proximity.AccountType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class SolraNorData extends JsonModel {
  /**
   * Filled from the JSON "ad" object. The value types depend on the deserializer, so the methods
   * below test them with instanceof and casts.
   */
  @SuppressWarnings("NullableProblems")
  @SerializedName("ad")
  private Map<String, Object> ad;

  @Override public final void onPrepare() {
    List<String> adImages = new ArrayList<>();

    // The single image goes first and the images list follows, so the rewritten list keeps that
    // order.
    String image = (String) ad.get("image");
    if (image != null) {
      adImages.add(image);
    }

    //noinspection unchecked
    List<String> imageNames = (ArrayList<String>) ad.get("images");
    if (imageNames != null) {
      adImages.addAll(imageNames);
    }

    List<String> images = new ArrayList<>(adImages.size());
    for (String name : adImages) {
      // The first two characters of each name become a directory, e.g. "ab123.jpg" becomes baseUrl
      // + "/images/ab/ab123.jpg". Names shorter than two characters throw
      // StringIndexOutOfBoundsException.
      String prefix = name.substring(0, 2);
      String path = prefix + "/" + name;
      images.add(InstanceHolder.instance.baseUrl() + "/images/" + path);
    }
    // onPrepare expects the raw parsed form. After it runs, "image" holds a List of URLs rather
    // than a String, and "images" is gone.
    ad.remove("images");
    ad.put("image", images);
  }

  public final Map<String, Object> getAd() {
    return this.ad;
  }

  /**
   * Returns getId of the first value for key, or null when the key is missing or holds an empty
   * collection.
   */
  public final String getFirstId(String key) {
    ItemValue[] itemValues = getItemValues(key);
    return itemValues.length > 0 ? itemValues[0].getId() : null;
  }

  public final ItemValue getFirstItemValue(String key) {
    ItemValue[] itemValues = getItemValues(key);
    return itemValues.length > 0 ? itemValues[0] : null;
  }

  /**
   * A missing or null entry gives an empty array, a Collection gives one ItemValue per element in
   * iteration order, and any other value gives a single ItemValue. Each ItemValue takes the
   * element's toString as its first argument and an empty string as its second.
   */
  @SuppressWarnings("NullableProblems")
  public final ItemValue[] getItemValues(String key) {
    Object value = ad.get(key);
    if (value == null) {
      return new ItemValue[0];
    }
    if (value instanceof Collection) {
      Collection collection = (Collection) value;
      ItemValue[] itemValues = new ItemValue[collection.size()];
      int index = 0;
      //noinspection unchecked
      for (Object item : collection) {
        itemValues[index] = new ItemValue(item.toString(), "");
        index++;
      }
      return itemValues;
    }
    return new ItemValue[] {
      new ItemValue(value.toString(), "")
    };
  }

  /**
   * Adds each map entry under its own key, except parking and job_categories, which get a "[]"
   * suffix, as in "parking[]".
   */
  public final StepFieldValue toStepFieldValue() {
    StepFieldValue mapValues = new StepFieldValue();
    for (String key : ad.keySet()) {
      if (key.equals("parking")) {
        mapValues.addItems("parking[]", getItemValues(key));
      } else if (key.equals("job_categories")) {
        mapValues.addItems("job_categories[]", getItemValues(key));
      } else {
        mapValues.addItems(key, getItemValues(key));
      }
    }
    return mapValues;
  }

  /**
   * Returns a "full_shipment" StepFieldValue, or null. item_shipping_type must be a String or a
   * Long, which is converted to an Integer; any other type gives null.
   */
  public final StepFieldValue buildShippingField() {
    Object shippingTypeObj = ad.get("item_shipping_type");
    String itemShippingTypeString = null;
    Long itemShippingTypeLong = null;
    if (shippingTypeObj instanceof String) {
      itemShippingTypeString = (String) shippingTypeObj;
    } else if (shippingTypeObj instanceof Long) {
      itemShippingTypeLong = (Long) shippingTypeObj;
    }
    if (shippingTypeObj != null) {
      Integer itemShippingType = null;
      if (itemShippingTypeString != null) {
        // Integer.valueOf throws NumberFormatException for non-numeric text.
        itemShippingType = Integer.valueOf(itemShippingTypeString);
      }
      if (itemShippingTypeLong != null) {
        itemShippingType = itemShippingTypeLong.intValue();
      }
      Object itemShippingCost = ad.get("item_shipping_cost");
      Object itemShippingPackageSize = ad.get("item_shipping_package_size");
      Object shippingCarriers = ad.get("shipping_carriers");

      // TUTTO_SUBITO also needs a package size. Carriers are joined with joinPipes only when
      // shipping_carriers is a non-empty ArrayList whose first element is a String. A non-empty
      // list with a non-String first element falls through and returns null.
      if (itemShippingType != null && itemShippingPackageSize != null
          && itemShippingType == AccountType.TUTTO_SUBITO.getValue()) {
        ItemValue typeValue = new ItemValue("item_shipping_type", Integer.toString(itemShippingType));
        ItemValue sizeValue = new ItemValue("item_shipping_package_size", itemShippingPackageSize.toString());
        if (shippingCarriers instanceof ArrayList && !((ArrayList) shippingCarriers).isEmpty()) {
          if (((ArrayList) shippingCarriers).get(0) instanceof String) {
            @SuppressWarnings("unchecked") String carriers = PipeListKt.joinPipes((ArrayList<String>) shippingCarriers);
            ItemValue carriersValue = new ItemValue("shipping_carriers", carriers);
            return StepFieldValue.of("full_shipment", typeValue, sizeValue, carriersValue);
          }
        } else {
          return StepFieldValue.of("full_shipment", typeValue, sizeValue);
        }
      } else if (itemShippingType != null && itemShippingType == AccountType.PRIVATE.getValue()) {
        ItemValue typeValue = new ItemValue("item_shipping_type", Integer.toString(itemShippingType));
        if (itemShippingCost != null) {
          ItemValue costValue = new ItemValue("item_shipping_cost", itemShippingCost.toString());
          return StepFieldValue.of("full_shipment", typeValue, costValue);
        } else {
          return StepFieldValue.of("full_shipment", typeValue);
        }
      }
    }
    return null;
  }
}

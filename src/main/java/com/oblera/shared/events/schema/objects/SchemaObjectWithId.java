/*
 * Gives schema objects an "@id" that is built as an SDRN string from a client id, a type and a
 * rest part.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public abstract class SchemaObjectWithId extends SchemaObjectWithType {


  @SerializedName(value = "@id")
  public String id;


  /**
   * Builds the id as a SDRN of the form 'sdrn:clientId:content:sdrnUrn'.
   */
  public SchemaObjectWithId(@NonNull String clientId, @NonNull String sdrnUrn) {
    // When no type is given, "content" is used, so ("abc", "42") gives "sdrn:abc:content:42".
    this(clientId, "content", sdrnUrn);

  }

  public SchemaObjectWithId(@NonNull String clientId, @NonNull String type, @NonNull String sdrnUrn) {
          this.id = SchemaObjectWithoutType.buildSdrnId(clientId, type, sdrnUrn);
  }
}

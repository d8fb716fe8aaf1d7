/*
 * Declares no fields or methods, and the private constructor keeps the class from being
 * instantiated.
 */
package com.oblera.knocker.android;

public final class KnockerResourceIds {

  private KnockerResourceIds() {
    // disable instances.
  }
}

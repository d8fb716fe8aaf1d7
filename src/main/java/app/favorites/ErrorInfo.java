/*
 * Describes one failed favorite operation through its throwable, its operation type and the ad
 * involved.
 */
package app.favorites;

import ads2.Ad;

import org.jetbrains.annotations.NotNull;

public interface ErrorInfo {

  @NotNull
  Throwable getThrowable();

  @NotNull
  FavoriteOperation getType();

  Ad getAd();
}

/*
 * Callback that receives a single non-null Ad once a result is available.
 */
package app.callbacks4;

import ads2.Ad;

import org.jetbrains.annotations.NotNull;

public interface ResultListener {

    void onResult(@NotNull Ad ad);
}

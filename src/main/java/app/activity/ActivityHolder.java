/*
 * Declares the contract for objects that hold an activity through a weak reference and can later
 * clear or detach it.
 */
package app.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public interface ActivityHolder {
    void clearActivity();

    void detach();

    void setActivity(@NotNull WeakReference<Activity> weakReference);
}

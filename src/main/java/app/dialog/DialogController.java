/*
 * Wraps one Dialog bound to an Activity and routes show and dismiss onto the UI thread, so callers
 * on any thread can use them.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;

public final class DialogController {

    private final Dialog dialog;
    private final Activity activity;

    public DialogController(Activity activity) {
        this.activity = activity;
        this.dialog = new Dialog(activity);
        // The content layout is set once here, and every later show reuses this same dialog.
        this.dialog.setContentView(2131559103);
    }

    public final void dismiss() {
        // runOnUiThread runs the task at once when already on the UI thread and otherwise posts
        // it.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // The isShowing check makes dismiss do nothing when the dialog was never shown or
                // is already closed.
                if (DialogController.this.dialog == null || !DialogController.this.dialog.isShowing()) {
                    return;
                }
                DialogController.this.dialog.dismiss();
            }
        });
    }

    public final void show() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                DialogController.this.dialog.show();
            }
        });
    }
}

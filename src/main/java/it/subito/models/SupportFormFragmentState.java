/*
 * Adds a menu flag and an attached image path to the base screen state. The path is stored as a
 * string and turned back into a File on request.
 */
package it.subito.models;

import android.text.TextUtils;

import com.google.api.client.util.Key;

import java.io.File;

public class SupportFormFragmentState extends FragmentState {

    @Key("show_menu")
    private boolean showMenu;

    @Key("image_path")
    private String imagePath;

    public SupportFormFragmentState() {
        super();
    }

    public void setImagePath(File file) {
        // Stores the absolute path; a null file throws NullPointerException.
        this.imagePath = file.getAbsolutePath();
    }

    public File getImageFile() {
        // Null or empty both mean there is no image. Otherwise a File is built without checking
        // that it exists.
        if (TextUtils.isEmpty(this.imagePath)) {
            return null;
        } else {
            return new File(this.imagePath);
        }
    }

    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
    }
}

/*
 * Narrows the library's file picker so that, in the modes named below, a file is shown only when
 * its path ends in .pdf or .rtf, compared case-insensitively.
 */
package it.subito.v2.reply;

import android.support.annotation.NonNull;

import com.nononsenseapps.filepicker.FilePickerFragment;

import java.io.File;

public class FilteredFilePickerFragment extends FilePickerFragment {

    private String[] allowedExtensions = {".pdf", ".rtf"};

    /**
     * Returns the path suffix from the last dot, dot included, e.g. "/sdcard/CV.PDF" gives ".PDF";
     * returns null when the path has no dot, and equalsIgnoreCase(null) never matches.
     */
    private String getExtension(@NonNull File file) {
        String path = file.getPath();
        int i = path.lastIndexOf(".");
        if (i < 0) {
            return null;
        } else {
            return path.substring(i);
        }
    }

    @Override
    protected boolean f(File file) {
        boolean superResult = super.f(file);
        // only filter files when picking files (mode 0) or files and directories (mode 2)
        if (superResult && !a(file) && (c == 0
                || c == 2)) {
            String extension = getExtension(file);
            for (String ext : allowedExtensions) {
                if (ext.equalsIgnoreCase(extension)) {
                    return true;
                }
            }

            return false;
        }
        return superResult;
    }
}

/*
 * Hands the file-picker library's activity a FilteredFilePickerFragment, so the library's picker
 * screen applies that fragment's extension filtering; the start path, mode and flags pass through
 * unchanged.
 */
package it.subito.v2.reply;

import com.nononsenseapps.filepicker.AbstractFilePickerActivity;
import com.nononsenseapps.filepicker.AbstractFilePickerFragment;

import java.io.File;

public class FilteredFilePickerActivity extends AbstractFilePickerActivity<File> {
    @Override
    protected AbstractFilePickerFragment<File> getFragment(String startPath, int mode, boolean allowMultiple, boolean allowDirCreate) {
        FilteredFilePickerFragment filePickerFrag = new FilteredFilePickerFragment();
        filePickerFrag.setArgs(startPath, mode, allowMultiple, allowDirCreate);
        return filePickerFrag;
    }
}

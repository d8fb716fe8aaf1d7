package it.subito.imagepickercompose.impl

import android.os.Environment

/** The public picture directories the camera's photos are kept under, by their directory name. */
enum class ImageDirectory(val value: String) {
    DCIM(Environment.DIRECTORY_DCIM),
}

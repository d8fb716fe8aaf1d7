/*
 * Holds pending files and passes them one at a time to the callback, taking them from the head in
 * list order. setFilesAndUploadNext replaces the whole queue and starts the first upload; each
 * later file waits for a call to uploadNext.
 */
package app.upload

import java.util.LinkedList

class UploadQueue(private val uploadCallback: (Any?) -> Any) {
    private val pendingFiles = LinkedList<Any>()

    fun clear() {
        pendingFiles.clear()
    }

    fun uploadNext() {
        // On an empty queue this does nothing, so extra calls after the last file are harmless.
        if (pendingFiles.isNotEmpty()) {
            val next = pendingFiles.remove()
            uploadCallback.invoke(next)
        }
    }

    fun setFilesAndUploadNext(files: List<Any>) {
        pendingFiles.clear()
        pendingFiles.addAll(files)

        if (pendingFiles.isNotEmpty()) {
            val next = pendingFiles.remove()
            uploadCallback.invoke(next)
        }
    }
}

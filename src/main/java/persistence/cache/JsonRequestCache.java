/*
 * Saves and loads cache entries of one class as JSON files through a static Gson, writing either
 * on the calling thread or on a new background thread.
 */
package persistence.cache;

import android.app.Application;

import app.logging.Logs;

import com.google.gson.Gson;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.exception.CacheLoadingException;
import com.octo.android.robospice.persistence.exception.CacheSavingException;
import com.octo.android.robospice.persistence.file.InFileObjectPersister;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

public final class JsonRequestCache<T> extends InFileObjectPersister<T> {
    public static final Gson GSON = new Gson();

    public JsonRequestCache(Class<T> cls, Application application) throws CacheCreationException {
        super(application, cls);
    }

    @Override
    public T saveDataToCacheAndReturnData(final T data, final Object key) throws CacheSavingException {
        try {
            // The superclass setting picks the path: true serializes now and writes the file on a
            // new thread, while false writes the file before returning.
            final boolean save = isAsyncSaveEnabled();
            if (save) {
                final Gson gson = GSON;
                // Serializing into memory first fixes the file contents at the moment of saving;
                // flush moves the writer's buffered chars into the byte stream before the thread
                // copies it.
                final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(outputStream);
                gson.toJson(data, writer);
                writer.flush();
                // data is returned before this thread writes the file, and failures on this thread
                // are only logged, never raised as CacheSavingException.
                new Thread() {
                    public final void run() {
                        try (FileOutputStream fileOutputStream = new FileOutputStream(getCacheFile(key))) {
                            outputStream.writeTo(fileOutputStream);
                        } catch (FileNotFoundException e) {
                            Logs.forest.error(e, "An error occured on saving request %s data asynchronously", key);
                        } catch (IOException e2) {
                            Logs.forest.error(e2, "An error occured on saving request %s data asynchronously", key);
                        }
                    }
                }.start();
            } else {
                // The finally closes the writer even when Gson throws; that exception then reaches
                // the wrapper below.
                FileWriter fileWriter = new FileWriter(getCacheFile(key));
                try {
                    GSON.toJson(data, fileWriter);
                } finally {
                    fileWriter.close();
                }
            }
            return data;
        } catch (Exception e2) {
            throw new CacheSavingException(e2);
        }
    }

    /** Reads a stored result back from its JSON file as the handled class. */
    @Override
    protected T readCacheDataFromFile(File file) throws CacheLoadingException {
        try (FileReader reader = new FileReader(file)) {
            return GSON.fromJson(reader, getHandledClass());
        } catch (Exception e) {
            // Open, read and parse failures all surface as CacheLoadingException.
            throw new CacheLoadingException(e);
        }
    }
}

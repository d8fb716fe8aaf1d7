/*
 * Runs the dispatch call synchronously on the calling thread.
 */
package com.oblera.pulse.tracker.internal.event.dispatcher;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import retrofit2.Response;

/** Sends batches to the data collector and reports the HTTP code (-1 when the call failed). */
public class DataCollectorServiceWrapper {

    @NonNull
    private final DataCollectorService service;

    DataCollectorServiceWrapper(@NonNull DataCollectorService service) {
        this.service = service;
    }

    public int dispatchEvents(@NonNull Batch batch) {
        try {
            Response<ResponseBody> response = service.dispatch(batch).execute();
            ResponseBody body = response.body();
            // The body is closed so the connection is released; only the status code is used.
            if (body != null) {
                body.close();
            }
            // Retrofit returns HTTP error codes such as 500 here without throwing; only exceptions
            // thrown by execute, such as I/O failures, reach the catch and give -1.
            return response.code();
        } catch (Exception e) {
            return -1;
        }
    }
}

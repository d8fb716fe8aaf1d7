/*
 * Carries one stored event as read from the database: its row id, its serialized event text and
 * its retry count, none of which change after construction.
 */
package com.oblera.spt.tracking.sdk.database;

public class EventRow {

    private long id;
    private String event;
    private int retryCount;

    public EventRow(long id, String event, int retryCount) {
        this.id = id;
        this.event = event;
        this.retryCount = retryCount;
    }

    public String getEvent() {
        return event;
    }

    public long getId() {
        return id;
    }

    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public String toString() {
        return "EventRow{" +
                "id=" + id +
                ", sptEvent=" + event +
                ", retryCount=" + retryCount +
                '}';
    }

}

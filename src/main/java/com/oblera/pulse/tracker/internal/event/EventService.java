/*
 * Reads stored events into size-limited batches through an EventDao and deletes them once they are
 * sent.
 */
package com.oblera.pulse.tracker.internal.event;

import com.oblera.pulse.tracker.internal.event.dispatcher.Batch;
import com.oblera.pulse.tracker.internal.repository.Event;
import com.oblera.pulse.tracker.internal.repository.EventDao;

import java.util.List;

public class EventService {

    private final EventDao eventDao;

    public EventService(EventDao eventDao) {
        this.eventDao = eventDao;
    }

    public void delete(Batch batch){
        eventDao.delete(batch.getItems());
    }

    public Batch getNextBatch(){
        List<Event> events = eventDao.getEventsForNextBatch();
        Batch newBatch = new Batch();
        // Events are added in order until one makes hasSuitableLength fail. That event is removed
        // and left for a later batch, so if the first event alone does not fit, the batch comes
        // back empty.
        for(Event event : events) {
            newBatch.add(event);
            if(!newBatch.hasSuitableLength()) {
                newBatch.removeLast();
                break;
            }
        }
        return newBatch;
    }

    public boolean hasEvents( ) {
        return eventDao.getEventsCount() > 0;
    }
}

/*
 * Buffers TransportEntity objects in memory and hands them to an EventUploader in batches. A batch
 * goes out once more than maxSize entities are held, or whenever drain is called.
 */
package com.draberen.trackerlib;

import com.draberen.trackerlib.upload.EventUploader;

import java.util.concurrent.CopyOnWriteArrayList;

public class EventQueue {
    private CopyOnWriteArrayList<TransportEntity> entities;
    private int maxSize;

    EventQueue() {
        // With 9, the tenth enqueued entity triggers a drain.
        maxSize = 9;
        entities = new CopyOnWriteArrayList<TransportEntity>();
    }

    void enqueue(TransportEntity entity) {
        entities.add(entity);
        flushIfFull();
    }

    /**
     * Copies, then removes the copied entities, so sendBatch gets a fixed array.
     */
    void drain() {
        TransportEntity[] entityArray = entities.toArray(new TransportEntity[0]);
        for (TransportEntity entity : entityArray) {
            // Entities added during this loop are not in the array and stay for the next drain;
            // removal matches by identity, because TransportEntity keeps Object's equals.
            entities.remove(entity);
        }
        sendBatch(entityArray);
    }

    void flushIfFull() {
        if (entities.size() > maxSize) {
            drain();
        }
    }

    public void sendBatch(TransportEntity[] entities) {
        // An empty batch, such as a drain of an empty queue, starts no uploader.
        if (entities != null && entities.length > 0) {
            EventUploader uploader = new EventUploader(entities);
            uploader.upload();
        }
    }
}

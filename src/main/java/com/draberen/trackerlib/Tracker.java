/*
 * A process-wide singleton that checks events and turns them into TransportEntity objects for an
 * EventQueue. init must run first: it stores the Application, which TransportEntity reads back
 * through getContext, and it creates the queue. Launch and exit events are queued with the
 * Wi-Fi-only flag off, while trackEvent and onEvent set it on. flush drains the queue on demand.
 */
package com.draberen.trackerlib;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.draberen.trackerlib.upload.EventUploader;
import com.draberen.trackerlib.util.DeviceInfo;
import com.draberen.trackerlib.util.TrackerLogger;

import org.json.JSONObject;

public class Tracker implements EventListener {
    private static Tracker instance;
    private EventQueue queue;
    private Application application;

    private Tracker() {
    }

    public static synchronized Tracker getInstance() {
        if (instance == null) {
            instance = new Tracker();
        }
        return instance;
    }

    /**
     * Calling init again replaces the Application but keeps the existing queue and its buffered
     * events. Each call also builds an EventUploader with no entities and calls upload.
     */
    public synchronized void init(Application application) {
        this.application = application;
        if (queue == null) {
            queue = new EventQueue();
        }
        EventUploader uploader = new EventUploader();
        uploader.upload();
    }

    public void trackLaunch() throws Exception {
        String launchEventId = DeviceInfo.getLaunchEventId(application);
        String launchEventData = DeviceInfo.getLaunchEvent();
        dispatchEvent(launchEventId, launchEventData, false);
    }

    public void trackExit() throws Exception {
        String exitEventId = DeviceInfo.getExitEventId(application);
        // Exit events carry no data, so the entity stores an empty JSON object.
        dispatchEvent(exitEventId, null, false);
    }

    public Context getContext() {
        return application;
    }

    @Override
    public void onEvent(String eventId) {
        trackEvent(eventId, null);
    }

    private synchronized void trackEventInternal(String eventId, String eventData) {
        dispatchEvent(eventId, eventData, true);
    }

    public void trackEvent(String eventId, String eventData) {
        trackEventInternal(eventId, eventData);
    }

    /**
     * An empty id is dropped silently. Before init, queue is null, and the exception that follows
     * is caught and printed here, so the event is lost.
     */
    private synchronized void dispatchEvent(String eventId, String eventData, boolean wifiOnly) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        try {
            if (!isJson(eventData)) {
                TrackerLogger.warn("eventdata is not json " + eventData);
                return;
            }
            queue.enqueue(new TransportEntity(eventId, eventData, wifiOnly));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void flush() {
        // Unlike dispatchEvent, this call has no guard, so calling it before init throws.
        queue.drain();
    }

    private boolean isJson(String jsonString) {
        // Missing data counts as valid; the entity later replaces it with "{}".
        if (TextUtils.isEmpty(jsonString)) {
            return true;
        }
        try {
            new JSONObject(jsonString);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

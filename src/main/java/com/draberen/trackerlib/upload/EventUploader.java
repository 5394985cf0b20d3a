/*
 * Each run takes the shared static waiting list under its lock, adds its own events, and posts in
 * a single request every event the current network allows. It drops them from the list only after
 * an HTTP 200. Holding the lock through the network call makes concurrent uploads run one after
 * another.
 */
package com.draberen.trackerlib.upload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.draberen.bbs.network.ServerUrls;
import com.draberen.trackerlib.Tracker;
import com.draberen.trackerlib.TransportEntity;

import org.json.JSONArray;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Posts events as one JSON array to the tracker server, off the calling thread. Wi-Fi-only events
 * wait while the device is not on Wi-Fi, and a batch that fails waits too; waiting events go with
 * the next upload, so an uploader without events sends only those.
 */
public class EventUploader implements Runnable {
    static final String UPLOAD_URL = ServerUrls.apply("https://tracker.example/v1/events");
    /**
     * Shared by all instances and guarded by synchronizing on itself.
     */
    private static final List<TransportEntity> waiting = new ArrayList<>();
    private final TransportEntity[] entities;

    public EventUploader() {
        this(new TransportEntity[0]);
    }

    public EventUploader(TransportEntity[] entities) {
        this.entities = entities;
    }

    public void upload() {
        // Each call starts its own thread, which may wait on the lock held by an earlier upload.
        new Thread(this, "Tracker_Upload").start();
    }

    @Override
    public void run() {
        synchronized (waiting) {
            waiting.addAll(Arrays.asList(entities));
            boolean wifi = isWifi();
            List<TransportEntity> batch = new ArrayList<>();
            JSONArray body = new JSONArray();
            for (TransportEntity entity : waiting) {
                // For example, on mobile data with three waiting events of which one is
                // Wi-Fi-only, the body holds two and the third stays waiting.
                if (wifi || !entity.getmIsWifiOnly()) {
                    batch.add(entity);
                    body.put(entity.getJsonObject());
                }
            }
            // Nothing is sent when no event qualifies; on failure the whole batch, this run's
            // events included, stays for the next upload.
            if (!batch.isEmpty() && post(body.toString())) {
                waiting.removeAll(batch);
            }
        }
    }

    private boolean isWifi() {
        ConnectivityManager manager = (ConnectivityManager) Tracker.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No connectivity service or no active network counts as not on Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private boolean post(String json) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(json.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            // Any status other than 200 counts as failure; the response body is not read.
            boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            return ok;
        } catch (Exception e) {
            // Any exception, for example with no network, also counts as failure, so the events
            // stay waiting.
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

// Stand-in for the Firebase Messaging library: a push message with its data map and optional notification part.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    public static class Notification {
        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }

    private final Map<String, String> data;
    private final Notification notification;

    /** data may be null (no data); notification may be null (data-only message). */
    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data != null ? new HashMap<>(data) : Collections.emptyMap();
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }
}

/*
 * Four free-text strings with a getter and setter each and a toString; nothing here validates,
 * trims or combines them, so callers see exactly the values last stored.
 */
package com.caltazo.ssp.models.notifications;

/**
 * Plain holder for the text and icon shown with a notification. Like the other models it is
 * Serializable, so a Notifications object that holds one can be serialized.
 */
public class NotificationConfig implements java.io.Serializable {
    public String title;
    public String content;
    public String notificationIcon;
    /**
     * A catch-all string with no structure imposed by this class; any format inside it is up to
     * the code that writes and reads it.
     */
    public String others;

    public NotificationConfig() {
        
    }
    
    public NotificationConfig(String title, String content, String notificationIcon, String others) {
        this.title = title;
        this.content = content;
        this.notificationIcon = notificationIcon;
        this.others = others;
    }

    public String getContent() {
        return content;
    }

    public String getNotificationIcon() {
        return notificationIcon;
    }

    public String getOthers() {
        return others;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNotificationIcon(String notificationIcon) {
        this.notificationIcon = notificationIcon;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Builds the text through the getters, so unset fields appear as null.
        return "NotificationConfig(title=" + this.getTitle() + ", content=" + this.getContent() + ", notificationIcon=" + this.getNotificationIcon() + ", others=" + this.getOthers() + ")";
    }
}

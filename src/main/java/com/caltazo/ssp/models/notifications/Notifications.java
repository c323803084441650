package com.caltazo.ssp.models.notifications;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Serializable notification whose natural order is by sentOn only, truncated to whole seconds.
 * Serialization includes senderDetails, notificationConfig and actionableStatus, and succeeds only
 * if the objects they hold are serializable when set.
 */
public class Notifications implements Serializable, Comparable<Notifications>{
    public String notificationId;
    public String moduleId;
    public String moduleName;
    public String notificationType;
    public String title;
    public String sentTo;
    public long sentOn;
    public boolean readed;
    public boolean active;
    public String mode;
    public String sentBy;
    public SenderDetails senderDetails;
    public NotificationConfig notificationConfig;
    public ActionableStatus actionableStatus;
    
    
    /**
     * Known values for notificationType; the setter and the constructor accept any string, so they
     * do not enforce these.
     */
    public static final String NOTIFICATION_TYPE_PLAIN = "plain";
    public static final String NOTIFICATION_TYPE_ACTIONABLE = "actionable";

    public Notifications() {
        
    }
    
    /**
     * Stores every argument as given; no field is checked against the type constants or for null.
     */
    public Notifications(String notificationId, String moduleId, String moduleName, String notificationType, String title, String sentTo, long sentOn, boolean readed, boolean active, String mode, String sentBy, SenderDetails senderDetails, NotificationConfig notificationConfig, ActionableStatus actionableStatus) {
        this.notificationId = notificationId;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.notificationType = notificationType;
        this.title = title;
        this.sentTo = sentTo;
        this.sentOn = sentOn;
        this.readed = readed;
        this.active = active;
        this.mode = mode;
        this.sentBy = sentBy;
        this.senderDetails = senderDetails;
        this.notificationConfig = notificationConfig;
        this.actionableStatus = actionableStatus;
    }

    /**
     * Orders oldest first by sentOn at second precision, so 1000 and 1999 compare equal.
     * Notifications sent within the same second compare as 0 even when they differ, which breaks
     * consistency with equals. A null argument throws NullPointerException.
     */
    @Override
    public int compareTo(Notifications notifications) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        // Clearing before setting keeps the comparison dependent only on the given instant and the
        // millisecond reset.
        cal1.clear();
        cal2.clear();
        cal1.setTimeInMillis(this.sentOn);
        cal1.set(Calendar.MILLISECOND, 0);
        cal2.setTimeInMillis(notifications.getSentOn());
        cal2.set(Calendar.MILLISECOND, 0);

        // Equal instants fall through to 0; no secondary key such as notificationId breaks ties.
        if (cal1.before(cal2)) {
            return -1;
        } else if (cal2.before(cal1)) {
            return 1;
        } else {
            return 0;
        }
    }
    
    /**
     * @return the notificationId
     */
    public String getNotificationId() {
        return notificationId;
    }

    /**
     * @param notificationId the notificationId to set
     */
    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * @return the moduleId
     */
    public String getModuleId() {
        return moduleId;
    }

    /**
     * @param moduleId the moduleId to set
     */
    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * @return the moduleName
     */
    public String getModuleName() {
        return moduleName;
    }

    /**
     * @param moduleName the moduleName to set
     */
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * @return the notificationType
     */
    public String getNotificationType() {
        return notificationType;
    }

    /**
     * @param notificationType the notificationType to set
     */
    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the sentTo
     */
    public String getSentTo() {
        return sentTo;
    }

    /**
     * @param sentTo the sentTo to set
     */
    public void setSentTo(String sentTo) {
        this.sentTo = sentTo;
    }

    /**
     * @return the sentOn
     */
    public long getSentOn() {
        return sentOn;
    }

    /**
     * @param sentOn the sentOn to set
     */
    public void setSentOn(long sentOn) {
        this.sentOn = sentOn;
    }

    /**
     * @return the readed
     */
    public boolean isReaded() {
        return readed;
    }

    /**
     * @param readed the readed to set
     */
    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    /**
     * @return the active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * @param active the active to set
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * @return the mode
     */
    public String getMode() {
        return mode;
    }

    /**
     * @param mode the mode to set
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * @return the sentBy
     */
    public String getSentBy() {
        return sentBy;
    }

    /**
     * @param sentBy the sentBy to set
     */
    public void setSentBy(String sentBy) {
        this.sentBy = sentBy;
    }

    /**
     * @return the senderDetails
     */
    public SenderDetails getSenderDetails() {
        return senderDetails;
    }

    /**
     * @param senderDetails the senderDetails to set
     */
    public void setSenderDetails(SenderDetails senderDetails) {
        this.senderDetails = senderDetails;
    }

    /**
     * @return the notificationConfig
     */
    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    /**
     * @param notificationConfig the notificationConfig to set
     */
    public void setNotificationConfig(NotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    /**
     * @return the actionableStatus
     */
    public ActionableStatus getActionableStatus() {
        return actionableStatus;
    }

    /**
     * @param actionableStatus the actionableStatus to set
     */
    public void setActionableStatus(ActionableStatus actionableStatus) {
        this.actionableStatus = actionableStatus;
    }

    @Override
    public String toString() {
        // Calls toString on the nested objects, so their output appears inline; a null one prints
        // as "null".
        return "Notifications(notificationId=" + this.getNotificationId() + ", moduleId=" + this.getModuleId() + ", moduleName=" + this.getModuleName() + ", notificationType=" + this.getNotificationType() + ", title=" + this.getTitle() + ", sentTo=" + this.getSentTo() + ", sentOn=" + this.getSentOn() + ", readed=" + this.isReaded() + ", active=" + this.isActive() + ", mode=" + this.getMode() + ", sentBy=" + this.getSentBy() + ", senderDetails=" + this.getSenderDetails() + ", notificationConfig=" + this.getNotificationConfig() + ", actionableStatus=" + this.getActionableStatus() + ")";
    }
}

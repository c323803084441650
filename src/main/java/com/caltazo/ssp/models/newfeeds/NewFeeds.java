/*
 * Serializable record of one feed entry linking a sender, a recipient, a module and a sub-module,
 * plus a send time and two flags. Fields are public and also exposed through plain getters and
 * setters that store values as given. The only logic is the natural ordering in compareTo, which
 * orders entries by send time at whole-second precision, so sorting a list of these puts the
 * earliest first.
 */
package com.caltazo.ssp.models.newfeeds;

import java.io.Serializable;
import java.util.Calendar;

public class NewFeeds implements Serializable, Comparable<NewFeeds>{
    public String newFeedsId;
    public String moduleName;
    public String moduleId;
    public String sentTo;
    public String sentBy;
    public String subModuleName;
    public String subModuleId;
    /**
     * Millisecond time value; it is the only field compareTo reads.
     */
    public long sentOn;
    public boolean active;
    public boolean reported;
    
    public NewFeeds() {
        
    }
    
    public NewFeeds(String newFeedsId, String moduleName, String moduleId, String sentTo, String sentBy, String subModuleName, String subModuleId, long sentOn, boolean active, boolean reported) {
        this.newFeedsId = newFeedsId;
        this.moduleName = moduleName;
        this.moduleId = moduleId;
        this.sentTo = sentTo;
        this.sentBy = sentBy;
        this.subModuleName = subModuleName;
        this.subModuleId = subModuleId;
        this.sentOn = sentOn;
        this.active = active;
        this.reported = reported;
    }

    
    /**
     * Copies both send times into fresh Calendar objects, drops the milliseconds, and returns -1,
     * 1 or 0 for earlier, later or same second; a null argument throws NullPointerException at the
     * getter call.
     */
    @Override
    public int compareTo(NewFeeds newsFeeds) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.clear();
        cal2.clear();
        cal1.setTimeInMillis(this.sentOn);
        // Zeroing milliseconds makes times within the same second tie: sentOn 5200 and 5999 both
        // become 5000 and compare as 0, while 5999 against 6000 returns -1.
        cal1.set(Calendar.MILLISECOND, 0);
        cal2.setTimeInMillis(newsFeeds.getSentOn());
        cal2.set(Calendar.MILLISECOND, 0);

        // Ties are not broken by any other field, so entries sent within the same second keep
        // their relative input order under a stable sort such as Collections.sort.
        if (cal1.before(cal2)) {
            return -1;
        } else if (cal2.before(cal1)) {
            return 1;
        } else {
            return 0;
        }
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getNewFeedsId() {
        return newFeedsId;
    }

    public String getSentBy() {
        return sentBy;
    }

    public long getSentOn() {
        return sentOn;
    }

    public String getSentTo() {
        return sentTo;
    }

    public String getSubModuleId() {
        return subModuleId;
    }

    public String getSubModuleName() {
        return subModuleName;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isReported() {
        return reported;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setNewFeedsId(String newFeedsId) {
        this.newFeedsId = newFeedsId;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public void setSentBy(String sentBy) {
        this.sentBy = sentBy;
    }

    public void setSentOn(long sentOn) {
        this.sentOn = sentOn;
    }

    public void setSentTo(String sentTo) {
        this.sentTo = sentTo;
    }

    public void setSubModuleId(String subModuleId) {
        this.subModuleId = subModuleId;
    }

    public void setSubModuleName(String subModuleName) {
        this.subModuleName = subModuleName;
    }

    @Override
    public String toString() {
        return "NewFeeds(newFeedsId=" + this.getNewFeedsId() + ", moduleName=" + this.getModuleName() + ", moduleId=" + this.getModuleId() + ", sentTo=" + this.getSentTo() + ", sentBy=" + this.getSentBy() + ", subModuleName=" + this.getSubModuleName() + ", subModuleId=" + this.getSubModuleId() + ", sentOn=" + this.getSentOn() + ", active=" + this.isActive() + ", reported=" + this.isReported() + ")";
    }
}

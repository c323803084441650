/*
 * Holds the six string details of the challenging side of a challenge. They can be reached through
 * the public fields or through the matching getters and setters. No method checks a value, so any
 * field may be null and the object keeps whatever was last assigned.
 */
package com.caltazo.ssp.models.challenges;

import java.io.Serializable;

public class ChallengedBy implements Serializable {
    public String challengedBy;
    public String name;
    public String icon;
    public String type;
    public String accountType;
    public String gender;
    /**
     * Leaves every field null, for callers that fill it afterward through setters or direct field
     * access.
     */
    public ChallengedBy() {
    }
    /**
     * Stores the six arguments in order without checks; all are strings, so swapping two of them
     * still compiles.
     */
    public ChallengedBy(String Challenged_by, String Name, String Icon, String Type, String Account_Type, String Gender) {
        this.challengedBy = Challenged_by;
        this.name = Name;
        this.icon = Icon;
        this.type = Type;
        this.accountType = Account_Type;
        this.gender = Gender;
    }
    public String getAccountType() {
        return accountType;
    }
    public String getChallengedBy() {
        return challengedBy;
    }
    public String getGender() {
        return gender;
    }
    public String getIcon() {
        return icon;
    }
    public String getName() {
        return name;
    }
    public String getType() {
        return type;
    }
    public void setAccountType(String Account_Type) {
        this.accountType = Account_Type;
    }
    public void setChallengedBy(String Challenged_by) {
        this.challengedBy = Challenged_by;
    }
    public void setGender(String Gender) {
        this.gender = Gender;
    }
    public void setIcon(String Icon) {
        this.icon = Icon;
    }
    public void setName(String Name) {
        this.name = Name;
    }
    public void setType(String Type) {
        this.type = Type;
    }
    @Override
    public String toString() {
        // Reads each value through its getter, so an unset field appears as the text null.
        return "ChallengedBy(challengedBy=" + this.getChallengedBy() + ", name=" + this.getName() + ", icon=" + this.getIcon() + ", type=" + this.getType() + ", accountType=" + this.getAccountType() + ", gender=" + this.getGender() + ")";
    }
}

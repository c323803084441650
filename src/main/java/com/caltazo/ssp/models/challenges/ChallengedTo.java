/*
 * Holds the six string details of the challenged side of a challenge, matching ChallengedBy field
 * for field except for its id field challengedTo. Values are reachable as public fields or through
 * getters and setters. Nothing validates them, so any field may be null.
 */
package com.caltazo.ssp.models.challenges;

import java.io.Serializable;

public class ChallengedTo implements Serializable {
    public String challengedTo;
    public String name;
    public String icon;
    public String type;
    public String accountType;
    public String gender;
    /**
     * Leaves every field null until a setter or direct assignment fills it.
     */
    public ChallengedTo() {
    }
    /**
     * Copies the six string arguments in the given order; because they share one type, an argument
     * passed in the wrong position is not caught by the compiler.
     */
    public ChallengedTo(String Challenged_to, String Name, String Icon, String Type, String Account_Type, String Gender) {
        this.challengedTo = Challenged_to;
        this.name = Name;
        this.icon = Icon;
        this.type = Type;
        this.accountType = Account_Type;
        this.gender = Gender;
    }
    public String getAccountType() {
        return accountType;
    }
    public String getChallengedTo() {
        return challengedTo;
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
    public void setChallengedTo(String Challenged_to) {
        this.challengedTo = Challenged_to;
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
        // Builds the text from the getters, so a field never set prints as null.
        return "ChallengedTo(challengedTo=" + this.getChallengedTo() + ", name=" + this.getName() + ", icon=" + this.getIcon() + ", type=" + this.getType() + ", accountType=" + this.getAccountType() + ", gender=" + this.getGender() + ")";
    }
}

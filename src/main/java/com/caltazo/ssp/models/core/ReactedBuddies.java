/*
 * Serializable record of one buddy's reaction, with id, user type, reaction kind, comment text and
 * a long timestamp, plus Lombok accessors and constructors.
 */
package com.caltazo.ssp.models.core;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter @Setter @ToString @NoArgsConstructor @AllArgsConstructor
public class ReactedBuddies implements Serializable {

    /**
     * These are four string values for reactedType, but the field is a plain String, so this class
     * does not restrict it to them.
     */
    public static final String REACTED_TYPE_COMMENT = "comment";
    public static final String REACTED_TYPE_CHEER = "cheer";
    public static final String REACTED_TYPE_BOO = "boo";
    public static final String REACTED_TYPE_TAGGED = "tagged";

    public String buddyId;
    public String userType;
    public String reactedType;
    public String comment;
    public long timestamp;

}

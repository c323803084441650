/*
 * Holds a buddy id and user type with Lombok accessors and constructors; unlike ReactedBuddies it
 * does not implement Serializable.
 */
package com.caltazo.ssp.models.core;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter @Setter @ToString @NoArgsConstructor @AllArgsConstructor
public class TaggedBuddies {
    public String buddyId;

    public String userType;
}

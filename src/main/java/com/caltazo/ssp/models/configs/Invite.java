/*
 * Serializable holder of content text, two store links and a version code, with Lombok accessors,
 * toString and constructors.
 */
package com.caltazo.ssp.models.configs;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter @Setter @ToString
@NoArgsConstructor @AllArgsConstructor
public class Invite implements Serializable {
    public String content;
    public String playStoreLink;
    public String appStoreLink;
    /**
     * This is a primitive int, so an instance from the no-argument constructor holds 0 here rather
     * than null.
     */
    public int appVersionCode;
}

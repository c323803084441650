/*
 * Holds one page's record as a serializable bean: identity, descriptive text, category, location
 * and coordinates, timestamps, an active flag, its creator, and lists of sport ids, likes,
 * followers and reacted buddies. Lombok generates the accessors, toString and both constructors,
 * and the public fields can also be used directly.
 */
package com.caltazo.ssp.models;

import com.caltazo.ssp.models.core.ReactedBuddies;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * The all-arguments constructor takes the fields in declaration order, so reordering or adding
 * fields changes its parameters for every caller.
 */
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class Pages implements Serializable {

    @Getter
    @Setter
    public String id;
    @Getter
    @Setter
    public String name;
    @Getter
    @Setter
    public String description;
    @Getter
    @Setter
    public String icon;
    @Getter
    @Setter
    public String timeline;
    @Getter
    @Setter
    public String category;
    @Getter
    @Setter
    public String city;
    @Getter
    @Setter
    public String state;
    @Getter
    @Setter
    public String country;
    @Getter
    @Setter
    public String location;
    /**
     * With the no-argument constructor, coordinates start at 0.0, active is false and the lists
     * stay null until set.
     */
    @Getter
    @Setter
    public double latitude;
    @Getter
    @Setter
    public double longitude;
    @Getter
    @Setter
    public String address;
    @Getter
    @Setter
    public long modifiedOn;
    @Getter
    @Setter
    public long createdOn;
    @Getter
    @Setter
    public boolean active;
    @Getter
    @Setter
    public String createdBy;
    @Getter
    @Setter
    public List<String> sportIds;
    @Getter
    @Setter
    public List<String> likes;
    @Getter
    @Setter
    public List<String> followers;
    @Getter
    @Setter
    public List<ReactedBuddies> reactedBuddies;



}

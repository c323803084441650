/*
 * Serializable Lombok bean recording a point amount with its stroke number and a type string.
 */
package com.caltazo.ssp.models.scores.d107.beachvolleyball;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@NoArgsConstructor
@Getter
@Setter
@ToString
@AllArgsConstructor
public class ToUndo implements Serializable {
    /**
     * The constants' text matches the challengedBy and challengedTo field names in Rounds; type is
     * a plain String, so it accepts any value.
     */
    public static final String TYPE_BY = "challengedBy";
    public static final String TYPE_TO = "challengedTo";

    public int strokeNo;
    public int points;
    public String type;
}

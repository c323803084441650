/*
 * Serializable undo entry that Rounds keeps in a list. Each entry records a stroke number, the
 * points it scored and a type string, and the two constants give the type values.
 */
package com.caltazo.ssp.models.scores.d107.archery;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@AllArgsConstructor @NoArgsConstructor @Setter @Getter @ToString
public class ToUndo implements Serializable {

    public static final String TYPE_BY = "challengedBy";
    public static final String TYPE_TO = "challengedTo";

    public int strokeNo;

    public int points;

    public String type; //either challengedBy or challengedTo
}

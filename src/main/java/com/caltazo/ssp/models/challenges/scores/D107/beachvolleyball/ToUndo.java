/*
 * Serializable entry holding a stroke number, a point count and a side type string; the two
 * constants supply the values challengedBy and challengedTo. Rounds keeps these entries in its
 * toUndoList.
 */
package com.caltazo.ssp.models.challenges.scores.D107.beachvolleyball;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@ToString
public class ToUndo implements Serializable {

    public static final String TYPE_BY = "challengedBy";
    public static final String TYPE_TO = "challengedTo";

    public int strokeNo;
    public int points;
    public String type;

    public ToUndo() {

    }

    public ToUndo(int strokeNo, int points, String type) {
        this.strokeNo = strokeNo;
        this.points = points;
        this.type = type;
    }
}

/*
 * Captures one undoable scoring step as a stroke number, a point value and a type string that tags
 * which side it belongs to.
 */
package com.caltazo.ssp.models.challenges.scores.D107.badminton;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class ToUndo implements Serializable {

    /**
     * These are the expected values of type, but the field is a plain String, so nothing here
     * rejects other values.
     */
    public static final String TYPE_BY = "challengedBy";
    public static final String TYPE_TO = "challengedTo";

    public int strokeNo;
    public int points;
    public String type;
}

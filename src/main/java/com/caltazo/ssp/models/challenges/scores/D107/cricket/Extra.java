/*
 * Describes one extra as a type string and a run count, with static codes WD, NB, LB, OUT and BYE
 * to compare type against.
 */
package com.caltazo.ssp.models.challenges.scores.D107.cricket;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class Extra implements Serializable {

    public  String type;
    public int run;

    /**
     * These static fields belong to the class, so they are not part of a serialized Extra.
     */
    public static String WIDE = "WD";
    public static String NOBALL = "NB";
    public static String LEGBYE = "LB";
    public static String OUT = "OUT";
    public static String BYE = "BYE";
}

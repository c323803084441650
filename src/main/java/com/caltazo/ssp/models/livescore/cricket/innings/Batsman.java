/*
 * Holds one batting entry as public string fields, with Lombok generating the empty and all-fields
 * constructors, getters, setters and toString; the class is Serializable.
 */
package com.caltazo.ssp.models.livescore.cricket.innings;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import java.io.Serializable;

@AllArgsConstructor
@NoArgsConstructor
@FieldDefaults(level = AccessLevel.PUBLIC)
@Getter
@Setter
@ToString
public class Batsman implements Serializable {
    String name;
    String batsman_id;
    String batting;
    String position;
    String role;
    String role_str;
    /**
     * Counts such as runs and balls faced are stored as text, so callers must parse them before
     * doing any arithmetic.
     */
    String runs;
    String balls_faced;
    String fours;
    String sixes;
    String run0;
    String run1;
    String run2;
    String run3;
    String run5;
    String how_out;
    String dismissal;
    String strike_rate;
    String bowler_id;
    String first_fielder_id;
    String second_fielder_id;
    String third_fielder_id;

}

/*
 * Holds one bowling entry as public string fields, with Lombok-generated constructors, accessors
 * and toString, and can be serialized.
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

/**
 * The all-arguments constructor takes its parameters in field declaration order, so reordering
 * fields changes its signature.
 */
@AllArgsConstructor
@NoArgsConstructor
@FieldDefaults(level = AccessLevel.PUBLIC)
@Getter
@Setter
@ToString
public class Bowler implements Serializable {
    String name;
    String bowler_id;
    String bowling;
    String position;
    String overs;
    String maidens;
    String runs_conceded;
    String wickets;
    String noballs;
    String wides;
    String econ;
    String run0;

}

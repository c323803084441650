/*
 * Holds totals where runs, wickets and bowlers used are ints while overs and run rate stay
 * strings, in a serializable Lombok bean.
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
public class Equations implements Serializable {
    int runs;
    int wickets;
    String overs;
    int bowlers_used;
    String runrate;

}

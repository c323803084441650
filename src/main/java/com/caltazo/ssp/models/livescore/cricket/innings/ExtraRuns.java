/*
 * Holds extras as int counts per kind plus a total, in a serializable Lombok bean.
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
public class ExtraRuns implements Serializable {
    int byes;
    int legbyes;
    int wides;
    int noballs;
    /**
     * Unlike the other counts, penalty is a string, so it must be parsed before it is summed.
     */
    String penalty;
    int total;

}

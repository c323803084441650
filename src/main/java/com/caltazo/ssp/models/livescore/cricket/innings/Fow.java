/*
 * Records one dismissal as string fields plus an int score and number, in a serializable Lombok
 * bean.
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
public class Fow<T> implements Serializable {
    String name;
    String batsman_id;
    String runs;
    String balls;
    String how_out;
    int score_at_dismissal;
    /**
     * Typed by the class parameter T, so each use of Fow picks how overs are represented.
     */
    T overs_at_dismissal;
    String bowler_id;
    String dismissal;
    int number;


}

package com.caltazo.ssp.models.livescore.football;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * The goals of each side in one period of a football match (first half, second half, full time).
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class Period implements Serializable {

    /**
     * A new Period starts at 0-0, and an int cannot mark a period with no data.
     */
    public int home;
    public int away;

}

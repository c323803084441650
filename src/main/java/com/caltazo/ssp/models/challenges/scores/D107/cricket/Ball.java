/*
 * Records one cricket delivery: stroke and ball numbers, its total, a list of Extra entries and a
 * PlayedBy value.
 */
package com.caltazo.ssp.models.challenges.scores.D107.cricket;

import java.io.Serializable;
import java.util.List;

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
public class Ball implements Serializable {

    public int strokeNo;
    public int ballNo;
    public int total;
    /**
     * Each Extra carries a type code and a run count.
     */
    public List<Extra> extras;
    public PlayedBy playedBy;
}

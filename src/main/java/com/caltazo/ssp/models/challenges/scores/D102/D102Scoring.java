package com.caltazo.ssp.models.challenges.scores.D102;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

/**
 * Result of a D102 event: only the winner is recorded, next to the ids of those who took part
 * (the same shape as the D102 score card).
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class D102Scoring implements Serializable {

    /**
     * One winner id and no per-player scores; a tie or ranking has no field here.
     */
    public String winnerId;
    public List<String> ids;

}

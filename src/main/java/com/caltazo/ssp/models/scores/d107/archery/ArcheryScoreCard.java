/*
 * Serializable record for one archery side, with a list of integer points, an id and a winner
 * flag. Lombok's all-args constructor takes them in that order.
 */
package com.caltazo.ssp.models.scores.d107.archery;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@AllArgsConstructor @NoArgsConstructor @Setter @Getter @ToString
public class ArcheryScoreCard implements Serializable{
    public List<Integer> points;

    public String id;

    public boolean winner;
}

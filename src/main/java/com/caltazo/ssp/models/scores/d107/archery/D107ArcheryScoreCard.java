/*
 * Serializable archery score card joining both sides' ArcheryScoreCard records with a set number,
 * a set count, a stroke number and a list of Rounds. The all-args constructor follows this field
 * order.
 */
package com.caltazo.ssp.models.scores.d107.archery;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@AllArgsConstructor @NoArgsConstructor @Getter @Setter @ToString
public class D107ArcheryScoreCard implements Serializable{

    public ArcheryScoreCard byArcheryScoreCard;

    public ArcheryScoreCard toArcheryScoreCard;

    public int setNo;

    public int noOfSets;

    public int strokeNo;

    public List<Rounds> rounds;
}

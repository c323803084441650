/*
 * Serializable Lombok bean that pairs a basketball score card in the by role with one in the to
 * role, plus a stroke number.
 */
package com.caltazo.ssp.models.scores.d107.basketball;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@NoArgsConstructor
@Getter
@Setter
@ToString
@AllArgsConstructor
public class D107BasketballScoreCard implements Serializable {
    public BasketballScoreCard byBasketballScoreCard;
    public BasketballScoreCard toBasketballScoreCard;
    public int strokeNo;
}

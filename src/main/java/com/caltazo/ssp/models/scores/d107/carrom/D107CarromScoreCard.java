/*
 * Bundles a whole carrom match score: a result card for each side, a board number and the list of
 * Boards rows. The constructor and setters store the references they are given, so later changes
 * the caller makes to that list or those cards also show up here. toString nests the toString of
 * each card and each Boards row.
 */
package com.caltazo.ssp.models.scores.d107.carrom;

import java.io.Serializable;
import java.util.List;

public class D107CarromScoreCard implements Serializable {
  public CarromScoreCard byCarromScoreCard;
  public CarromScoreCard toCarromScoreCard;
  public int boardNo;
  /**
   * Null after the no-argument constructor. toString then prints "null" instead of failing,
   * because string concatenation renders null that way.
   */
  public List<Boards> boards;
    public D107CarromScoreCard() {
    }
    public D107CarromScoreCard(CarromScoreCard byCarromScoreCard, CarromScoreCard toCarromScoreCard, int boardNo, List<Boards> boards) {
        this.byCarromScoreCard = byCarromScoreCard;
        this.toCarromScoreCard = toCarromScoreCard;
        this.boardNo = boardNo;
        this.boards = boards;
    }

    public int getBoardNo() {
        return boardNo;
    }

    public List<Boards> getBoards() {
        return boards;
    }

    public CarromScoreCard getByCarromScoreCard() {
        return byCarromScoreCard;
    }

    public CarromScoreCard getToCarromScoreCard() {
        return toCarromScoreCard;
    }

    public void setBoardNo(int boardNo) {
        this.boardNo = boardNo;
    }

    public void setBoards(List<Boards> boards) {
        this.boards = boards;
    }

    public void setByCarromScoreCard(CarromScoreCard byCarromScoreCard) {
        this.byCarromScoreCard = byCarromScoreCard;
    }

    public void setToCarromScoreCard(CarromScoreCard toCarromScoreCard) {
        this.toCarromScoreCard = toCarromScoreCard;
    }

    @Override
    public String toString() {
        return "D107CarromScoreCard(byCarromScoreCard=" + this.getByCarromScoreCard() + ", toCarromScoreCard=" + this.getToCarromScoreCard() + ", boardNo=" + this.getBoardNo() + ", boards=" + this.getBoards() + ")";
    }
}

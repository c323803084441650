/*
 * Records one ball of play: its event text, the batsman and bowler ids, the over and ball labels
 * as strings, a score of caller-chosen type T, and commentary. It is a mutable serializable bean
 * with public fields and getter and setter pairs named after the snake_case fields.
 */
package com.caltazo.ssp.models.livescore.cricket;

import java.io.Serializable;

public class BallByBall<T> implements Serializable {
    public String event;
    public long batsman_id;
    public long bowler_id;
    /**
     * Over and ball are text, so no arithmetic or range check is applied to them here.
     */
    public String over;
    public String ball;
    /**
     * The score's shape is left to the type argument; Java serialization of this object fails with
     * NotSerializableException if the runtime score object is not Serializable.
     */
    public T score;
    public String commentary;

    /**
     * Leaves both ids at 0 and every reference field null.
     */
    public BallByBall(){}

    public BallByBall(String event, long batsman_id, long bowler_id, String over, String ball, T score, String commentary) {
        this.event = event;
        this.batsman_id = batsman_id;
        this.bowler_id = bowler_id;
        this.over = over;
        this.ball = ball;
        this.score = score;
        this.commentary = commentary;
    }

    public String getBall() {
        return ball;
    }

    public long getBatsman_id() {
        return batsman_id;
    }

    public long getBowler_id() {
        return bowler_id;
    }

    public String getCommentary() {
        return commentary;
    }

    public String getEvent() {
        return event;
    }

    public String getOver() {
        return over;
    }

    public T getScore() {
        return score;
    }

    public void setBall(final String ball) {
        this.ball = ball;
    }

    public void setBatsman_id(final long batsman_id) {
        this.batsman_id = batsman_id;
    }

    public void setBowler_id(final long bowler_id) {
        this.bowler_id = bowler_id;
    }

    public void setCommentary(final String commentary) {
        this.commentary = commentary;
    }

    public void setEvent(final String event) {
        this.event = event;
    }

    public void setOver(final String over) {
        this.over = over;
    }

    public void setScore(final T score) {
        this.score = score;
    }

    public String toString() {
        return "BallByBall(event=" + this.getEvent() + ", batsman_id=" + this.getBatsman_id() + ", bowler_id=" + this.getBowler_id() + ", over=" + this.getOver() + ", ball=" + this.getBall() + ", score=" + this.getScore() + ", commentary=" + this.getCommentary() + ")";
    }
}

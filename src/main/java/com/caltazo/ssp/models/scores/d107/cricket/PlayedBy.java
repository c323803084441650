/*
 * Names the batsman on a delivery, along with two more batsman id fields and a run count. Each
 * Ball holds one of these.
 */
package com.caltazo.ssp.models.scores.d107.cricket;

import java.io.Serializable;

public class PlayedBy implements Serializable {
    /**
     * The three ids have no enforced link between them. Any of them can be null, since the
     * no-argument constructor leaves them all unset.
     */
    public String batsmanId;
    public String newBatsmanId;
    public String lastBatsmanId;
    /**
     * Kept apart from Ball.total. This class does not combine the two.
     */
    public int run;

    public PlayedBy() {
    }

    public PlayedBy(String batsmanId, String newBatsmanId, String lastBatsmanId, int run) {
        this.batsmanId = batsmanId;
        this.newBatsmanId = newBatsmanId;
        this.lastBatsmanId = lastBatsmanId;
        this.run = run;
    }

    public String getBatsmanId() {
        return batsmanId;
    }

    public String getLastBatsmanId() {
        return lastBatsmanId;
    }

    public String getNewBatsmanId() {
        return newBatsmanId;
    }

    public int getRun() {
        return run;
    }

    public void setBatsmanId(String batsmanId) {
        this.batsmanId = batsmanId;
    }

    public void setLastBatsmanId(String lastBatsmanId) {
        this.lastBatsmanId = lastBatsmanId;
    }

    public void setNewBatsmanId(String newBatsmanId) {
        this.newBatsmanId = newBatsmanId;
    }

    public void setRun(int run) {
        this.run = run;
    }

    @Override
    public String toString() {
        return "PlayedBy(batsmanId=" + this.getBatsmanId() + ", newBatsmanId=" + this.getNewBatsmanId() + ", lastBatsmanId=" + this.getLastBatsmanId() + ", run=" + this.getRun() + ")";
    }
}

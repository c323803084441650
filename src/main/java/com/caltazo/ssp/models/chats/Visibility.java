/*
 * Pairs a player id with a read flag, one entry per player in a Messages visibilities list.
 */
package com.caltazo.ssp.models.chats;

import java.io.Serializable;

public class Visibility implements Serializable {
    public String playerId;
    /**
     * False by default, so a Visibility built with the no-arg constructor counts as unread.
     */
    public boolean read;

    public Visibility() {
    }

    public Visibility(String playerId, boolean read) {
        this.playerId = playerId;
        this.read = read;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public String toString() {
        return "Visibility(playerId=" + this.getPlayerId() + ", read=" + this.isRead() + ")";
    }
}

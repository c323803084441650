/*
 * Combines batting and bowling figures for one player in a single Android Parcelable record. The
 * type field is a free string; the class defines two labels for it but never checks it against
 * them. writeToParcel and the Parcel constructor form a pair: they write and read the twelve
 * fields in the same fixed order, and the Parcel carries no field names, so the two must change
 * together.
 */
package com.caltazo.ssp.models.scores.d107.cricket.stats;

import android.os.Parcel;
import android.os.Parcelable;

public class Players implements Parcelable {
    public String userId;
    public String teamId;
    public String teamName;
    public int runs;
    public int balls;
    public int fours;
    public int sixes;
    /**
     * strikeRate and economyRate are stored as given, not computed from runs and balls here.
     */
    public double strikeRate;
    public int wicket;
    public int maiden;
    public double economyRate;
    public String type;
    /**
     * Labels named for the batting and bowling kinds; nothing in this class compares type with
     * them.
     */
    public static String BAT = "bat";
    public static String BOWL = "bowl";


    /**
     * Required by Parcelable: Android reads this static CREATOR field to rebuild instances, and
     * each one goes through the Parcel constructor; newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<Players> CREATOR = new Creator<Players>() {
        @Override
        public Players createFromParcel(Parcel in) {
            return new Players(in);
        }

        @Override
        public Players[] newArray(int size) {
            return new Players[size];
        }
    };

    public Players() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; reading a double where an int was written,
     * or skipping a field, shifts every later field. readString gives back null for a null written
     * string, so null ids survive the round trip.
     */
    public Players(Parcel in) {
        userId = in.readString();
        teamId = in.readString();
        teamName = in.readString();
        runs = in.readInt();
        balls = in.readInt();
        fours = in.readInt();
        sixes = in.readInt();
        strikeRate = in.readDouble();
        wicket = in.readInt();
        maiden = in.readInt();
        economyRate = in.readDouble();
        type = in.readString();
    }

    public Players(String userId, String teamId, String teamName, int runs, int balls, int fours, int sixes, double strikeRate, int wicket, int maiden, double economyRate, String type) {
        this.userId = userId;
        this.teamId = teamId;
        this.teamName = teamName;
        this.runs = runs;
        this.balls = balls;
        this.fours = fours;
        this.sixes = sixes;
        this.strikeRate = strikeRate;
        this.wicket = wicket;
        this.maiden = maiden;
        this.economyRate = economyRate;
        this.type = type;
    }

    public int getBalls() {
        return balls;
    }

    public double getEconomyRate() {
        return economyRate;
    }

    public int getFours() {
        return fours;
    }

    public int getMaiden() {
        return maiden;
    }

    public int getRuns() {
        return runs;
    }

    public int getSixes() {
        return sixes;
    }

    public double getStrikeRate() {
        return strikeRate;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public int getWicket() {
        return wicket;
    }

    public void setBalls(int balls) {
        this.balls = balls;
    }

    public void setEconomyRate(double economyRate) {
        this.economyRate = economyRate;
    }

    public void setFours(int fours) {
        this.fours = fours;
    }

    public void setMaiden(int maiden) {
        this.maiden = maiden;
    }

    public void setRuns(int runs) {
        this.runs = runs;
    }

    public void setSixes(int sixes) {
        this.sixes = sixes;
    }

    public void setStrikeRate(double strikeRate) {
        this.strikeRate = strikeRate;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWicket(int wicket) {
        this.wicket = wicket;
    }

    @Override
    public String toString() {
        return "Players(userId=" + this.getUserId() + ", teamId=" + this.getTeamId() + ", teamName=" + this.getTeamName() + ", runs=" + this.getRuns() + ", balls=" + this.getBalls() + ", fours=" + this.getFours() + ", sixes=" + this.getSixes() + ", strikeRate=" + this.getStrikeRate() + ", wicket=" + this.getWicket() + ", maiden=" + this.getMaiden() + ", economyRate=" + this.getEconomyRate() + ", type=" + this.getType() + ")";
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the wire format: for example, swapping the writes of fours and sixes
        // without swapping the reads would turn a player with 4 fours and 1 six into one with 1
        // four and 4 sixes.
        parcel.writeString(userId);
        parcel.writeString(teamId);
        parcel.writeString(teamName);
        parcel.writeInt(runs);
        parcel.writeInt(balls);
        parcel.writeInt(fours);
        parcel.writeInt(sixes);
        parcel.writeDouble(strikeRate);
        parcel.writeInt(wicket);
        parcel.writeInt(maiden);
        parcel.writeDouble(economyRate);
        parcel.writeString(type);
    }
}

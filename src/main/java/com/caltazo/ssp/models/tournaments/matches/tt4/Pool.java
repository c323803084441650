package com.caltazo.ssp.models.tournaments.matches.tt4;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

/**
 * One pool of a TT4 round: its players' match entries, the attempts allowed, and when and where
 * the pool is played.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class Pool implements Serializable {

    public String poolId;
    public int poolNo;
    public List<Matches> matchesList;
    public int attempts;
    public boolean ended;
    /**
     * Date and time stay separate unparsed strings.
     */
    public String date;
    public String time;
    public String location;
    public String city;
    public String state;
    public String country;
    /**
     * Both coordinates default to 0.0, so an unset position reads as 0,0 rather than as missing.
     */
    public double latitude, longitude;

}

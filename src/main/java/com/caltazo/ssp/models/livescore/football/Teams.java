package com.caltazo.ssp.models.livescore.football;

import com.caltazo.ssp.models.livescore.football.teams.Team;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * The two sides of a football match, home and away.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class Teams implements Serializable {

    /**
     * Both sides stay null on a no-argument instance until set, so readers must allow a missing
     * team.
     */
    public Team home;
    public Team away;

}

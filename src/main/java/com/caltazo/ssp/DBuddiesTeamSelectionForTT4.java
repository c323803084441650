package com.caltazo.ssp;

/**
 * Demo tournaments pick their TT4 qualifiers exactly like real ones: same extras
 * (tournament, users, teams, tt4Matches, matchType, min, max) and the pick returned through
 * setResult with code 7788.
 */
public class DBuddiesTeamSelectionForTT4 extends BuddiesTeamSelectionForTT4 {
}

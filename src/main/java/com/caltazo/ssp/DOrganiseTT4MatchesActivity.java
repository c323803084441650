package com.caltazo.ssp;

/**
 * Demo tournaments organise their TT4 pools on the same screen as real ones (same extras:
 * tournament, users, teams, tt4Matches, noOfPools, subType); the API keeps demo and real
 * tournaments in the same tables.
 */
public class DOrganiseTT4MatchesActivity extends OrganiseTT4MatchesActivity {
}

package com.caltazo.ssp;

/**
 * Organising even TT3 pools works the same for real and demo tournaments (same extras:
 * tournament, users, teams, tt23Matches, type), so the real screen is the demo one; the API keeps
 * both kinds of tournament in the same tables.
 */
public class OrganiseTT3MatchesActivity extends DOrganiseTT3MatchesActivity {
}

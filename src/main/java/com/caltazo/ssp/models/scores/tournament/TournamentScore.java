/*
 * Groups the score data for one match: two String ids plus one field for each of eighteen
 * score-card types, covering the D102, D106, per-sport D107 and TT5 cards. Nothing here requires
 * or checks that only one card is set, and unset cards stay null. A caller reads whichever card it
 * needs through that card's getter. Every field appears in four places (the field list, the full
 * constructor, a getter and setter pair, and toString), so a new card type has to be added to all
 * four.
 */
package com.caltazo.ssp.models.scores.tournament;

import com.caltazo.ssp.models.scores.d102.D102ScoreCard;
import com.caltazo.ssp.models.scores.d106.D106ScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.D107ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.badminton.D107BadmintonScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.D107BaseBallScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.D107BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.D107BeachVolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.carrom.D107CarromScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.D107CricketScoreCard;
import com.caltazo.ssp.models.scores.d107.golf.D107GolfScoreCard;
import com.caltazo.ssp.models.scores.d107.kabbadi.D107KabbadiScoreCard;
import com.caltazo.ssp.models.scores.d107.rugby.D107RugbyScoreCard;
import com.caltazo.ssp.models.scores.d107.squash.D107SquashScoreCard;
import com.caltazo.ssp.models.scores.d107.tabletennis.D107TableTennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tennis.D107TennisScoreCard;
import com.caltazo.ssp.models.scores.d107.volleyball.D107VolleyballScoreCard;
import com.caltazo.ssp.models.scores.tt5.TT5GolfScoreCard;
import com.caltazo.ssp.models.scores.tt5.TT5ScoreCard;

import java.io.Serializable;

/**
 * Java serialization writes every field, so each non-null card assigned here must itself be
 * serializable or writing fails with NotSerializableException. With no serialVersionUID declared,
 * the runtime computes one from the class's members, so adding or removing a field changes it and
 * streams written before the change no longer read back.
 */
public class TournamentScore implements Serializable {

    /**
     * Both ids are plain strings, with no check for null or format.
     */
    public String matchId;
    public String tournamentId;
    /**
     * Each card has its own field and type, so storing a card in the wrong slot fails to compile;
     * any number of these fields may be null at once.
     */
    public D102ScoreCard d102ScoreCard;
    public D106ScoreCard d106ScoreCard;
    public D107CarromScoreCard d107CarromScoreCard;
    public D107RugbyScoreCard d107RugbyScoreCard;
    public D107ArcheryScoreCard d107ArcheryScoreCard;
    public D107BadmintonScoreCard d107BadmintonScoreCard;
    public D107KabbadiScoreCard d107KabbadiScoreCard;
    public D107BasketballScoreCard d107BasketballScoreCard;
    public D107VolleyballScoreCard d107VolleyballScoreCard;
    public D107BeachVolleyballScoreCard d107BeachVolleyballScoreCard;
    public D107TennisScoreCard d107TennisScoreCard;
    public D107TableTennisScoreCard d107TableTennisScoreCard;
    public D107BaseBallScoreCard d107BaseBallScoreCard;
    public D107SquashScoreCard d107SquashScoreCard;
    public D107GolfScoreCard d107GolfScoreCard;
    public D107CricketScoreCard d107CricketScoreCard;
    /**
     * TT5GolfScoreCard and D107GolfScoreCard are distinct types held in separate fields, so code
     * reading golf data has to look in the field matching the card type it expects.
     */
    public TT5ScoreCard tt5ScoreCard;
    public TT5GolfScoreCard tt5GolfScoreCard;

    /**
     * Leaves both ids and all eighteen cards null; callers then set only the fields they need.
     */
    public TournamentScore() {
    }

    /**
     * Takes all twenty values in declaration order, with the two ids first and then the cards from
     * D102 through the TT5 golf card. Each card parameter has a distinct type, so misplacing one
     * fails to compile, but matchId and tournamentId are both Strings and swapping them compiles
     * silently. Passing null for a card leaves that slot empty, just as the no-arg constructor
     * does.
     */
    public TournamentScore(String matchId, String tournamentId, D102ScoreCard d102ScoreCard, D106ScoreCard d106ScoreCard, D107CarromScoreCard d107CarromScoreCard, D107RugbyScoreCard d107RugbyScoreCard, D107ArcheryScoreCard d107ArcheryScoreCard, D107BadmintonScoreCard d107BadmintonScoreCard, D107KabbadiScoreCard d107KabbadiScoreCard, D107BasketballScoreCard d107BasketballScoreCard, D107VolleyballScoreCard d107VolleyballScoreCard, D107BeachVolleyballScoreCard d107BeachVolleyballScoreCard, D107TennisScoreCard d107TennisScoreCard, D107TableTennisScoreCard d107TableTennisScoreCard, D107BaseBallScoreCard d107BaseBallScoreCard, D107SquashScoreCard d107SquashScoreCard, D107GolfScoreCard d107GolfScoreCard, D107CricketScoreCard d107CricketScoreCard, TT5ScoreCard tt5ScoreCard, TT5GolfScoreCard tt5GolfScoreCard) {
        // Each argument is stored as given, so the caller's card objects are shared, not copied,
        // and later changes to them show through the getters.
        this.matchId = matchId;
        this.tournamentId = tournamentId;
        this.d102ScoreCard = d102ScoreCard;
        this.d106ScoreCard = d106ScoreCard;
        this.d107CarromScoreCard = d107CarromScoreCard;
        this.d107RugbyScoreCard = d107RugbyScoreCard;
        this.d107ArcheryScoreCard = d107ArcheryScoreCard;
        this.d107BadmintonScoreCard = d107BadmintonScoreCard;
        this.d107KabbadiScoreCard = d107KabbadiScoreCard;
        this.d107BasketballScoreCard = d107BasketballScoreCard;
        this.d107VolleyballScoreCard = d107VolleyballScoreCard;
        this.d107BeachVolleyballScoreCard = d107BeachVolleyballScoreCard;
        this.d107TennisScoreCard = d107TennisScoreCard;
        this.d107TableTennisScoreCard = d107TableTennisScoreCard;
        this.d107BaseBallScoreCard = d107BaseBallScoreCard;
        this.d107SquashScoreCard = d107SquashScoreCard;
        this.d107GolfScoreCard = d107GolfScoreCard;
        this.d107CricketScoreCard = d107CricketScoreCard;
        this.tt5ScoreCard = tt5ScoreCard;
        this.tt5GolfScoreCard = tt5GolfScoreCard;
    }

    /**
     * The getters and setters below are listed alphabetically rather than in field or constructor
     * order; each getter returns the stored reference and may return null.
     */
    public D102ScoreCard getD102ScoreCard() {
        return this.d102ScoreCard;
    }

    public D106ScoreCard getD106ScoreCard() {
        return this.d106ScoreCard;
    }

    public D107ArcheryScoreCard getD107ArcheryScoreCard() {
        return this.d107ArcheryScoreCard;
    }

    public D107BadmintonScoreCard getD107BadmintonScoreCard() {
        return this.d107BadmintonScoreCard;
    }

    public D107BaseBallScoreCard getD107BaseBallScoreCard() {
        return this.d107BaseBallScoreCard;
    }

    public D107BasketballScoreCard getD107BasketballScoreCard() {
        return this.d107BasketballScoreCard;
    }

    public D107BeachVolleyballScoreCard getD107BeachVolleyballScoreCard() {
        return this.d107BeachVolleyballScoreCard;
    }

    public D107CarromScoreCard getD107CarromScoreCard() {
        return this.d107CarromScoreCard;
    }

    public D107CricketScoreCard getD107CricketScoreCard() {
        return this.d107CricketScoreCard;
    }

    public D107GolfScoreCard getD107GolfScoreCard() {
        return this.d107GolfScoreCard;
    }

    public D107KabbadiScoreCard getD107KabbadiScoreCard() {
        return this.d107KabbadiScoreCard;
    }

    public D107RugbyScoreCard getD107RugbyScoreCard() {
        return this.d107RugbyScoreCard;
    }

    public D107SquashScoreCard getD107SquashScoreCard() {
        return this.d107SquashScoreCard;
    }

    public D107TableTennisScoreCard getD107TableTennisScoreCard() {
        return this.d107TableTennisScoreCard;
    }

    public D107TennisScoreCard getD107TennisScoreCard() {
        return this.d107TennisScoreCard;
    }

    public D107VolleyballScoreCard getD107VolleyballScoreCard() {
        return this.d107VolleyballScoreCard;
    }

    public String getMatchId() {
        return this.matchId;
    }

    public String getTournamentId() {
        return this.tournamentId;
    }

    /**
     * The Tt5 capitalisation means JavaBeans property naming decapitalises these to
     * tt5GolfScoreCard and tt5ScoreCard, matching the field names.
     */
    public TT5GolfScoreCard getTt5GolfScoreCard() {
        return this.tt5GolfScoreCard;
    }

    public TT5ScoreCard getTt5ScoreCard() {
        return this.tt5ScoreCard;
    }

    /**
     * Each setter replaces one slot and leaves every other field untouched, so setting a second
     * card does not clear the first.
     */
    public void setD102ScoreCard(D102ScoreCard d102ScoreCard) {
        this.d102ScoreCard = d102ScoreCard;
    }

    public void setD106ScoreCard(D106ScoreCard d106ScoreCard) {
        this.d106ScoreCard = d106ScoreCard;
    }

    public void setD107ArcheryScoreCard(D107ArcheryScoreCard d107ArcheryScoreCard) {
        this.d107ArcheryScoreCard = d107ArcheryScoreCard;
    }

    public void setD107BadmintonScoreCard(D107BadmintonScoreCard d107BadmintonScoreCard) {
        this.d107BadmintonScoreCard = d107BadmintonScoreCard;
    }

    public void setD107BaseBallScoreCard(D107BaseBallScoreCard d107BaseBallScoreCard) {
        this.d107BaseBallScoreCard = d107BaseBallScoreCard;
    }

    public void setD107BasketballScoreCard(D107BasketballScoreCard d107BasketballScoreCard) {
        this.d107BasketballScoreCard = d107BasketballScoreCard;
    }

    public void setD107BeachVolleyballScoreCard(D107BeachVolleyballScoreCard d107BeachVolleyballScoreCard) {
        this.d107BeachVolleyballScoreCard = d107BeachVolleyballScoreCard;
    }

    public void setD107CarromScoreCard(D107CarromScoreCard d107CarromScoreCard) {
        this.d107CarromScoreCard = d107CarromScoreCard;
    }

    public void setD107CricketScoreCard(D107CricketScoreCard d107CricketScoreCard) {
        this.d107CricketScoreCard = d107CricketScoreCard;
    }

    public void setD107GolfScoreCard(D107GolfScoreCard d107GolfScoreCard) {
        this.d107GolfScoreCard = d107GolfScoreCard;
    }

    public void setD107KabbadiScoreCard(D107KabbadiScoreCard d107KabbadiScoreCard) {
        this.d107KabbadiScoreCard = d107KabbadiScoreCard;
    }

    public void setD107RugbyScoreCard(D107RugbyScoreCard d107RugbyScoreCard) {
        this.d107RugbyScoreCard = d107RugbyScoreCard;
    }

    public void setD107SquashScoreCard(D107SquashScoreCard d107SquashScoreCard) {
        this.d107SquashScoreCard = d107SquashScoreCard;
    }

    public void setD107TableTennisScoreCard(D107TableTennisScoreCard d107TableTennisScoreCard) {
        this.d107TableTennisScoreCard = d107TableTennisScoreCard;
    }

    public void setD107TennisScoreCard(D107TennisScoreCard d107TennisScoreCard) {
        this.d107TennisScoreCard = d107TennisScoreCard;
    }

    public void setD107VolleyballScoreCard(D107VolleyballScoreCard d107VolleyballScoreCard) {
        this.d107VolleyballScoreCard = d107VolleyballScoreCard;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public void setTt5GolfScoreCard(TT5GolfScoreCard tt5GolfScoreCard) {
        this.tt5GolfScoreCard = tt5GolfScoreCard;
    }

    public void setTt5ScoreCard(TT5ScoreCard tt5ScoreCard) {
        this.tt5ScoreCard = tt5ScoreCard;
    }

    @Override
    public String toString() {
        // Builds the text in constructor order, not getter order, calling each card's own
        // toString; null cards print as null, and cards holding long nested lists can make the
        // result large.
        return "TournamentScore(matchId=" + getMatchId() + ", tournamentId=" + getTournamentId() + ", d102ScoreCard=" + getD102ScoreCard() + ", d106ScoreCard=" + getD106ScoreCard() + ", d107CarromScoreCard=" + getD107CarromScoreCard() + ", d107RugbyScoreCard=" + getD107RugbyScoreCard() + ", d107ArcheryScoreCard=" + getD107ArcheryScoreCard() + ", d107BadmintonScoreCard=" + getD107BadmintonScoreCard() + ", d107KabbadiScoreCard=" + getD107KabbadiScoreCard() + ", d107BasketballScoreCard=" + getD107BasketballScoreCard() + ", d107VolleyballScoreCard=" + getD107VolleyballScoreCard() + ", d107BeachVolleyballScoreCard=" + getD107BeachVolleyballScoreCard() + ", d107TennisScoreCard=" + getD107TennisScoreCard() + ", d107TableTennisScoreCard=" + getD107TableTennisScoreCard() + ", d107BaseBallScoreCard=" + getD107BaseBallScoreCard() + ", d107SquashScoreCard=" + getD107SquashScoreCard() + ", d107GolfScoreCard=" + getD107GolfScoreCard() + ", d107CricketScoreCard=" + getD107CricketScoreCard() + ", tt5ScoreCard=" + getTt5ScoreCard() + ", tt5GolfScoreCard=" + getTt5GolfScoreCard() + ")";
    }
}

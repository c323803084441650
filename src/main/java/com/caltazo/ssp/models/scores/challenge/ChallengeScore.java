/*
 * Bundles the score data of one challenge: a match id, a challenge id, one reference slot per
 * scorecard type, and a list of Matches. Each slot is a public field with a matching getter and
 * setter, so data enters through the full constructor, the setters or direct field writes, and
 * leaves through the getters or toString. No method validates the slots or links them to each
 * other, so any mix of scorecards may be set at once and every unset slot stays null.
 */
package com.caltazo.ssp.models.scores.challenge;

import com.caltazo.ssp.models.scores.challenge.d014.D104ScoreCard;
import com.caltazo.ssp.models.scores.challenge.d101.D101ScoreCard;
import com.caltazo.ssp.models.scores.challenge.d103.D103ScoreCard;
import com.caltazo.ssp.models.scores.challenge.d105.D105ScoreCard;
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
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only when every non-null scorecard and each element
 * of the Matches list is serializable too; otherwise NotSerializableException is thrown at write
 * time.
 */
public class ChallengeScore implements Serializable {

    /**
     * Both ids are Strings with no format check; because they share a type, the compiler cannot
     * catch them being swapped in the full constructor.
     */
    public String matchId;
    public String challengeId;

    /**
     * Declared in the order d101, d103, d104, d105, d102, d106, the same order that the
     * constructor parameters and toString follow rather than numeric order; keep all three in step
     * when adding a scorecard.
     */
    public D101ScoreCard d101ScoreCard;
    public D103ScoreCard d103ScoreCard;
    public D104ScoreCard d104ScoreCard;
    public D105ScoreCard d105ScoreCard;
    public D102ScoreCard d102ScoreCard;
    public D106ScoreCard d106ScoreCard;
    /**
     * The D107 cards are one type per sport, and setting one leaves the others untouched, so a
     * reader cannot tell from this class which sport applies and must test each field for null.
     */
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
     * A general TT5 card and a TT5 golf card are held side by side; as with the other slots, both
     * may be set at once.
     */
    public TT5ScoreCard tt5ScoreCard;
    public TT5GolfScoreCard tt5GolfScoreCard;
    /**
     * The only collection slot, holding Matches from the tournament tt4 package; null and an empty
     * list stay distinct states, and no method here turns one into the other.
     */
    public List<Matches> d101345ScoreCard;

    /**
     * Leaves every field null, so each getter can return null until a value is assigned.
     */
    public ChallengeScore() {
    }

    /**
     * Takes all 25 values positionally in field declaration order, passing null for each unused
     * slot; a scorecard given in another card's position is rejected by the compiler unless its
     * type is assignable to that parameter.
     */
    public ChallengeScore(String matchId, String challengeId, D101ScoreCard d101ScoreCard, D103ScoreCard d103ScoreCard, D104ScoreCard d104ScoreCard, D105ScoreCard d105ScoreCard, D102ScoreCard d102ScoreCard, D106ScoreCard d106ScoreCard, D107CarromScoreCard d107CarromScoreCard, D107RugbyScoreCard d107RugbyScoreCard, D107ArcheryScoreCard d107ArcheryScoreCard, D107BadmintonScoreCard d107BadmintonScoreCard, D107KabbadiScoreCard d107KabbadiScoreCard, D107BasketballScoreCard d107BasketballScoreCard, D107VolleyballScoreCard d107VolleyballScoreCard, D107BeachVolleyballScoreCard d107BeachVolleyballScoreCard, D107TennisScoreCard d107TennisScoreCard, D107TableTennisScoreCard d107TableTennisScoreCard, D107BaseBallScoreCard d107BaseBallScoreCard, D107SquashScoreCard d107SquashScoreCard, D107GolfScoreCard d107GolfScoreCard, D107CricketScoreCard d107CricketScoreCard, TT5ScoreCard tt5ScoreCard, TT5GolfScoreCard tt5GolfScoreCard, List<Matches> d101345ScoreCard) {
        this.matchId = matchId;
        this.challengeId = challengeId;
        this.d101ScoreCard = d101ScoreCard;
        this.d103ScoreCard = d103ScoreCard;
        this.d104ScoreCard = d104ScoreCard;
        this.d105ScoreCard = d105ScoreCard;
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
        // The list reference is kept as given, not copied, so later changes the caller makes to
        // that list show up here; the setter behaves the same way.
        this.d101345ScoreCard = d101345ScoreCard;
    }

    /**
     * Getters hand back the stored references themselves, so a caller that mutates a returned
     * scorecard or list changes this object's state.
     */
    public String getChallengeId() {
        return challengeId;
    }

    public List<Matches> getD101345ScoreCard() {
        return d101345ScoreCard;
    }

    public D101ScoreCard getD101ScoreCard() {
        return d101ScoreCard;
    }

    public D102ScoreCard getD102ScoreCard() {
        return d102ScoreCard;
    }

    public D103ScoreCard getD103ScoreCard() {
        return d103ScoreCard;
    }

    public D104ScoreCard getD104ScoreCard() {
        return d104ScoreCard;
    }

    public D105ScoreCard getD105ScoreCard() {
        return d105ScoreCard;
    }

    public D106ScoreCard getD106ScoreCard() {
        return d106ScoreCard;
    }

    public D107ArcheryScoreCard getD107ArcheryScoreCard() {
        return d107ArcheryScoreCard;
    }

    public D107BadmintonScoreCard getD107BadmintonScoreCard() {
        return d107BadmintonScoreCard;
    }

    public D107BaseBallScoreCard getD107BaseBallScoreCard() {
        return d107BaseBallScoreCard;
    }

    public D107BasketballScoreCard getD107BasketballScoreCard() {
        return d107BasketballScoreCard;
    }

    public D107BeachVolleyballScoreCard getD107BeachVolleyballScoreCard() {
        return d107BeachVolleyballScoreCard;
    }

    public D107CarromScoreCard getD107CarromScoreCard() {
        return d107CarromScoreCard;
    }

    public D107CricketScoreCard getD107CricketScoreCard() {
        return d107CricketScoreCard;
    }

    public D107GolfScoreCard getD107GolfScoreCard() {
        return d107GolfScoreCard;
    }

    public D107KabbadiScoreCard getD107KabbadiScoreCard() {
        return d107KabbadiScoreCard;
    }

    public D107RugbyScoreCard getD107RugbyScoreCard() {
        return d107RugbyScoreCard;
    }

    public D107SquashScoreCard getD107SquashScoreCard() {
        return d107SquashScoreCard;
    }

    public D107TableTennisScoreCard getD107TableTennisScoreCard() {
        return d107TableTennisScoreCard;
    }

    public D107TennisScoreCard getD107TennisScoreCard() {
        return d107TennisScoreCard;
    }

    public D107VolleyballScoreCard getD107VolleyballScoreCard() {
        return d107VolleyballScoreCard;
    }

    public String getMatchId() {
        return matchId;
    }

    public TT5GolfScoreCard getTt5GolfScoreCard() {
        return tt5GolfScoreCard;
    }

    public TT5ScoreCard getTt5ScoreCard() {
        return tt5ScoreCard;
    }

    /**
     * Setters accept null, which clears that slot, and none of them touches any other field.
     */
    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public void setD101345ScoreCard(List<Matches> d101345ScoreCard) {
        this.d101345ScoreCard = d101345ScoreCard;
    }

    public void setD101ScoreCard(D101ScoreCard d101ScoreCard) {
        this.d101ScoreCard = d101ScoreCard;
    }

    public void setD102ScoreCard(D102ScoreCard d102ScoreCard) {
        this.d102ScoreCard = d102ScoreCard;
    }

    public void setD103ScoreCard(D103ScoreCard d103ScoreCard) {
        this.d103ScoreCard = d103ScoreCard;
    }

    public void setD104ScoreCard(D104ScoreCard d104ScoreCard) {
        this.d104ScoreCard = d104ScoreCard;
    }

    public void setD105ScoreCard(D105ScoreCard d105ScoreCard) {
        this.d105ScoreCard = d105ScoreCard;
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

    public void setTt5GolfScoreCard(TT5GolfScoreCard tt5GolfScoreCard) {
        this.tt5GolfScoreCard = tt5GolfScoreCard;
    }

    public void setTt5ScoreCard(TT5ScoreCard tt5ScoreCard) {
        this.tt5ScoreCard = tt5ScoreCard;
    }

    /**
     * Builds the text by string concatenation, which calls each non-null scorecard's toString and
     * the list's toString, so its length grows with the nested data; null slots print as null.
     * Fields appear in declaration order, unlike the getters and setters above, which run
     * alphabetically.
     */
    @Override
    public String toString() {
        return "ChallengeScore(" +
                "matchId=" + getMatchId() +
                ", challengeId=" + getChallengeId() +
                ", d101ScoreCard=" + getD101ScoreCard() +
                ", d103ScoreCard=" + getD103ScoreCard() +
                ", d104ScoreCard=" + getD104ScoreCard() +
                ", d105ScoreCard=" + getD105ScoreCard() +
                ", d102ScoreCard=" + getD102ScoreCard() +
                ", d106ScoreCard=" + getD106ScoreCard() +
                ", d107CarromScoreCard=" + getD107CarromScoreCard() +
                ", d107RugbyScoreCard=" + getD107RugbyScoreCard() +
                ", d107ArcheryScoreCard=" + getD107ArcheryScoreCard() +
                ", d107BadmintonScoreCard=" + getD107BadmintonScoreCard() +
                ", d107KabbadiScoreCard=" + getD107KabbadiScoreCard() +
                ", d107BasketballScoreCard=" + getD107BasketballScoreCard() +
                ", d107VolleyballScoreCard=" + getD107VolleyballScoreCard() +
                ", d107BeachVolleyballScoreCard=" + getD107BeachVolleyballScoreCard() +
                ", d107TennisScoreCard=" + getD107TennisScoreCard() +
                ", d107TableTennisScoreCard=" + getD107TableTennisScoreCard() +
                ", d107BaseBallScoreCard=" + getD107BaseBallScoreCard() +
                ", d107SquashScoreCard=" + getD107SquashScoreCard() +
                ", d107GolfScoreCard=" + getD107GolfScoreCard() +
                ", d107CricketScoreCard=" + getD107CricketScoreCard() +
                ", tt5ScoreCard=" + getTt5ScoreCard() +
                ", tt5GolfScoreCard=" + getTt5GolfScoreCard() +
                ", d101345ScoreCard=" + getD101345ScoreCard() +
                ")";
    }
}

/*
 * Bundles one score record for a challenge: a scoreId, a categoryId, a long timestamp and twenty
 * nullable scoring objects, one per imported scoring type. The six D10x fields and the fourteen
 * D107 sport-named fields are independent. No code here links categoryId to which of them is
 * filled, so any number may be set, or none. Values go in through the long constructor, the
 * setters or the public fields, and come out through the getters and toString, with no copying or
 * checking on either path.
 */
package com.caltazo.ssp.models.challenges.scores;

import com.caltazo.ssp.models.challenges.scores.D014.D104Scoring;
import com.caltazo.ssp.models.challenges.scores.D101.D101Scoring;
import com.caltazo.ssp.models.challenges.scores.D102.D102Scoring;
import com.caltazo.ssp.models.challenges.scores.D103.D103Scoring;
import com.caltazo.ssp.models.challenges.scores.D105.D105Scoring;
import com.caltazo.ssp.models.challenges.scores.D106.D106Scoring;
import com.caltazo.ssp.models.challenges.scores.D107.archery.D107ArcheryScoring;
import com.caltazo.ssp.models.challenges.scores.D107.badminton.D107BadmintonScoring;
import com.caltazo.ssp.models.challenges.scores.D107.baseball.D107BaseBallScoring;
import com.caltazo.ssp.models.challenges.scores.D107.basketball.D107BasketballScoring;
import com.caltazo.ssp.models.challenges.scores.D107.beachvolleyball.D107BeachVolleyballScoring;
import com.caltazo.ssp.models.challenges.scores.D107.carrom.D107CarromScoring;
import com.caltazo.ssp.models.challenges.scores.D107.cricket.D107CricketScoring;
import com.caltazo.ssp.models.challenges.scores.D107.golf.D107GolfScoring;
import com.caltazo.ssp.models.challenges.scores.D107.kabbadi.D107KabbadiScoring;
import com.caltazo.ssp.models.challenges.scores.D107.rugby.D107RugbyScoring;
import com.caltazo.ssp.models.challenges.scores.D107.squash.D107SquashScoring;
import com.caltazo.ssp.models.challenges.scores.D107.tabletennis.D107TableTennisScoring;
import com.caltazo.ssp.models.challenges.scores.D107.tennis.D107TennisScoring;
import com.caltazo.ssp.models.challenges.scores.D107.volleyball.D107VolleyballScoring;

import java.io.Serializable;

/**
 * Implements Serializable, so Java serialization of an instance also needs every non-null scoring
 * object to be serializable; a non-serializable one fails with NotSerializableException at write
 * time.
 */
public class ChallengeScores implements Serializable {

    /**
     * scoreId and categoryId are both plain strings with no format rule in this class.
     */
    public String scoreId;
    public String categoryId;
    /**
     * timestamp is 0 after the no-argument constructor and is never set automatically.
     */
    public long timestamp;

    /**
     * Each scoring field holds a reference shared with whoever set it, so edits made through that
     * reference are seen here too.
     */
    public D101Scoring d101Scoring;
    public D102Scoring d102Scoring;
    public D103Scoring d103Scoring;
    public D104Scoring d104Scoring;
    public D105Scoring d105Scoring;
    public D106Scoring d106Scoring;

    /**
     * The D107 fields are declared in a different order from their getters and setters, which run
     * alphabetically; toString follows this declaration order.
     */
    public D107CarromScoring d107CarromScoring;
    public D107RugbyScoring d107RugbyScoring;
    public D107KabbadiScoring d107KabbadiScoring;
    public D107BadmintonScoring d107BadmintonScoring;
    public D107BasketballScoring d107BasketballScoring;
    public D107SquashScoring d107SquashScoring;
    public D107TableTennisScoring d107TableTennisScoring;
    public D107VolleyballScoring d107VolleyballScoring;
    public D107BeachVolleyballScoring d107BeachVolleyballScoring;
    public D107TennisScoring d107TennisScoring;
    public D107ArcheryScoring d107ArcheryScoring;
    public D107BaseBallScoring d107BaseBallScoring;
    public D107GolfScoring d107GolfScoring;
    public D107CricketScoring d107CricketScoring;

    /**
     * Leaves every field null except timestamp, which is 0; callers then set only the scorings
     * they need.
     */
    public ChallengeScores() {
    }

    /**
     * Takes all twenty-three values by position. The twenty scoring parameters have distinct
     * types, so a misplaced one fails to compile, but Score_id and Category_id are both String and
     * would swap silently. Each scoring parameter has the same name as its type, so inside the
     * body those names refer to the parameters.
     */
    public ChallengeScores(String Score_id, String Category_id, long Timestamp,
                           D101Scoring D101Scoring,
                           D102Scoring D102Scoring,
                           D103Scoring D103Scoring,
                           D104Scoring D104Scoring,
                           D105Scoring D105Scoring,
                           D106Scoring D106Scoring,
                           D107CarromScoring D107CarromScoring,
                           D107RugbyScoring D107RugbyScoring,
                           D107KabbadiScoring D107KabbadiScoring,
                           D107BadmintonScoring D107BadmintonScoring,
                           D107BasketballScoring D107BasketballScoring,
                           D107SquashScoring D107SquashScoring,
                           D107TableTennisScoring D107TableTennisScoring,
                           D107VolleyballScoring D107VolleyballScoring,
                           D107BeachVolleyballScoring D107BeachVolleyballScoring,
                           D107TennisScoring D107TennisScoring,
                           D107ArcheryScoring D107ArcheryScoring,
                           D107BaseBallScoring D107BaseBallScoring,
                           D107GolfScoring D107GolfScoring,
                           D107CricketScoring D107CricketScoring) {
        // Plain assignments with no null checks; passing null for any scoring leaves that field
        // unset.
        this.scoreId = Score_id;
        this.categoryId = Category_id;
        this.timestamp = Timestamp;
        // The order of assignment has no effect, since no assignment reads another field.
        this.d101Scoring = D101Scoring;
        this.d102Scoring = D102Scoring;
        this.d103Scoring = D103Scoring;
        this.d104Scoring = D104Scoring;
        this.d105Scoring = D105Scoring;
        this.d106Scoring = D106Scoring;
        // Adding a new D107 type means adding a parameter here, a field, a getter, a setter and an
        // entry in toString; otherwise the new value is missing from one of those paths.
        this.d107CarromScoring = D107CarromScoring;
        this.d107RugbyScoring = D107RugbyScoring;
        this.d107KabbadiScoring = D107KabbadiScoring;
        this.d107BadmintonScoring = D107BadmintonScoring;
        this.d107BasketballScoring = D107BasketballScoring;
        this.d107SquashScoring = D107SquashScoring;
        this.d107TableTennisScoring = D107TableTennisScoring;
        this.d107VolleyballScoring = D107VolleyballScoring;
        this.d107BeachVolleyballScoring = D107BeachVolleyballScoring;
        this.d107TennisScoring = D107TennisScoring;
        this.d107ArcheryScoring = D107ArcheryScoring;
        this.d107BaseBallScoring = D107BaseBallScoring;
        this.d107GolfScoring = D107GolfScoring;
        this.d107CricketScoring = D107CricketScoring;
    }

    /**
     * Getters return the stored references directly, so callers may receive null for any scoring
     * not set.
     */
    public String getCategoryId() {
        return categoryId;
    }

    /**
     * A null return means no D101Scoring was assigned; the class keeps no other record of which
     * scorings are present.
     */
    public D101Scoring getD101Scoring() {
        return d101Scoring;
    }

    public D102Scoring getD102Scoring() {
        return d102Scoring;
    }

    public D103Scoring getD103Scoring() {
        return d103Scoring;
    }

    public D104Scoring getD104Scoring() {
        return d104Scoring;
    }

    public D105Scoring getD105Scoring() {
        return d105Scoring;
    }

    public D106Scoring getD106Scoring() {
        return d106Scoring;
    }

    /**
     * Each D107 getter returns only its own field; none falls back to another scoring when its own
     * is null.
     */
    public D107ArcheryScoring getD107ArcheryScoring() {
        return d107ArcheryScoring;
    }

    public D107BadmintonScoring getD107BadmintonScoring() {
        return d107BadmintonScoring;
    }

    public D107BaseBallScoring getD107BaseBallScoring() {
        return d107BaseBallScoring;
    }

    public D107BasketballScoring getD107BasketballScoring() {
        return d107BasketballScoring;
    }

    public D107BeachVolleyballScoring getD107BeachVolleyballScoring() {
        return d107BeachVolleyballScoring;
    }

    public D107CarromScoring getD107CarromScoring() {
        return d107CarromScoring;
    }

    public D107CricketScoring getD107CricketScoring() {
        return d107CricketScoring;
    }

    public D107GolfScoring getD107GolfScoring() {
        return d107GolfScoring;
    }

    public D107KabbadiScoring getD107KabbadiScoring() {
        return d107KabbadiScoring;
    }

    public D107RugbyScoring getD107RugbyScoring() {
        return d107RugbyScoring;
    }

    public D107SquashScoring getD107SquashScoring() {
        return d107SquashScoring;
    }

    public D107TableTennisScoring getD107TableTennisScoring() {
        return d107TableTennisScoring;
    }

    public D107TennisScoring getD107TennisScoring() {
        return d107TennisScoring;
    }

    public D107VolleyballScoring getD107VolleyballScoring() {
        return d107VolleyballScoring;
    }

    /**
     * scoreId is returned as stored, with no default if it was never set.
     */
    public String getScoreId() {
        return scoreId;
    }

    /**
     * Returns 0 for an object that never had a timestamp assigned.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Setters overwrite without checks and return nothing, so calls cannot be chained.
     */
    public void setCategoryId(String Category_id) {
        this.categoryId = Category_id;
    }

    /**
     * Setting one scoring leaves all the others untouched, so switching an object to a different
     * scoring type needs the old field set to null explicitly.
     */
    public void setD101Scoring(D101Scoring D101Scoring) {
        this.d101Scoring = D101Scoring;
    }

    public void setD102Scoring(D102Scoring D102Scoring) {
        this.d102Scoring = D102Scoring;
    }

    public void setD103Scoring(D103Scoring D103Scoring) {
        this.d103Scoring = D103Scoring;
    }

    public void setD104Scoring(D104Scoring D104Scoring) {
        this.d104Scoring = D104Scoring;
    }

    public void setD105Scoring(D105Scoring D105Scoring) {
        this.d105Scoring = D105Scoring;
    }

    public void setD106Scoring(D106Scoring D106Scoring) {
        this.d106Scoring = D106Scoring;
    }

    /**
     * Passing null clears the archery scoring; no other field changes.
     */
    public void setD107ArcheryScoring(D107ArcheryScoring D107ArcheryScoring) {
        this.d107ArcheryScoring = D107ArcheryScoring;
    }

    public void setD107BadmintonScoring(D107BadmintonScoring D107BadmintonScoring) {
        this.d107BadmintonScoring = D107BadmintonScoring;
    }

    public void setD107BaseBallScoring(D107BaseBallScoring D107BaseBallScoring) {
        this.d107BaseBallScoring = D107BaseBallScoring;
    }

    public void setD107BasketballScoring(D107BasketballScoring D107BasketballScoring) {
        this.d107BasketballScoring = D107BasketballScoring;
    }

    public void setD107BeachVolleyballScoring(D107BeachVolleyballScoring D107BeachVolleyballScoring) {
        this.d107BeachVolleyballScoring = D107BeachVolleyballScoring;
    }

    public void setD107CarromScoring(D107CarromScoring D107CarromScoring) {
        this.d107CarromScoring = D107CarromScoring;
    }

    public void setD107CricketScoring(D107CricketScoring D107CricketScoring) {
        this.d107CricketScoring = D107CricketScoring;
    }

    public void setD107GolfScoring(D107GolfScoring D107GolfScoring) {
        this.d107GolfScoring = D107GolfScoring;
    }

    public void setD107KabbadiScoring(D107KabbadiScoring D107KabbadiScoring) {
        this.d107KabbadiScoring = D107KabbadiScoring;
    }

    public void setD107RugbyScoring(D107RugbyScoring D107RugbyScoring) {
        this.d107RugbyScoring = D107RugbyScoring;
    }

    public void setD107SquashScoring(D107SquashScoring D107SquashScoring) {
        this.d107SquashScoring = D107SquashScoring;
    }

    public void setD107TableTennisScoring(D107TableTennisScoring D107TableTennisScoring) {
        this.d107TableTennisScoring = D107TableTennisScoring;
    }

    public void setD107TennisScoring(D107TennisScoring D107TennisScoring) {
        this.d107TennisScoring = D107TennisScoring;
    }

    public void setD107VolleyballScoring(D107VolleyballScoring D107VolleyballScoring) {
        this.d107VolleyballScoring = D107VolleyballScoring;
    }

    /**
     * Nothing stops a later call from replacing scoreId after the object has been shared.
     */
    public void setScoreId(String Score_id) {
        this.scoreId = Score_id;
    }

    /**
     * Accepts any long, including negative values.
     */
    public void setTimestamp(long Timestamp) {
        this.timestamp = Timestamp;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order and delegates each scoring to its own toString,
        // printing null for unset ones; the output grows with whatever those nested types print.
        return "ChallengeScores(scoreId=" + this.getScoreId() + ", categoryId=" + this.getCategoryId() + ", timestamp=" + this.getTimestamp() + ", d101Scoring=" + this.getD101Scoring() + ", d102Scoring=" + this.getD102Scoring() + ", d103Scoring=" + this.getD103Scoring() + ", d104Scoring=" + this.getD104Scoring() + ", d105Scoring=" + this.getD105Scoring() + ", d106Scoring=" + this.getD106Scoring() + ", d107CarromScoring=" + this.getD107CarromScoring() + ", d107RugbyScoring=" + this.getD107RugbyScoring() + ", d107KabbadiScoring=" + this.getD107KabbadiScoring() + ", d107BadmintonScoring=" + this.getD107BadmintonScoring() + ", d107BasketballScoring=" + this.getD107BasketballScoring() + ", d107SquashScoring=" + this.getD107SquashScoring() + ", d107TableTennisScoring=" + this.getD107TableTennisScoring() + ", d107VolleyballScoring=" + this.getD107VolleyballScoring() + ", d107BeachVolleyballScoring=" + this.getD107BeachVolleyballScoring() + ", d107TennisScoring=" + this.getD107TennisScoring() + ", d107ArcheryScoring=" + this.getD107ArcheryScoring() + ", d107BaseBallScoring=" + this.getD107BaseBallScoring() + ", d107GolfScoring=" + this.getD107GolfScoring() + ", d107CricketScoring=" + this.getD107CricketScoring() + ")";
    }
}

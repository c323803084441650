/*
 * Unchecked exception holding a plain message; MatchResultUpdater passes it to listeners'
 * onFailure.
 */
package app.scoring.matches;

public class MatchException extends RuntimeException {
    public MatchException(String message) {
        super(message);
    }

    public static MatchException forMessage(String message) {
        return new MatchException(message);
    }
}

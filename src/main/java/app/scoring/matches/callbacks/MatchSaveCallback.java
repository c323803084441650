package app.scoring.matches.callbacks;

/**
 * Result of saving a tournament match result through MatchResultUpdater (app.scoring.matches or
 * app.scoring.savers). The updaters call onSuccess(String, int) and onError(Exception); the other
 * spellings the implementations use are reached from those through the defaults below.
 */
public interface MatchSaveCallback {

    /**
     * Each default forwards to the next one and the last does nothing. Overriding an earlier
     * method therefore stops the later ones from being called.
     */
    default void onSuccess(String message, int code) {
        onSaved(message, code);
    }

    default void onSaved(String message, int code) {
    }

    default void onError(Exception exception) {
        onFailure(exception);
    }

    default void onFailure(Exception exception) {
        onSaveFailed(exception);
    }

    default void onSaveFailed(Exception exception) {
    }
}

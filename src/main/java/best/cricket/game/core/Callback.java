/*
 * The root of the game's callbacks: the server client, the platform and the dialogs report
 * through it. Every method is a no-op, so each caller overrides only the ones it handles, and
 * each reporter calls the ones its callers override.
 */
package best.cricket.game.core;

public abstract class Callback<T> {
    public void onSuccess(T result) {
    }

    public void onFailure(String message) {
    }

    public void onError(String message) {
    }

    public void onNetworkError(String message) {
    }

    public void onServerError(String message) {
    }

    public void onNoInternet(String message) {
    }

    public void onTimeout(String message) {
    }

    public void onCancel(String message) {
    }

    public void onAction(String message) {
    }

    public void onMessage(String message) {
    }

    public void fire(String message) {
    }
}

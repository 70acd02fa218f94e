/*
 * Scheduled after a DelayedDismissDialog closes; running it shows an interstitial through the
 * owner dialog's game platform.
 */
package best.cricket.game.home;

import com.badlogic.gdx.utils.Timer;

class DismissTask extends Timer.Task {
	final DelayedDismissDialog owner;

	DismissTask(DelayedDismissDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void run() {
		this.owner.game.platform.showInterstitial();
	}
}

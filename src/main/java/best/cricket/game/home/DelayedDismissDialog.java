/*
 * Contest dialog that onResume opens when Game.showContestDialog is set; closing it without
 * enteredContest set passes a new DismissTask and 0.5f to ao.b, while entering a contest skips
 * that.
 */
package best.cricket.game.home;

import best.cricket.game.spin.ScreenHost;
import best.cricket.game.ui.ContestScreen;

import com.badlogic.gdx.utils.Timer;

class DelayedDismissDialog extends ContestScreen {
	final HomeScreen screen;

	/**
	 * @param screen The {@link HomeScreen} that opened the dialog
	 * @param host   The parent screen host to attach the dialog to
	 */
	DelayedDismissDialog(
		HomeScreen screen, ScreenHost host) {
		super(host);
		this.screen = screen;
	}

	/** Every way of closing meets here (close() and the back icon both end in hide()). */
	@Override
	public void hide() {
		super.hide();
		if (!this.enteredContest) {
			Timer.schedule(new DismissTask(this), 0.5f);
		}
	}
}

/*
 * Runnable posted by BackPressHandler. When it fires it clears the owner's pending-exit flag and
 * cancels its toast, closing the double-press window.
 */
package app.util2;

/**
 * 将退出拦截标志设置为false
 */
public class ExitFlagResetTask implements Runnable {

	/** 持有此任务的类 */
	public final BackPressHandler owner;

	public ExitFlagResetTask(BackPressHandler obj) {
		owner = obj;
	}

	@Override
	public void run() {
		BackPressHandler.setExitPending(owner, false);
		if (BackPressHandler.getToast(owner) != null) {
			BackPressHandler.getToast(owner).cancel();
		}
	}
}

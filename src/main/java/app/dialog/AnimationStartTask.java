/*
 * Starts the guide overlay's box frame animation; UiThreadPoster hands this task to the activity's
 * UI thread.
 */
package app.dialog;

public class AnimationStartTask implements Runnable {
    public final UiThreadPoster owner;

    public AnimationStartTask(UiThreadPoster owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GuideOverlay.getBoxAnimation(owner.guide).start();
    }
}

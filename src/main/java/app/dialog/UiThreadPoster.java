/*
 * Runnable that GuideOverlay posts with a delay; when run, it asks the guide's activity to run
 * AnimationStartTask on the UI thread.
 */
package app.dialog;

public class UiThreadPoster implements Runnable {
    public final GuideOverlay guide;

    public UiThreadPoster(GuideOverlay guide) {
        this.guide = guide;
    }

    @Override
    public void run() {
        GuideOverlay.getActivity(guide)
                .runOnUiThread(new AnimationStartTask(this));
    }
}

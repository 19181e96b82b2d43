/*
 * Applies a player state change: state 2 posts the interface's update runnable to its handler,
 * state 3 moves the player to playing only when shouldPlay is set, state 4 reports completion, and
 * any other state does nothing.
 */
package app.ui.handlers;

public final class StateChangeRunnable implements Runnable{

    public final VideoMediaInterface mediaInterface;

    public final int state;

    public final boolean shouldPlay;

    public StateChangeRunnable(VideoMediaInterface videoMediaInterface, int state, boolean shouldPlay) {
        this.mediaInterface = videoMediaInterface;
        this.state = state;
        this.shouldPlay = shouldPlay;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        VideoMediaInterface videoMediaInterface = this.mediaInterface;
        int state = this.state;
        boolean shouldPlay = this.shouldPlay;
        // getClass serves only to fail with a NullPointerException at this point if the interface
        // is null.
        videoMediaInterface.getClass();
        if (state != 2) {
            if (state != 3) {
                if (state == 4) {
                    videoMediaInterface.jzvd.onStateAutoComplete();
                    return;
                }
                return;
            } else if (!shouldPlay) {
                return;
            } else {
                videoMediaInterface.jzvd.onStatePlaying();
                return;
            }
        }
        // Only state 2 reaches here; the update runnable then runs on the handler's thread.
        videoMediaInterface.handler.post(videoMediaInterface.updateRunnable);
    }
}

/*
 * Runnable that FullScreenAdListener posts to the UI thread; when run, it calls update() on that
 * listener's host.
 */
package ads.events;

public final class DelayedCallback
        implements Runnable {
    public final FullScreenAdListener owner;
    public final int mode;

    public DelayedCallback(FullScreenAdListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 comes from onShown and mode 1 from onDismissed; both branches call the same
        // update.
        switch (mode) {
            case 0:
                owner.host.update();
                break;
            default:
                owner.host.update();
                break;
        }
    }
}

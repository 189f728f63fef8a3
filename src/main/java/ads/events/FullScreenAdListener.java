/*
 * Relays full-screen ad events to the UI thread. Shown and dismissed events post a DelayedCallback
 * that updates the host, and an error posts a SwitchRunnable with the activity, unit, format and
 * params. Each handler queues its task before calling the parent handler, and every field is fixed
 * at construction.
 */
package ads.events;

import dramerex.f01;

import android.app.Activity;
import android.os.Bundle;

import app.async.SwitchRunnable;

import java.util.Map;

public final class FullScreenAdListener extends androidx.media3.common.h_2 {
    public final Activity activity;
    public final String adUnit;
    public final String adFormat;
    public final Map params;
    public final AdHost host;

    public FullScreenAdListener(AdHost host, f01 request, Activity activity, String adUnit, String adFormat, Map params) {
        super(request, 2);
        this.activity = activity;
        this.adUnit = adUnit;
        this.adFormat = adFormat;
        this.params = params;
        this.host = host;
    }

    @Override
    public final void onDismissed(Bundle bundle) {
        // DelayedCallback reads host back through this listener, so the host it updates is the one
        // given at construction.
        this.activity.runOnUiThread(new DelayedCallback(this, 1));
        super.onDismissed(bundle);
    }

    @Override
    public final void onError(Bundle bundle) {
        String unit = this.adUnit;
        Activity activity = this.activity;
        this.activity.runOnUiThread(new SwitchRunnable(this, activity, unit, this.adFormat, this.params));
        super.onError(bundle);
    }

    @Override
    public final void onShown(Bundle bundle) {
        this.activity.runOnUiThread(new DelayedCallback(this, 0));
        super.onShown(bundle);
    }
}

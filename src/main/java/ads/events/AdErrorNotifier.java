/*
 * Reacts to an ad error by handing the activity, ad unit, format and params to an n0_2 task run on
 * the activity's UI thread, then passes the error on to the parent class.
 */
package ads.events;

import dramerex.f01;

import android.app.Activity;
import android.os.Bundle;

import androidx.room.n0_2;

import java.util.Map;

public final class AdErrorNotifier extends androidx.media3.common.h_2 {
    public final Activity activity;
    public final String adUnit;
    public final String adFormat;
    public final Map params;

    public AdErrorNotifier(AdHost host, f01 request, Activity activity, String adUnit, String adFormat, Map params) {
        super(request, 2);
        this.activity = activity;
        this.adUnit = adUnit;
        this.adFormat = adFormat;
        this.params = params;
    }

    @Override
    public final void onError(Bundle bundle) {
        String unit = this.adUnit;
        Activity activity = this.activity;
        // The task is posted, or run at once if already on the UI thread, before super.onError is
        // called; the trailing 10 is passed to n0_2 unchanged.
        activity.runOnUiThread(new n0_2(activity, unit, this.adFormat, this.params, 10));
        super.onError(bundle);
    }
}

/*
 * Callbacks for an ad being shown, dismissed or failing, each receiving a Bundle.
 */
package ads.events;

import android.os.Bundle;

public interface AdVisibilityListener {
    void onDismissed(Bundle bundle);

    void onError(Bundle bundle);

    void onShown(Bundle bundle);
}

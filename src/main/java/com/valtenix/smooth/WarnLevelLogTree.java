/*
 * Timber debug tree that logs only priority 5 (Log.WARN) and above.
 */
package com.valtenix.smooth;

import timber.log.Timber;

public final class WarnLevelLogTree extends Timber.DebugTree {
    @Override
    protected final boolean isLoggable(String tag, int level) {
        return level >= 5;
    }
}

/*
 * The fields take different meanings per constructor: a splitting strategy with a limit, a feature
 * array being copied, or a bottom sheet with a pending task and a posted flag. In the splitting
 * role, splitToList drains the strategy's iterator into a list, while splitLazy wraps the input
 * for later iteration.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.t1_2;

import com.google.android.gms.common.Feature;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.base.c0_2;
import com.google.common.base.d0_2;
import com.google.common.base.f_2;
import com.google.common.base.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import support.IndexedCallback;

import util.Checks;

import viewsupport.ViewHelpers;

/**
 * Holder shared by several roles: splitting strings, copying a required feature set,
 * and posting a pending bottom sheet update.
 */
public final class StringSplitter {
    public Object strategy;
    public boolean target;
    public Object scheduled;
    public int limit;

    public static StringSplitter createDefault() {
        StringSplitter result = new StringSplitter();
        result.target = true;
        result.limit = 0;
        return result;
    }

    public StringSplitter copy() {
        // copy requires scheduled to be set, then builds a new holder whose strategy points back
        // to this one and whose scheduled carries this strategy as the feature array. target stays
        // true only if that array is non-null and target was true.
        Checks.check("execute parameter required", this.scheduled != null);
        Feature[] requiredFeatures = (Feature[]) this.strategy;
        boolean allowSkipConnection = this.target;
        int cacheEvictionThreshold = this.limit;
        StringSplitter config = new StringSplitter();
        config.strategy = this;
        config.scheduled = requiredFeatures;
        config.target = (requiredFeatures != null) && allowSkipConnection;
        config.limit = cacheEvictionThreshold;
        return config;
    }

    public void scheduleUpdate(int length) {
        BottomSheetBehavior sheet = (BottomSheetBehavior) this.strategy;
        // Nothing is recorded when the sheet has no live view in R.
        if (sheet.R == null || sheet.R.get() == null) {
            return;
        }
        this.limit = length;
        // target works as a posted flag: the task is posted for the next animation frame once, and
        // later calls while the flag is true only update limit.
        if (!this.target) {
            View dragHandleView = (View) sheet.R.get();
            t1_2 drawAction = (t1_2) this.scheduled;
            WeakHashMap viewTransitionStore = ViewHelpers.registry;
            dragHandleView.postOnAnimation(drawAction);
            this.target = true;
        }
    }
    public static StringSplitter onChar(char character) {
        // Uses the one-argument constructor, so target starts false and limit at
        // Integer.MAX_VALUE.
        return new StringSplitter(new IndexedCallback(new f_2(character), 18));
    }

    public c0_2 splitLazy(CharSequence input) {
        input.getClass();
        return new c0_2(this, input);
    }
    public List splitToList(CharSequence sequence) {
        Iterator segments;
        // A null input fails here with NullPointerException before any splitting.
        sequence.getClass();
        segments = ((d0_2) this.strategy).e(this, sequence);
        ArrayList aggregatedSegments = new ArrayList();
        while (true) {
            com.google.common.base.d_2 segmentIterator = (com.google.common.base.d_2) segments;
            if (segmentIterator.hasNext()) {
                String component = (String) segmentIterator.next();
                aggregatedSegments.add(component);
            } else {
                // The returned list is read-only, so callers must copy it before changing it.
                return Collections.unmodifiableList(aggregatedSegments);
            }
        }
    }

    public StringSplitter(d0_2 manager) {
        this(manager, false, g_2.a, Integer.MAX_VALUE);
    }

    public StringSplitter(d0_2 manager, boolean resetOnPermissionDenial, g_2 permissionMode, int intent) {
        this.strategy = manager;
        this.target = resetOnPermissionDenial;
        this.scheduled = permissionMode;
        this.limit = intent;
    }

    public StringSplitter(BottomSheetBehavior owner) {
        this.strategy = owner;
        this.scheduled = new t1_2(this, 11);
    }

    public StringSplitter() {
    }
}

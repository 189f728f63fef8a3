/*
 * Decides, when the observed lifecycle reaches onCreate, whether to show the cached interstitial
 * on the home activity. The gates run in this order: ads enabled, support check, push-wake
 * suppression window, reading progress in the book database, and a five-minute gap since the last
 * ad. If any gate fails, the method returns without logging, except the push gate, which logs and
 * records an event. With an ad cached, it attaches InterstitialCallback and shows the ad unless
 * the click cap is reached. With no ad cached, it starts Mobile Ads initialization once consent is
 * ready.
 */
package com.valtenix.smooth;

import dramerex.xh1;

import android.os.SystemClock;

import cache.ResultCache;
import callbacks.InitCallback;
import app.util.CommonUtils;
import compare.ComparatorUtils;
import config.ConstantBase;
import appcontext.AppContext;
import com.valtenix.smooth.room.AppDatabaseKt;
import strings.DataClassHelper;

import com.valtenix.smooth.config.PushHelper;
import com.valtenix.smooth.room.entities.BookInfo;
import com.valtenix.smooth.ui.HomeActivity;
import com.valtenix.smooth.utils.AdCountHelper;
import com.weldera.common.BaseApp;

import java.util.List;

public final class InterstitialAdController implements androidx.lifecycle.w_2, androidx.lifecycle.d_2 {

    public static pc.a_2 interstitialAd;
   public static volatile InterstitialAdController instance;

    public final MyApp app;
    /**
     * Must be set before onCreate runs; while it is null, the method does nothing.
     */
    public HomeActivity homeActivity;
   public static final ResultCache cache = new ResultCache(20);
   public static int adClickCount = 0;

    public InterstitialAdController(MyApp app) {
        this.app = app;
    }



    @Override
    public final void onCreate(androidx.lifecycle.x_2 owner) {
        HomeActivity activity = this.homeActivity;
        if (activity != null) {
            if (!ConstantBase.adsEnabled()) {
                return;
            }
            if (!ComparatorUtils.isSupported()) {
                return;
            } else {
                // Skip the interstitial while the suppression window after a push wake is still open.
                boolean isPushWakeBurst = false;
                if (PushHelper.lastPushTime > 0L) {
                    long elapsed = SystemClock.elapsedRealtime() - PushHelper.lastPushTime;
                    // The preference is in seconds with a default of 60, so it is multiplied by
                    // 1000. Example: a push 45 s ago gives elapsed 45000 < 60000, so the ad is
                    // skipped.
                    isPushWakeBurst = elapsed < CommonUtils.getIntPreference(AppContext.get(), 60, "pushAdSuppressSeconds") * 1000L;
                }
                if (isPushWakeBurst) {
                    tm.b_2 log = tm.d_2.a;
                    log.l("Push");
                    log.a("interstitial suppressed after push wake");
                    PushHelper.logPushEventNoExtras(PushHelper.INSTANCE, "ad_suppressed", "interstitial");
                    return;
                }

                List books = AppDatabaseKt.getAppDb().bookDao().getAll();
                boolean hasProgress = false;
                if (!books.isEmpty()) {
                    // A single book still at chapter index 0 counts as no progress. Two or more
                    // books, or one book past chapter 0, allow the ad.
                    boolean isNewOnly = books.size() == 1 && ((BookInfo) books.get(0)).getDurChapterIndex() == 0;
                    hasProgress = !isNewOnly;
                }
                if (!hasProgress) {
                    return;
                }
                // Wait until at least five minutes (300000 ms) have passed.
                if (AdCountHelper.elapsedSinceLastAd() < 300000L) {
                    return;
                }

                pc.a_2 ad = interstitialAd;
                if (ad != null) {
                    InterstitialCallback callback = new InterstitialCallback(this);
                    xh1 sdkAd = (xh1) ad;

                    // The callback is attached even when the click cap below stops the show.
                    sdkAd.c.setValue(sdkAd, xh1.e[0], callback);
                    if (adClickCount >= 2) {
                        tm.d_2.a.b(DataClassHelper.concat(adClickCount, "onAdClicked max: "));
                    } else {
                        BaseApp.lastAdShowTime = System.currentTimeMillis();
                        pc.a_2 currentAd = interstitialAd;
                        if (currentAd != null) {


                            ((xh1) currentAd).b_4.a(activity);
                        }
                    }
                } else if (ConstantBase.adsEnabled()) {
                    // Reached only when no ad is cached. Initialization starts only after the
                    // consent helper reports ready; otherwise nothing loads on this pass.
                    if (ConsentManager.lock.getHelper(this.app).isReady()) {
                        MobileAdsLauncher.initializeWithCallback(this.app, new InitCallback(7));
                    }

                }
            }
        }
    }

}

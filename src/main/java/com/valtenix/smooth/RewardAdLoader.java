package com.valtenix.smooth;

import dramerex.ab0;
import dramerex.bc_2;
import dramerex.by2;
import dramerex.db0;
import dramerex.e71;
import dramerex.gj0;
import dramerex.gu0;
import dramerex.hb1;
import dramerex.jm_2;
import dramerex.of1;
import dramerex.oy2;
import dramerex.qv;
import dramerex.qw2;
import dramerex.rg0;
import dramerex.ty2;
import dramerex.v80;
import dramerex.vr2;
import dramerex.wx2;
import dramerex.z2_2;

import android.os.Bundle;

import app.core.o8_2;
import app.core.z3_2;

import ci.a0_2;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Starts the rewarded and rewarded-interstitial loads independently. Each starts only when its ad
 * is absent and no load is in flight. autoShow is handed to each callback.
 */
public final class RewardAdLoader implements oi.a_2 {
    public final boolean autoShow;
    public final RewardAdManager manager;

    public RewardAdLoader(RewardAdManager manager, boolean autoShow) {
        this.manager = manager;
        this.autoShow = autoShow;

    }

    @Override
    public final Object invoke() {
        RewardAdManager manager = this.manager;
        sc.b_2 rewardedAd = manager.rewardedAd;
        b.a_2 binding = b.w_2.l;
        boolean autoShow = this.autoShow;

        // The flag is set before the asynchronous load starts, so a repeat invoke before
        // completion does not issue a duplicate request. RewardAdLoadFailure clears it on failure.
        if (rewardedAd == null && !manager.isLoadingRewarded) {
            manager.isLoadingRewarded = true;

            // Fresh empty collections are built per request, so the two requests never share
            // mutable containers.
            LinkedHashSet firstSet = new LinkedHashSet<>();
            LinkedHashMap firstMap = new LinkedHashMap<>();
            Bundle bundle = new Bundle();
            HashSet secondSet = new HashSet<>();
            HashSet thirdSet = new HashSet<>();
            LinkedHashMap secondMap = new LinkedHashMap<>();
            // The ad unit string passes through to the request unchanged.
            jc.h_2 request = new jc.h_2("YOUR_REWARDED_AD_UNIT_ID", firstSet, null, firstMap, bundle, secondSet, thirdSet, secondMap, null);
            // Callback kind 0 marks the rewarded path; the interstitial block uses 1.
            RewardAdCallback callback = new RewardAdCallback(manager, autoShow, 0);
            by2.d.getClass();
            z3_2.a.getClass();
            of1 scope = (of1) ((db0) gu0.a()).h3.get();
            db0 component = (db0) gu0.a();
            qw2 format = qw2.REWARDED;
            Boolean flag = Boolean.FALSE;
            hb1 empty = o8_2.a;
            z2_2 emptyTriple = new z2_2(empty, empty, empty);
            gj0 tripleProvider = new gj0(emptyTriple);
            db0 graph = component.c;
            qv qvFactory = new qv(graph.u0, 22);
            gj0 qvProvider = new gj0(qvFactory);
            hb1 formatFactory = hb1.a(format);
            hb1 flagFactory = hb1.a(flag);
            hb1 requestFactory = hb1.a(request);
            v80 requestWrapper = new v80(requestFactory);
            hb1 secondFlagFactory = hb1.a(flag);
            // This provider wiring is identical in both blocks except for the format constant.
            // Change both together, or one format will load differently.
            e71 requestConfigFactory = new e71(graph.M0, formatFactory, requestWrapper, qvProvider, secondFlagFactory, graph.h, graph.t, empty);
            gj0 requestConfigProvider = new gj0(requestConfigFactory);
            hb1 secondRequestFactory = hb1.a(request);
            gj0 bindingProvider = new gj0(binding);
            rg0 sharedDependency = graph.u;
            bc_2 bindingFactory = new bc_2(sharedDependency, bindingProvider, 8);
            gj0 bindingFactoryProvider = new gj0(bindingFactory);
            jm_2 loadFactory = new jm_2(graph.S3, sharedDependency, tripleProvider, graph.t, graph.G, qvProvider, formatFactory, graph.d, flagFactory, requestConfigProvider, secondRequestFactory, graph.U3, bindingFactoryProvider, graph.b0, 7);
            vr2 loadRequest = (vr2) new gj0(loadFactory).get();
            // Launched on the SDK scope, so invoke returns before the load finishes.
            scope.a((oi.b_2) new wx2(loadRequest, callback, null));
        }

        // Not an else-branch: a single call can start both loads.
        if (manager.rewardedInterstitialAd == null && !manager.isLoadingInterstitial) {
            manager.isLoadingInterstitial = true;

            LinkedHashSet firstSet = new LinkedHashSet<>();
            LinkedHashMap firstMap = new LinkedHashMap<>();
            Bundle bundle = new Bundle();
            HashSet secondSet = new HashSet<>();
            HashSet thirdSet = new HashSet<>();
            LinkedHashMap secondMap = new LinkedHashMap<>();
            jc.h_2 request = new jc.h_2("YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID", firstSet, null, firstMap, bundle, secondSet, thirdSet, secondMap, null);
            RewardAdCallback callback = new RewardAdCallback(manager, autoShow, 1);
            ty2.d.getClass();
            z3_2.a.getClass();
            of1 scope = (of1) ((db0) gu0.a()).h3.get();
            db0 component = (db0) gu0.a();
            qw2 format = qw2.REWARDED_INTERSTITIAL;
            Boolean flag = Boolean.FALSE;
            hb1 empty = o8_2.a;
            z2_2 emptyTriple = new z2_2(empty, empty, empty);
            gj0 tripleProvider = new gj0(emptyTriple);
            db0 graph = component.c;
            qv qvFactory = new qv(graph.u0, 22);
            gj0 qvProvider = new gj0(qvFactory);
            hb1 formatFactory = hb1.a(format);
            hb1 flagFactory = hb1.a(flag);
            hb1 requestFactory = hb1.a(request);
            v80 requestWrapper = new v80(requestFactory);
            hb1 secondFlagFactory = hb1.a(flag);
            e71 requestConfigFactory = new e71(graph.M0, formatFactory, requestWrapper, qvProvider, secondFlagFactory, graph.h, graph.t, empty);
            gj0 requestConfigProvider = new gj0(requestConfigFactory);
            hb1 secondRequestFactory = hb1.a(request);
            gj0 bindingProvider = new gj0(binding);
            rg0 sharedDependency = graph.u;
            bc_2 bindingFactory = new bc_2(sharedDependency, bindingProvider, 8);
            gj0 bindingFactoryProvider = new gj0(bindingFactory);
            jm_2 loadFactory = new jm_2(graph.S3, sharedDependency, tripleProvider, graph.t, graph.G, qvProvider, formatFactory, graph.d, flagFactory, requestConfigProvider, secondRequestFactory, graph.U3, bindingFactoryProvider, graph.b0, 7);
            vr2 loadRequest = (vr2) new gj0(loadFactory).get();
            // Differs from the rewarded block only in the launched task type, the format, the unit
            // string and callback kind 1.
            scope.a((oi.b_2) new oy2(loadRequest, callback, null));
        }

        return a0_2.a;
    }
}

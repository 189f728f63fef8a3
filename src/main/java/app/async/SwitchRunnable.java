/*
 * Packs the arguments of one of several deferred jobs into five untyped slots plus a kind number,
 * and run() switches on the kind to cast the slots back and carry out that job. Each typed
 * constructor fixes its kind and its own slot layout, which must match the casts in the matching
 * case; kinds 0, 4 and 6 have no typed constructor and come through the general one. The jobs
 * answer measurement requests into a waiting reference or a callback, launch an ad activity,
 * finish a WebView request with a cancellation or timeout failure, apply a consent-info update,
 * and record a media browser subscription.
 */
package app.async;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.media.MediaBrowserServiceCompat;

import ads.events.FullScreenAdListener;
import app.db.adapter.MultiHolder;
import browser.BrowserBinder;
import callbacks.ClientCallbacks;
import com.dalravik.sourceengine.SourceException;
import com.google.android.gms.internal.consent_sdk.h6_2;
import com.google.android.gms.internal.measurement.j7;
import com.google.android.gms.internal.measurement.sc_2;
import com.google.android.gms.measurement.internal.zzr;
import connection.ClientConnection;
import consent.PrivacyOptionsStatus;
import consent.UpdateFailureListener;
import consent.UpdateSuccessListener;
import intents.IntentFactory;
import outcome.Outcome;
import pairs.ValuePair;
import request.ConsentRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class SwitchRunnable implements Runnable {
    /**
     * Selects the case in run(): 0 to 6 have their own cases, and every other value, including the
     * 7 set by the browser constructor, falls to the subscription case.
     */
    public final int kind;
    /**
     * Slots whose meaning depends on kind; a slot holding the wrong type for its case fails with
     * ClassCastException only when run() executes.
     */
    public final Object target;
    public final Object context;
    public final Object payload;
    public final Object extra;
    public final Object tag;

    /**
     * General form for any kind; the caller must put each argument in the slot the matching case
     * reads, since nothing here checks the layout.
     */
    public SwitchRunnable(Object target, Object context, Object payload, Object extra, Object tag, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
        this.payload = payload;
        this.extra = extra;
        this.tag = tag;
    }
    /**
     * Kind 2: the property name goes to target, origin to tag, app info to context, the callback
     * to payload and the client to extra.
     */
    public SwitchRunnable(MeasurementClient client, String origin, String propertyName, zzr appInfo, j7 callback) {
        this.kind = 2;
        this.tag = origin;
        this.target = propertyName;
        this.context = appInfo;
        this.payload = callback;
        this.extra = client;
    }

    /**
     * Kind 1: the AtomicReference both receives the result list and serves as the monitor that a
     * waiting caller is notified on.
     */
    public SwitchRunnable(MeasurementClient client, AtomicReference properties, String origin, String propertyName, zzr appInfo) {
        this.kind = 1;
        this.target = properties;
        this.tag = origin;
        this.payload = propertyName;
        this.context = appInfo;
        this.extra = client;
    }
    /**
     * Kind 3: the listener, activity, destination id, title and extras map feed the intent built
     * and started in case 3.
     */
    public SwitchRunnable(FullScreenAdListener adlistener, Activity context, String destId, String titleName, Map extrasMap) {
        this.kind = 3;
        this.target = adlistener;
        this.context = context;
        this.tag = destId;
        this.payload = titleName;
        this.extra = extrasMap;
    }
    /**
     * Kind 5 keeps the request text in tag and the continuation in extra; case 4 reads a different
     * layout (throwable in target, flag in context, holder in payload, WebView in extra,
     * continuation in tag), so a kind 4 job must be built with the general constructor in that
     * order.
     */
    public SwitchRunnable(String request, AtomicBoolean done, MultiHolder holder, WebView webView, kotlinx.coroutines.n_2 continuation) {
        this.kind = 5;
        this.tag = request;
        this.target = done;
        this.context = holder;
        this.payload = webView;
        this.extra = continuation;
    }
    /**
     * Kind 7: the service binder goes to extra, callbacks to target, parent id to tag, the
     * callback binder to context and paging options to payload.
     */
    public SwitchRunnable(BrowserBinder serviceImpl, ClientCallbacks callbacks, String parentId, IBinder callbackBinder, Bundle options) {
        this.kind = 7;
        this.extra = serviceImpl;
        this.target = callbacks;
        this.tag = parentId;
        this.context = callbackBinder;
        this.payload = options;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ImportState importState = (ImportState) this.extra;
                AppMeasurementManager manager = ((MeasurementBinder) this.target).manager;
                // The manager is prepared before the trigger URIs are read from the payload Bundle
                // and app info.
                manager.prepare();
                zzr appInfo = (zzr) this.context;
                List triggerUris = manager.getTriggerUris((Bundle) this.payload, appInfo);
                try {
                    // A RemoteException while handing the list back is reported with the tag as
                    // context and ends the job; nothing is retried.
                    importState.sendTriggerUris(triggerUris);
                    return;
                } catch (RemoteException callbackError) {
                    manager.getLogger().errorLog.report((String) this.tag, callbackError, "Failed to return trigger URIs for app");
                    return;
                }
            case 1:
                AtomicReference properties = (AtomicReference) this.target;
                // Holding the reference's monitor for the whole query lets the finally block call
                // notify(), which needs that monitor.
                synchronized (properties) {
                    try {
                        MeasurementClient client = (MeasurementClient) this.extra;
                        MeasurementService service = client.service;
                        // With no connected service the caller gets an empty list instead of null,
                        // so a waiter always wakes to a usable value.
                        if (service == null) {
                            LogWriter logger = ((LogRegistry) client.registry).logger;
                            LogRegistry.ensureInitialized(logger);
                            logger.errorLog.log("(legacy) Failed to get conditional properties; not connected to service", null, (String) this.tag, (String) this.payload);
                            properties.set(Collections.EMPTY_LIST);
                        } else {
                            if (TextUtils.isEmpty(null)) {
                                properties.set(service.getConditionalProperties((String) this.tag, (String) this.payload, (zzr) this.context));
                            } else {
                                properties.set(service.getConditionalPropertiesForApp(null, (String) this.tag, (String) this.payload));
                            }
                            // Marks the service as used only after a successful query.
                            client.markServiceUsed();
                        }
                    } catch (RemoteException remoteError) {
                        LogWriter errorLogger = ((LogRegistry) ((MeasurementClient) this.extra).registry).logger;
                        LogRegistry.ensureInitialized(errorLogger);
                        // A remote failure also leaves an empty list in the reference.
                        errorLogger.errorLog.log("(legacy) Failed to get conditional properties; remote exception", null, (String) this.tag, remoteError);
                        ((AtomicReference) this.target).set(Collections.EMPTY_LIST);
                    } finally {
                        // Waiting callers are woken on every path
                        ((AtomicReference) this.target).notify();
                    }
                }
                return;
            case 2:
                j7 callback = (j7) this.payload;
                String propertyName = (String) this.target;
                String origin = (String) this.tag;
                MeasurementClient propertiesClient = (MeasurementClient) this.extra;
                // Starts empty so that the finally block delivers an empty list on the
                // not-connected and RemoteException paths.
                ArrayList bundles = new ArrayList();
                try {
                    MeasurementService remoteService = propertiesClient.service;
                    if (remoteService == null) {
                        LogRegistry registry = (LogRegistry) propertiesClient.registry;
                        LogWriter notConnectedLogger = registry.logger;
                        LogRegistry.ensureInitialized(notConnectedLogger);
                        notConnectedLogger.errorLog.report(origin, propertyName, "Failed to get conditional properties; not connected to service");
                    } else {
                        bundles = MeasurementUtils.toBundleList(remoteService.getConditionalProperties(origin, propertyName, (zzr) this.context));
                        propertiesClient.markServiceUsed();
                    }
                } catch (RemoteException remoteFailure) {
                    LogWriter failureLogger = ((LogRegistry) propertiesClient.registry).logger;
                    LogRegistry.ensureInitialized(failureLogger);
                    failureLogger.errorLog.log("Failed to get conditional properties; remote exception", origin, propertyName, remoteFailure);
                } finally {
                    MeasurementUtils utils = ((LogRegistry) propertiesClient.registry).utils;
                    LogRegistry.ensureActive(utils);
                    // Delivery sits in finally, so the callback is answered exactly once whether
                    // the query succeeded, found no service or threw RemoteException.
                    utils.deliverList(callback, bundles);
                }
                return;
            case 3:
                Activity activity = (Activity) this.context;
                ((FullScreenAdListener) this.target).host.onLaunch();
                Intent intent = IntentFactory.buildIntent((String) this.tag, (String) this.payload, (Map) this.extra);
                // Request code 0 is what the activity's result callback will receive for this
                // launch.
                activity.startActivityForResult(intent, 0);
                return;
            case 4:
                Throwable cause = (Throwable) this.target;
                // A null cause means the request was cancelled, so a CancellationException with
                // the message "WebView request cancelled" stands in for the failure.
                Object failure = androidx.work.impl.v_2.j(cause == null ? new CancellationException("WebView request cancelled") : cause);
                // The shared AtomicBoolean passed to finish lets the cancellation and timeout
                // paths share completion handling for the same request.
                WebViewRequests.finish((AtomicBoolean) this.context, (MultiHolder) this.payload, (WebView) this.extra, (kotlinx.coroutines.n_2) this.tag, Outcome.constructor_impl(failure));
                return;
            case 5:
                // The request text is appended to the message; a request "load" gives "WebView
                // request timeout: load".
                SourceException timeoutError = new SourceException("WebView request timeout: " + (String) this.tag, null, 2, null);
                // Uses the kind 5 slot layout, which differs from case 4's.
                WebViewRequests.finish((AtomicBoolean) this.target, (MultiHolder) this.context, (WebView) this.payload, (kotlinx.coroutines.n_2) this.extra, Outcome.constructor_impl(androidx.work.impl.v_2.j(timeoutError)));
                return;
            case 6:
                com.google.android.gms.internal.consent_sdk.b_2 consentManager = (com.google.android.gms.internal.consent_sdk.b_2) this.target;
                Activity hostActivity = (Activity) this.context;
                ConsentRequest consentRequest = (ConsentRequest) this.payload;
                UpdateSuccessListener successListener = (UpdateSuccessListener) this.extra;
                UpdateFailureListener failureListener = (UpdateFailureListener) this.tag;
                try {
                    sc_2 debugSettings = (sc_2) consentRequest.settings;
                    // The branch runs when no settings object is attached or its flag is false.
                    if (debugSettings == null || !debugSettings.a) {
                        com.google.android.gms.internal.consent_sdk.b0_2.a((Application) consentManager.a);
                    }
                    com.google.firebase.messaging.u_2 resolver = (com.google.firebase.messaging.u_2) consentManager.g;
                    androidx.appcompat.widget.z_2 consentResult = resolver.T(consentManager.f(((com.google.android.gms.internal.consent_sdk.r_2) consentManager.f).a(hostActivity, consentRequest)));
                    com.google.android.gms.internal.consent_sdk.f_2 store = (com.google.android.gms.internal.consent_sdk.f_2) consentManager.d;
                    int consentStatus = consentResult.a;
                    // The consent status int and the requirement status enum name are stored under
                    // separate keys, each written with its own edit and commit.
                    store.b.edit().putInt("consent_status", consentStatus).commit();
                    PrivacyOptionsStatus requirementStatus = (PrivacyOptionsStatus) consentResult.b_4;
                    store.b.edit().putString("privacy_options_requirement_status", requirementStatus.name()).commit();
                    com.google.android.gms.internal.consent_sdk.m_2 statusHolder = (com.google.android.gms.internal.consent_sdk.m_2) consentManager.e;
                    Object formStatus = consentResult.c;
                    // The form status from the same result is placed in the status holder after
                    // both values are stored.
                    statusHolder.c.set((com.google.android.gms.internal.consent_sdk.n_2) formStatus);
                    com.google.android.gms.internal.consent_sdk.a0_2 events = (com.google.android.gms.internal.consent_sdk.a0_2) consentManager.i;
                    // The success listener is handed the result on the manager's executor, not on
                    // the thread running this job.
                    events.a((Queue) events.f.get(), 8, 9, null);
                    ((com.google.android.gms.internal.consent_sdk.r0_2) consentManager.h).a.execute(new Container(consentManager, 17, successListener, consentResult));
                    return;
                } catch (com.google.android.gms.internal.consent_sdk.o1_2 updateError) {
                    com.google.android.gms.internal.consent_sdk.a0_2 events = (com.google.android.gms.internal.consent_sdk.a0_2) consentManager.i;
                    // The logged text joins the error's message and cause for this error type.
                    events.a((Queue) events.f.get(), 8, 9, "RequestConsentUpdate exception. Error: " + updateError.getMessage() + ", cause: " + updateError.getCause());
                    // The failure listener is notified by posting to the manager's Handler, with
                    // the original error and tag 0.
                    h6_2 failureTask = new h6_2(failureListener, updateError, 0);
                    ((Handler) consentManager.b).post(failureTask);
                    return;
                } catch (RuntimeException runtimeError) {
                    com.google.android.gms.internal.consent_sdk.a0_2 events = (com.google.android.gms.internal.consent_sdk.a0_2) consentManager.i;
                    events.a((Queue) events.f.get(), 8, 9, "RequestConsentUpdate RuntimeException. " + runtimeError.getMessage());
                    // Any other RuntimeException is turned into the consent error type with code 1
                    // and the full stack trace text, and posted with tag 1, so the failure
                    // listener only ever receives that one error type.
                    String details = "Caught exception when trying to request consent info update: ".concat(String.valueOf(Log.getStackTraceString(runtimeError)));
                    com.google.android.gms.internal.consent_sdk.o1_2 wrappedError = new com.google.android.gms.internal.consent_sdk.o1_2(1, details);
                    h6_2 failureTask = new h6_2(failureListener, wrappedError, 1);
                    ((Handler) consentManager.b).post(failureTask);
                    return;
                }
            default:
                // The client is identified by its messenger's binder, which keys the service's
                // connection map.
                IBinder binder = ((Messenger) ((ClientCallbacks) this.target).messenger).getBinder();
                BrowserBinder serviceImpl = (BrowserBinder) this.extra;
                ClientConnection record = (ClientConnection) ((MediaBrowserServiceCompat) serviceImpl.service).e.get(binder);
                // A binder with no connection record ends the job without registering anything.
                if (record == null) {
                    return;
                }
                MediaBrowserServiceCompat browserService = (MediaBrowserServiceCompat) serviceImpl.service;
                HashMap subscriptions = record.subscriptions;
                String parentId = (String) this.tag;
                // Subscriptions are kept per parent id as a list of (callback binder, options)
                // pairs; a parent id seen for the first time gets a new list.
                List list = (List) subscriptions.get(parentId);
                if (list == null) {
                    list = new ArrayList();
                }
                Iterator iterator = list.iterator();
                IBinder callbackBinder = (IBinder) this.context;
                Bundle options = (Bundle) this.payload;
                while (iterator.hasNext()) {
                    ValuePair entry = (ValuePair) iterator.next();
                    // Entries match on binder identity, not equals().
                    if (callbackBinder == entry.first) {
                        Bundle entryOptions = (Bundle) entry.second;
                        // Already subscribed with the same paging options
                        if (options == entryOptions || (options == null
                                ? entryOptions.getInt("android.media.browse.extra.PAGE", -1) == -1
                                && entryOptions.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
                                : entryOptions == null
                                ? options.getInt("android.media.browse.extra.PAGE", -1) == -1
                                && options.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
                                : options.getInt("android.media.browse.extra.PAGE", -1)
                                == entryOptions.getInt("android.media.browse.extra.PAGE", -1)
                                && options.getInt("android.media.browse.extra.PAGE_SIZE", -1)
                                == entryOptions.getInt("android.media.browse.extra.PAGE_SIZE", -1))) {
                            return;
                        }
                    }
                }
                // The pair is recorded before the put, and the put is needed because the list may
                // be the new one created above.
                list.add(new ValuePair(callbackBinder, options));
                subscriptions.put(parentId, list);
                // Both branches make the same call whatever the options are.
                if (options == null) {
                    browserService.b();
                } else {
                    browserService.b();
                }
                StringBuilder builder = new StringBuilder();
                builder.append("onLoadChildren must call detach() or sendResult() before returning for package=");
                builder.append(record.packageName);
                builder.append(" id=");
                builder.append(parentId);
                // The subscription stays recorded in the map when this exception is thrown, and
                // the message names the client's package and the parent id.
                throw new IllegalStateException(builder.toString());
        }
    }
}

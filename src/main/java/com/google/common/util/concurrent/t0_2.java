/*
 * Packs many unrelated deferred jobs into one immutable Runnable. The int field picks the job that
 * run() performs, and the two Object fields carry the receiver and the argument, cast to whatever
 * types that job expects. Many jobs serve the in-app measurement runtime: startup, consent,
 * session id, screen reporting and service reconnection. Others drive a generic service-binding
 * manager, billing-client timeouts and text-field listener cleanup. The typed constructors fix the
 * kind and reject a null owner, while the general constructors accept any pairing, so a mismatch
 * only shows up as a ClassCastException when run() executes.
 */
package com.google.common.util.concurrent;

import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.widget.t1_2;
import androidx.appcompat.widget.w2_2;

import checks.Checks;

import compat.ReceiverCompat;

import futures.FailureAccessFuture;

import helpers.Holder;
import helpers.ToStringBuilder;

import holders.ServiceHolder;

import measurement.AppIdResolver;
import measurement.AppIdentity;
import measurement.ClientTask;
import measurement.ConsentSendTask;
import measurement.ConsentState;
import measurement.ConsentType;
import measurement.ConsentValue;
import measurement.DelayedRunnable;
import measurement.DmaConsent;
import measurement.EventInterceptor;
import measurement.EventRecorder;
import measurement.Flags;
import measurement.HealthMonitor;
import measurement.InitParams;
import measurement.InstallReferrerConnection;
import measurement.LifecycleMonitor;
import measurement.LocalStore;
import measurement.LogChannel;
import measurement.MeasurementConfig;
import measurement.MeasurementJobHandler;
import measurement.MeasurementLog;
import measurement.MeasurementPrefs;
import measurement.MeasurementRuntime;
import measurement.MeasurementUtils;
import measurement.RecorderTask;
import measurement.RemoteMeasurement;
import measurement.SafeValue;
import measurement.ScreenInfo;
import measurement.ServiceBinder;
import measurement.ServiceClient;
import measurement.ServiceConnectionHandler;
import measurement.ServiceCore;
import measurement.SessionTracker;
import measurement.TcfPreferenceListener;
import measurement.UploadScheduler;
import measurement.WorkerComponent;
import measurement.WorkerScheduler;

import owners.OwnerRef;

import remote.RemoteService;
import remote.RemoteServiceProxy;

import serviceconn.BinderConverter;
import serviceconn.DeathHandler;
import serviceconn.ServiceCallback;
import serviceconn.ServiceConnectionManager;
import serviceconn.ServiceListener;

import threads.ThreadChecks;

import workdelay.PendingWorkTracker;

import workmodel.WorkRecord;

import wrappers.InstantAppCheck;
import wrappers.PackageWrappers;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.measurement.f5_2;
import com.google.android.gms.internal.measurement.j7;
import com.google.android.gms.internal.measurement.sa_2;
import com.google.android.gms.internal.measurement.w6_2;
import com.google.android.gms.internal.measurement.x6_2;
import com.google.android.gms.internal.measurement.z6_2;
import com.google.android.gms.internal.measurement.zzdb;
import com.google.android.gms.internal.play_billing.b4_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzoh;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.measurement.internal.zzw;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 根据 {@code a} 的值在 run() 中执行不同任务的 Runnable。
 */
public final class t0_2 implements Runnable {
    /**
     * Selects the branch of run(). Values 0 through 28 map to explicit cases, and any other value,
     * including a negative one, falls to the default branch. toString() treats only kind 0
     * specially.
     */
    public final int a;
    /**
     * Primary operand of the selected branch, such as a future, connection, result, consent or
     * widget. Its real type depends on the kind stored in a.
     */
    public final Object b;
    /**
     * Secondary operand, usually the callback, task or owning component the branch acts on. The
     * typed constructors put the owner here, after a null check.
     */
    public final Object c;

    /**
     * General constructor that stores kind and operands without any check. The caller must supply
     * objects that match the casts made by the chosen branch of run().
     */
    public t0_2(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    /**
     * Adds the runnable to the service core's queue and then asks the core to process its pending
     * tasks. ensureInitialized runs before the worker-thread check, and the add comes before
     * processPendingTasks so that the new runnable is already in the list the core works through.
     */
    private final void a() {
        ServiceCore service = (ServiceCore) b;
        service.ensureInitialized();
        service.getScheduler().checkOnWorkerThread();
        // The list is created lazily. A null list means nothing has been queued on this service
        // yet, so the first task allocates it.
        if (service.pendingTasks == null) {
            service.pendingTasks = new ArrayList<>();
        }

        service.pendingTasks.add((Runnable) c);
        service.processPendingTasks();
    }

    /**
     * Removes the view held for the window manager stored in the holder, then clears the holder's
     * next link. The parent check skips a view that is not attached. Any RuntimeException from
     * removeView is swallowed, so the link is cleared whether or not removal succeeded.
     */
    private final void b() {
        Holder holder = (Holder) b;
        View view = (View) c;

        try {
            if (view.getParent() != null) {
                ((WindowManager) holder.value).removeView(view);
            }
        } catch (RuntimeException ignored) {
        }

        holder.next = null;
    }

    /**
     * Runs a task against a bound service and binds first when needed. There are three states.
     * When it is not bound and not binding, the task is queued, a connection is created, the
     * binding flag is set and bindService is called. When a bind is in flight, the task is only
     * queued. When it is bound, the task runs at once on the caller's thread. Queued tasks are
     * drained by the connected callback in kind 19.
     */
    private final void c() {
        ServiceConnectionManager manager = (ServiceConnectionManager) b;
        Runnable task = (Runnable) c;
        // A null service with no bind in flight means no connection exists yet, so this call is
        // the one that starts binding.
        if ((IInterface) manager.service == null && !manager.binding) {
            Log.isLoggable("ServiceConnMgrImpl", 4);
            ArrayList pending = (ArrayList) manager.pendingTasks;
            synchronized (pending) {
                pending.add(task);
            }

            // The connection and the binding flag are stored before bindService is attempted.
            // Concurrent callers therefore already take the queue-only path while the bind is
            // pending.
            androidx.room.t_2 connection = new androidx.room.t_2(manager);
            manager.connection = connection;
            manager.binding = true;
            // A false return from bindService means no connection will be delivered. The flag is
            // reset, and every queued task, including the one just added, is dropped rather than
            // left waiting forever.
            if (!((Context) manager.context).bindService((Intent) manager.intent, connection, 65)) {
                Log.isLoggable("ServiceConnMgrImpl", 4);
                manager.binding = false;
                ArrayList pendingToClear = (ArrayList) manager.pendingTasks;
                synchronized (pendingToClear) {
                    pendingToClear.clear();
                    return;
                }
            }
            return;
        }

        // A bind is already in progress. The task waits in the queue until the connection callback
        // drains it.
        if (manager.binding) {
            Log.isLoggable("ServiceConnMgrImpl", 4);
            ArrayList pending = (ArrayList) manager.pendingTasks;
            synchronized (pending) {
                pending.add(task);
                return;
            }
        }

        // Reached only with a live service and no bind in progress, so the task runs synchronously
        // on the current thread.
        task.run();
    }

    /**
     * Connection callback for the manager. It converts the binder to its interface, links the
     * death recipient, clears the binding flag, and runs every queued task in insertion order
     * while holding the queue's lock, then empties the queue. Tasks therefore run on the thread
     * that delivers the callback, and other threads adding through kind 18 block until the drain
     * ends.
     */
    private final void d() {
        androidx.room.t_2 connection = (androidx.room.t_2) b;
        ServiceConnectionManager manager = (ServiceConnectionManager) connection.b;
        // The service reference is set before binding is cleared, so from this point kind 18 sees
        // a live service and runs new tasks directly instead of queueing them.
        manager.service = (IInterface) ((BinderConverter) manager.binderConverter).asInterface((IBinder) c);
        for (ServiceListener listener : (CopyOnWriteArrayList<ServiceListener>) (CopyOnWriteArrayList) manager.listeners) {
            listener.getClass();
        }

        Log.isLoggable("ServiceConnMgrImpl", 4);

        // A RemoteException from linkToDeath, thrown when the remote process has already died, is
        // ignored. The binding flag is still cleared and the queued tasks still run afterwards.
        try {
            IInterface service = (IInterface) manager.service;
            service.asBinder().linkToDeath((DeathHandler) manager.deathRecipient, 0);
        } catch (RemoteException ignored) {
        }

        ServiceConnectionManager connectedManager = (ServiceConnectionManager) connection.b;
        connectedManager.binding = false;
        // Iterating and clearing under the same lock that kind 18 takes when it queues keeps a
        // task from being added between the run loop and clear() and then silently lost.
        synchronized ((ArrayList) connectedManager.pendingTasks) {
            for (Runnable runnable : (ArrayList<Runnable>) connectedManager.pendingTasks) {
                runnable.run();
            }

            ((ArrayList) connectedManager.pendingTasks).clear();
        }
    }

    /**
     * Sends the bundle, together with the listener's callback binder, to the bound remote service
     * in one transaction. It does nothing when no service is bound, and a RemoteException during
     * the call is ignored.
     */
    private final void e() {
        Bundle bundle = (Bundle) c;
        ServiceListener listener = (ServiceListener) b;

        try {
            RemoteService remoteService = (RemoteService) (IInterface) listener.manager.service;
            if (remoteService != null) {
                ServiceCallback callback = listener.callback;
                com.google.android.gms.internal.common.a_2 proxy = (RemoteServiceProxy) remoteService;
                Parcel parcel = proxy.I0();
                int marker = com.google.android.gms.internal.playcore_hsdp.a_2.a;
                // 写入非空标记后再写入 Bundle
                parcel.writeInt(1);
                bundle.writeToParcel(parcel, 0);
                // A null callback is written as an explicit null binder, so the parcel layout is
                // the same whether or not a callback is present.
                if (callback == null) {
                    parcel.writeStrongBinder(null);
                } else {
                    parcel.writeStrongBinder(callback);
                }

                proxy.J0(parcel, 4);
            }
        } catch (RemoteException ignored) {
        }
    }

    /**
     * Wraps the single work record in a one-element array, because schedule takes an array, and
     * passes it to the tracker's scheduler.
     */
    private final void f() {
        androidx.work.l logger = androidx.work.l.b();
        int tagId = PendingWorkTracker.TAG_ID;
        WorkRecord[] records = {(WorkRecord) b};
        logger.getClass();
        ((PendingWorkTracker) c).scheduler.schedule(records);
    }

    /**
     * Timeout fallback for an asynchronous billing request. It records the timeout reason and the
     * shared timeout result with the client, then completes the listener with that same result and
     * an empty list, so the caller still receives a response.
     */
    private final void g() {
        b4_2 reason = b4_2.EXECUTE_ASYNC_TIMEOUT;
        com.android.billingclient.api.i_2 result = com.android.billingclient.api.i0_2.i;
        ((com.android.billingclient.api.d_2) b).A(reason, 9, result);
        com.google.android.gms.internal.play_billing.s_2 emptyList = com.google.android.gms.internal.play_billing.s_2.zzk();
        ((com.android.billingclient.api.p_2) c).a(result, emptyList);
    }

    /**
     * Delivers a result to the client's purchases-updated listener with a null purchase list. When
     * no listener is registered, the result is dropped after a logging check.
     */
    private final void h() {
        com.android.billingclient.api.d_2 client = (com.android.billingclient.api.d_2) b;
        com.android.billingclient.api.i_2 result = (com.android.billingclient.api.i_2) c;
        if (client.f.b != null) {
            client.f.b.onPurchasesUpdated(result, null);
            return;
        }

        int marker = com.google.android.gms.internal.play_billing.r_2.a;
        Log.isLoggable("BillingClient", 5);
    }

    /**
     * Cancels a future that is still pending, with interruption, and then runs the optional
     * timeout action. A future that has already completed or been cancelled is left alone and the
     * action is skipped. The action therefore runs only when the future was still pending at this
     * check, and a null action is simply skipped.
     */
    private final void i() {
        Future future = (Future) b;
        if (!future.isDone() && !future.isCancelled()) {
            future.cancel(true);
            int marker = com.google.android.gms.internal.play_billing.r_2.a;
            Log.isLoggable("BillingClient", 5);
            Runnable onTimeout = (Runnable) c;
            if (onTimeout != null) {
                onTimeout.run();
            }
        }
    }

    /**
     * Timeout fallback for a product-details request. It reports the timeout to the client and
     * then answers the listener with the timeout result and a details object built from two empty
     * lists.
     */
    private final void j() {
        b4_2 reason = b4_2.EXECUTE_ASYNC_TIMEOUT;
        com.android.billingclient.api.i_2 result = com.android.billingclient.api.i0_2.i;
        ((com.android.billingclient.api.d_2) b).A(reason, 7, result);
        com.android.billingclient.api.t_2 details = new com.android.billingclient.api.t_2(com.google.android.gms.internal.play_billing.s_2.zzk(),
                com.google.android.gms.internal.play_billing.s_2.zzk());
        ((com.android.billingclient.api.n_2) c).onProductDetailsResponse(result, details);
    }

    /**
     * Removes the delegate owner's watcher from the edit text before calling e(true) on that
     * owner, so the watcher is detached first.
     */
    private final void k() {
        com.google.android.material.textfield.b_2 delegate = (com.google.android.material.textfield.b_2) c;
        w2_2 watcher = ((com.google.android.material.textfield.e_2) delegate.b).e;
        ((EditText) b).removeTextChangedListener(watcher);
        ((com.google.android.material.textfield.e_2) delegate.b).e(true);
    }

    /**
     * Reads the popup state once and passes the same value both to h() and to field j of the
     * owner. Both therefore see one snapshot, even if the popup changes in between.
     */
    private final void l() {
        boolean popupShowing = ((AutoCompleteTextView) b).isPopupShowing();
        com.google.android.material.textfield.h_2 delegate = (com.google.android.material.textfield.h_2) c;
        ((com.google.android.material.textfield.m_2) delegate.b).h(popupShowing);
        ((com.google.android.material.textfield.m_2) delegate.b).j = popupShowing;
    }

    /**
     * Detaches the owner's watcher from the auto-complete view. The default branch of run() does
     * the equivalent for a plain edit text.
     */
    private final void m() {
        com.google.android.material.textfield.h_2 watcher = ((com.google.android.material.textfield.m_2) ((com.google.android.material.textfield.b_2) c).b).e;
        ((AutoCompleteTextView) b).removeTextChangedListener(watcher);
    }

    /**
     * Dispatches on a. Kinds 15 and 17 to 28 delegate to the private helpers above, and the other
     * kinds are handled inline. Any kind outside 0 to 28 reaches the default listener-removal
     * branch.
     */
    @Override
    public final void run() {
        switch (a) {
            case 0:
                {
                    // Completes a callback from a finished future. A future that can report its
                    // failure directly is checked first, which avoids the exception path.
                    // Otherwise the value is read through v0_2.c. An ExecutionException is
                    // unwrapped to its cause, and other RuntimeExceptions or Errors go to
                    // onFailure unchanged.
                    ListenableFuture future = (ListenableFuture) b;
                    s0_2 callback = (s0_2) c;
                    if (future instanceof FailureAccessFuture) {
                        Throwable failure = ((FailureAccessFuture) future).tryGetFailure();
                        // A null failure means no failure was reported, so control falls through
                        // to the normal value read.
                        if (failure != null) {
                            callback.onFailure(failure);
                            return;
                        }
                    }

                    Object value;
                    try {
                        value = v0_2.c(future);
                    } catch (ExecutionException e) {
                        callback.onFailure(e.getCause());
                        return;
                    } catch (RuntimeException | Error e) {
                        callback.onFailure(e);
                        return;
                    }

                    // onSuccess is called outside the try block. An exception thrown by the
                    // callback itself therefore propagates to the caller instead of being reported
                    // back through onFailure.
                    callback.onSuccess_2(value);
                    return;
                }
            // Runs the task, then calls a() on the owner in finally while holding the lock on its
            // d field. That step happens even when the task throws, and the exception still
            // propagates afterwards.
            case 1:
                try {
                    ((Runnable) c).run();
                } finally {
                    synchronized (((androidx.room.x0_2) b).d) {
                        ((androidx.room.x0_2) b).a();
                    }
                }
                return;
            // Runs a delayed task off the main thread. On the main thread the runnable posts
            // itself to the component's scheduler and returns, so the task body never runs there.
            // On a worker thread, scheduledAt is cleared before the task runs, which makes it
            // one-shot: a later run of the same object finds 0 and does nothing.
            case 2:
                {
                    WorkerComponent component = (WorkerComponent) b;
                    component.ensureStarted();
                    if (ThreadChecks.isMainThread()) {
                        component.getScheduler().post(this);
                    } else {
                        DelayedRunnable task = (DelayedRunnable) c;
                        boolean scheduled;
                        // A non-zero scheduledAt marks the task as pending. Zero means nothing is
                        // pending, so the branch only resets the field.
                        if (task.scheduledAt != 0L) {
                            scheduled = true;
                        } else {
                            scheduled = false;
                        }

                        task.scheduledAt = 0L;
                        if (scheduled) {
                            task.runTask();
                        }
                    }
                    return;
                }
            case 3:
                {
                    // Queries the referrer service on the worker thread with a bundle that holds
                    // only the package name. A null reply bundle and any exception are both logged
                    // rather than propagated. The worker-thread check is repeated before the
                    // closing IllegalStateException.
                    InstallReferrerConnection connection = (InstallReferrerConnection) c;
                    MeasurementRuntime runtime = (MeasurementRuntime) ((ServiceHolder) connection.holder).service;
                    WorkerScheduler scheduler = runtime.scheduler;
                    MeasurementRuntime.requireInitialized(scheduler);
                    scheduler.checkOnWorkerThread();
                    Bundle request = new Bundle();
                    request.putString("package_name", (String) connection.b_4);
                    z6_2 referrerService = (z6_2) b;
                    try {
                        // The request is marshalled into the proxy's parcel, and the reply parcel
                        // returned by H0 is recycled once the bundle has been read from it.
                        com.google.android.gms.internal.common.a_2 proxy = (x6_2) referrerService;
                        Parcel data = proxy.I0();
                        w6_2.b(data, request);
                        Parcel reply = proxy.H0(data, 1);
                        Bundle response = (Bundle) w6_2.a(reply, Bundle.CREATOR);
                        reply.recycle();
                        if (response == null) {
                            MeasurementLog log = runtime.log;
                            MeasurementRuntime.requireInitialized(log);
                            log.error.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        MeasurementLog log = runtime.log;
                        MeasurementRuntime.requireInitialized(log);
                        String message = e.getMessage();
                        log.error.log(message, "Exception occurred while retrieving the Install Referrer");
                    }

                    WorkerScheduler finalScheduler = runtime.scheduler;
                    MeasurementRuntime.requireInitialized(finalScheduler);
                    finalScheduler.checkOnWorkerThread();
                    throw new IllegalStateException("Unexpected call on client side");
                }
            case 4:
                {
                    // Startup sequence of the measurement runtime, on the worker thread and in a
                    // fixed order. It creates the lifecycle monitor, identity, local store and
                    // service client. It initialises utils, prefs, identity and the upload
                    // scheduler, each of which refuses a second initialisation and increments
                    // initializedCount. It logs versions and debug hints, registers the app
                    // receiver and resolves consent defaults. Then it either reports why uploading
                    // is impossible or reconciles the stored app id and starts collection. It ends
                    // by scheduling the trigger URI fetch and setting the startup flag.
                    MeasurementRuntime runtime = (MeasurementRuntime) c;
                    WorkerScheduler scheduler = runtime.scheduler;
                    MeasurementRuntime.requireInitialized(scheduler);
                    scheduler.checkOnWorkerThread();
                    MeasurementConfig config = runtime.config;
                    ((MeasurementRuntime) config.b_4).getClass();
                    LifecycleMonitor lifecycleMonitor = new LifecycleMonitor(runtime);
                    lifecycleMonitor.attach();
                    runtime.lifecycleMonitor = lifecycleMonitor;
                    InitParams initParams = (InitParams) b;
                    zzdb parameters = initParams.parameters;
                    // Missing parameters give a dynamite version of 0 and an empty runtime app id.
                    // The extras bundle is consulted only when both the parameters and their
                    // extras are present.
                    long dynamiteVersion = parameters == null ? 0L : parameters.f;
                    String runtimeAppId = "";
                    if (parameters != null) {
                        BaseBundle extras = parameters.i;
                        if (extras != null) {
                            runtimeAppId = extras.getString("runtime_google_app_id", "");
                        }
                    }

                    long creationTime = initParams.creationTime;
                    AppIdentity newIdentity = new AppIdentity(runtime, creationTime, dynamiteVersion, runtimeAppId);
                    newIdentity.register();
                    runtime.identity = newIdentity;
                    LocalStore localStore = new LocalStore(runtime);
                    localStore.register();
                    runtime.localStore = localStore;
                    ServiceClient serviceClient = new ServiceClient(runtime);
                    serviceClient.register();
                    runtime.serviceClient = serviceClient;
                    MeasurementUtils utils = runtime.utils;
                    // Each component below uses the same guard: throw if already initialised, do
                    // the work, increment the owner's initializedCount, then set initialized. That
                    // count is compared with componentCount further down to spot components that
                    // never finished.
                    if (utils.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }

                    utils.checkOnWorkerThread();
                    // A zero seed is treated as unusable, so SecureRandom is asked once more. If
                    // the second draw is also 0, only a warning is logged and 0 is stored as the
                    // seed.
                    Random random = new SecureRandom();
                    long seed = random.nextLong();
                    if (seed == 0L) {
                        seed = random.nextLong();
                        if (seed == 0L) {
                            MeasurementLog utilsLog = ((MeasurementRuntime) utils.b_4).log;
                            MeasurementRuntime.requireInitialized(utilsLog);
                            utilsLog.warning.log("Utils falling back to Random for random id");
                        }
                    }

                    utils.randomSeed.set(seed);
                    MeasurementRuntime utilsOwner = (MeasurementRuntime) utils.b_4;
                    utilsOwner.initializedCount.incrementAndGet();
                    utils.initialized = true;
                    MeasurementPrefs prefs = runtime.prefs;
                    if (prefs.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }

                    prefs.preferences = ((MeasurementRuntime) prefs.b_4).context
                            .getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
                    // The flag is read before it is written. hasBeenOpened is therefore false only
                    // on the run that finds no stored flag, and that run persists true for every
                    // later one.
                    prefs.hasBeenOpened = prefs.preferences.getBoolean("has_been_opened", false);
                    if (!prefs.hasBeenOpened) {
                        SharedPreferences.Editor editor = prefs.preferences.edit();
                        editor.putBoolean("has_been_opened", true);
                        editor.apply();
                    }

                    // Negative flag values are clamped to 0, and checkArgument then requires a
                    // strictly positive interval. A configured value of 0 or less therefore fails
                    // at this point.
                    long interval = Math.max(0L, ((Long) Flags.healthMonitorInterval.get(null)).longValue());
                    HealthMonitor healthMonitor = new HealthMonitor();
                    Objects.requireNonNull(prefs);
                    healthMonitor.prefs = prefs;
                    Checks.checkNotEmpty("health_monitor");
                    Checks.checkArgument(interval > 0L);
                    // The three keys share the health_monitor prefix checked above and give
                    // separate start, count and value entries in the same preferences file.
                    healthMonitor.startKey = "health_monitor:start";
                    healthMonitor.countKey = "health_monitor:count";
                    healthMonitor.valueKey = "health_monitor:value";
                    healthMonitor.interval = interval;
                    prefs.healthMonitor = healthMonitor;
                    ((MeasurementRuntime) prefs.b_4).initializedCount.incrementAndGet();
                    prefs.initialized = true;
                    AppIdentity identity = runtime.identity;
                    if (identity.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }

                    MeasurementRuntime owner = (MeasurementRuntime) identity.b_4;
                    MeasurementLog ownerLog = owner.log;
                    MeasurementRuntime.requireInitialized(ownerLog);
                    Long sdkVersion = identity.sdkVersion;
                    Long bundledDynamiteVersion = identity.dynamiteVersion;
                    ownerLog.verbose.log(sdkVersion, bundledDynamiteVersion, "sdkVersion bundled with app, dynamiteVersion");
                    Context appContext = owner.context;
                    String packageName = appContext.getPackageName();
                    PackageManager packageManager = appContext.getPackageManager();
                    MeasurementLog identityLog = owner.log;
                    String installer = "unknown";
                    int versionCode;
                    String versionName;
                    String appName;
                    // Without a PackageManager the identity falls back to versionCode
                    // Integer.MIN_VALUE, versionName and appName Unknown, and installer unknown,
                    // and an error is logged with the package name.
                    if (packageManager == null) {
                        MeasurementRuntime.requireInitialized(identityLog);
                        SafeValue appId = MeasurementLog.safeAppId(packageName);
                        identityLog.error.log(appId, "PackageManager is null, app identity information might be inaccurate. appId");
                        versionCode = Integer.MIN_VALUE;
                        versionName = "Unknown";
                        appName = "Unknown";
                    } else {
                        versionName = "Unknown";
                        try {
                            // getInstallerPackageName may throw IllegalArgumentException. In that
                            // case the error is logged and installer keeps its default value,
                            // unknown.
                            installer = packageManager.getInstallerPackageName(packageName);
                        } catch (IllegalArgumentException e) {
                            MeasurementRuntime.requireInitialized(identityLog);
                            SafeValue appId = MeasurementLog.safeAppId(packageName);
                            identityLog.error.log(appId, "Error retrieving app installer package name. appId");
                        }

                        // Installer normalisation: null becomes manual_install and
                        // com.android.vending becomes an empty string. Any other installer name,
                        // including the default unknown, is kept as it is.
                        if (installer == null) {
                            installer = "manual_install";
                        } else if ("com.android.vending".equals(installer)) {
                            installer = "";
                        }

                        appName = "Unknown";
                        try {
                            PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
                            if (packageInfo == null) {
                                versionCode = Integer.MIN_VALUE;
                                versionName = "Unknown";
                                appName = "Unknown";
                            } else {
                                // A null or empty application label leaves appName as Unknown.
                                // Otherwise the label's text is used.
                                CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                                if (!TextUtils.isEmpty(applicationLabel)) {
                                    appName = applicationLabel.toString();
                                } else {
                                    appName = "Unknown";
                                }

                                versionName = packageInfo.versionName;
                                versionCode = packageInfo.versionCode;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            MeasurementRuntime.requireInitialized(identityLog);
                            SafeValue appId = MeasurementLog.safeAppId(packageName);
                            identityLog.error.log(appId, appName, "Error retrieving package info. appId, appName");
                            versionCode = Integer.MIN_VALUE;
                        }
                    }

                    identity.packageName = packageName;
                    identity.installerPackage = installer;
                    identity.versionName = versionName;
                    identity.versionCode = versionCode;
                    identity.appName = appName;
                    identity.firstInstallTime = 0L;
                    // The measurement state only selects a log message here. State 0 logs enabled
                    // at verbose level. States 1, 3, 4, 6, 7 and 8 each log their own reason. Any
                    // other value logs both a disabled message and an invalid-state message.
                    int measurementState = owner.getMeasurementState();
                    if (measurementState != 0) {
                        if (measurementState != 1) {
                            if (measurementState != 3) {
                                if (measurementState != 4) {
                                    if (measurementState != 6) {
                                        if (measurementState != 7) {
                                            if (measurementState != 8) {
                                                MeasurementRuntime.requireInitialized(identityLog);
                                                identityLog.info.log("App measurement disabled");
                                                MeasurementRuntime.requireInitialized(identityLog);
                                                identityLog.severe.log("Invalid scion state in identity");
                                            } else {
                                                MeasurementRuntime.requireInitialized(identityLog);
                                                identityLog.info.log("App measurement disabled due to denied storage consent");
                                            }
                                        } else {
                                            MeasurementRuntime.requireInitialized(identityLog);
                                            identityLog.info.log("App measurement disabled via the global data collection setting");
                                        }
                                    } else {
                                        MeasurementRuntime.requireInitialized(identityLog);
                                        identityLog.notice.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                                    }
                                } else {
                                    MeasurementRuntime.requireInitialized(identityLog);
                                    identityLog.info.log("App measurement disabled via the manifest");
                                }
                            } else {
                                MeasurementRuntime.requireInitialized(identityLog);
                                identityLog.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                            }
                        } else {
                            MeasurementRuntime.requireInitialized(identityLog);
                            identityLog.info.log("App measurement deactivated via the manifest");
                        }
                    } else {
                        MeasurementRuntime.requireInitialized(identityLog);
                        identityLog.verbose.log("App measurement collection enabled");
                    }

                    // googleAppId is reset to empty first, so an IllegalStateException from the
                    // resolver leaves it empty rather than stale. A non-empty configured id is
                    // used as it is, and the resolver is only consulted when that id is empty.
                    identity.googleAppId = "";
                    try {
                        String appId = identity.configuredAppId;
                        if (TextUtils.isEmpty(appId)) {
                            appId = AppIdResolver.resolve(appContext, owner.origin);
                        }

                        identity.googleAppId = !TextUtils.isEmpty(appId) ? appId : "";
                        if (measurementState == 0) {
                            MeasurementRuntime.requireInitialized(identityLog);
                            identityLog.verbose.log(identity.packageName, identity.googleAppId, "App measurement enabled for app package, google app id");
                        }
                    } catch (IllegalStateException e) {
                        MeasurementRuntime.requireInitialized(identityLog);
                        SafeValue appId = MeasurementLog.safeAppId(packageName);
                        identityLog.error.log(appId, e, "Fetching Google App Id failed with exception. appId");
                    }

                    // The safelist comes from a string-array resource whose id is stored under
                    // analytics.safelisted_events in the metadata bundle. A null bundle, an absent
                    // key or an absent resource each leave the list null.
                    List safelist = null;
                    identity.safelistedEvents = null;
                    MeasurementConfig ownerConfig = owner.config;
                    ownerConfig.getClass();
                    Checks.checkNotEmpty("analytics.safelisted_events");
                    BaseBundle metadata = ownerConfig.getMetadata();
                    MeasurementRuntime configOwner = (MeasurementRuntime) ownerConfig.b_4;
                    Integer safelistResource;
                    if (metadata == null) {
                        MeasurementLog configLog = configOwner.log;
                        MeasurementRuntime.requireInitialized(configLog);
                        configLog.error.log("Failed to load metadata: Metadata bundle is null");
                        safelistResource = null;
                    } else if (metadata.containsKey("analytics.safelisted_events")) {
                        safelistResource = metadata.getInt("analytics.safelisted_events");
                    } else {
                        safelistResource = null;
                    }

                    if (safelistResource != null) {
                        try {
                            String[] stringArray = configOwner.context.getResources().getStringArray(safelistResource);
                            if (stringArray != null) {
                                safelist = Arrays.asList(stringArray);
                            }
                        } catch (Resources.NotFoundException e) {
                            MeasurementLog configLog = configOwner.log;
                            MeasurementRuntime.requireInitialized(configLog);
                            configLog.error.log(e, "Failed to load string array from metadata: resource not found");
                        }
                    }

                    // There are three outcomes. A null list leaves safelistedEvents null, and an
                    // empty list is logged and ignored. A non-empty list is adopted only when
                    // every name passes isValidEventName, so if the second of three names fails,
                    // safelistedEvents stays null.
                    if (safelist != null && safelist.isEmpty()) {
                        MeasurementRuntime.requireInitialized(identityLog);
                        identityLog.notice.log("Safelisted event list is empty. Ignoring");
                    } else {
                        // 只有全部事件名合法时才采用该列表
                        boolean allValid = true;
                        if (safelist != null) {
                            for (Object event : safelist) {
                                MeasurementUtils eventUtils = owner.utils;
                                MeasurementRuntime.requireStarted(eventUtils);
                                if (!eventUtils.isValidEventName("safelisted event", (String) event)) {
                                    allValid = false;
                                    break;
                                }
                            }
                        }

                        if (allValid) {
                            identity.safelistedEvents = safelist;
                        }
                    }

                    // Instant-app detection is only attempted when a PackageManager exists.
                    // Otherwise the identity records 0.
                    if (packageManager != null) {
                        identity.instantApp = InstantAppCheck.isInstantApp(appContext) ? 1 : 0;
                    } else {
                        identity.instantApp = 0;
                    }

                    ((MeasurementRuntime) identity.b_4).initializedCount.incrementAndGet();
                    identity.initialized = true;
                    UploadScheduler uploadScheduler = new UploadScheduler(runtime);
                    uploadScheduler.register();
                    runtime.uploadScheduler = uploadScheduler;
                    if (uploadScheduler.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }

                    // The job scheduler is obtained from the context's system services by its
                    // service name and cast to JobScheduler.
                    uploadScheduler.jobScheduler = (JobScheduler) ((MeasurementRuntime) uploadScheduler.b_4).context.getSystemService("jobscheduler");
                    ((MeasurementRuntime) uploadScheduler.b_4).initializedCount.incrementAndGet();
                    uploadScheduler.initialized = true;
                    MeasurementLog runtimeLog = runtime.log;
                    MeasurementRuntime.requireInitialized(runtimeLog);
                    config.getClientVersion();
                    Long clientVersion = 161000L;
                    LogChannel infoChannel = runtimeLog.info;
                    infoChannel.log(clientVersion, "App measurement initialized, version");
                    MeasurementRuntime.requireInitialized(runtimeLog);
                    infoChannel.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                    String appPackage = newIdentity.getAppPackage();
                    // The hint depends on whether the app package matches the configured debug
                    // package. On a match it explains how to turn faster debug logging off.
                    // Otherwise it shows the command to turn it on for this package.
                    if (utils.matchesDebugApp(appPackage, config.debugPackage)) {
                        MeasurementRuntime.requireInitialized(runtimeLog);
                        infoChannel.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        MeasurementRuntime.requireInitialized(runtimeLog);
                        infoChannel.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                .concat(String.valueOf(appPackage)));
                    }

                    MeasurementRuntime.requireInitialized(runtimeLog);
                    LogChannel debugChannel = runtimeLog.debug;
                    debugChannel.log("Debug-level message logging enabled");
                    int componentCount = runtime.componentCount;
                    AtomicInteger initializedCount = runtime.initializedCount;
                    int initialized = initializedCount.get();
                    LogChannel errorChannel = runtimeLog.error;
                    // When initializedCount differs from componentCount, at least one component
                    // did not finish initialising. This is logged as an error, not thrown, and
                    // startup continues.
                    if (componentCount != initialized) {
                        MeasurementRuntime.requireInitialized(runtimeLog);
                        errorChannel.log(runtime.componentCount, initializedCount.get(), "Not all components initialized");
                    }

                    // started is set before the receiver, consent and upload steps below, so those
                    // steps run against a runtime that already reports itself started.
                    runtime.started = true;
                    WorkerScheduler runtimeScheduler = runtime.scheduler;
                    MeasurementRuntime.requireInitialized(runtimeScheduler);
                    runtimeScheduler.checkOnWorkerThread();
                    MeasurementRuntime.requireService(runtime.uploadScheduler);
                    sa_2 uploadEligibility = runtime.uploadScheduler.getUploadEligibility();
                    sa_2 eligible = sa_2.CLIENT_UPLOAD_ELIGIBLE;
                    f5_2.a();
                    boolean triggerUrisEnabled = config.isFeatureEnabled(null, Flags.triggerUrisEnabled);
                    // The broadcast receiver for trigger and batch actions is registered when
                    // either upload eligibility or trigger-URI support holds. An initial upload is
                    // scheduled only when the upload scheduler reports eligibility.
                    boolean uploadEligible = uploadEligibility == eligible;
                    boolean triggerUrisSupported = false;
                    if (triggerUrisEnabled) {
                        utils.checkOnWorkerThread();
                        // Trigger-URI support counts only when the feature flag is on and utils
                        // reports 1. The support query is skipped entirely when the flag is off.
                        if (utils.getTriggerUriSupport() == 1L) {
                            triggerUrisSupported = true;
                        }
                    }

                    if (triggerUrisSupported || uploadEligible) {
                        utils.checkOnWorkerThread();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        filter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
                        zzw receiver = new zzw(utilsOwner);
                        ReceiverCompat.register(utilsOwner.context, receiver, filter, null);
                        MeasurementLog receiverLog = utilsOwner.log;
                        MeasurementRuntime.requireInitialized(receiverLog);
                        receiverLog.debug.log("Registered app receiver");
                        if (uploadEligible) {
                            MeasurementRuntime.requireService(runtime.uploadScheduler);
                            runtime.uploadScheduler.scheduleUpload((Long) Flags.initialUploadDelay.get(null));
                        }
                    }

                    ConsentState consentState = prefs.getConsentState();
                    ConsentValue adStorage = config.getConsentDefault("google_analytics_default_allow_ad_storage", false);
                    ConsentValue analyticsStorage = config.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
                    ConsentValue uninitialized = ConsentValue.UNINITIALIZED;
                    EventRecorder recorder = runtime.recorder;
                    ConsentState manifestConsent;
                    // Manifest defaults for ad and analytics storage replace the stored consent
                    // only when at least one default is set and source -10 may override the stored
                    // consent_source, which defaults to 100 when absent. Otherwise, when an app id
                    // exists and the stored source is 0, 10, 30 or 40, a consent with source -10
                    // is applied with false as the second argument, and the stored state is kept.
                    if ((adStorage != uninitialized || analyticsStorage != uninitialized)
                            && ConsentState.canOverride(-10, prefs.getPreferences().getInt("consent_source", 100))) {
                        EnumMap map = new EnumMap<>(ConsentType.class);
                        map.put(ConsentType.AD_STORAGE, adStorage);
                        map.put(ConsentType.ANALYTICS_STORAGE, analyticsStorage);
                        manifestConsent = new ConsentState(map, -10);
                    } else {
                        if (!TextUtils.isEmpty(runtime.getIdentity().getGoogleAppId())) {
                            int source = consentState.source;
                            if (source == 0 || source == 30 || source == 10 || source == 40) {
                                MeasurementRuntime.requireComponent(recorder);
                                recorder.applyConsent(new ConsentState(-10), false);
                            }
                        }
                        manifestConsent = null;
                    }

                    if (manifestConsent != null) {
                        MeasurementRuntime.requireComponent(recorder);
                        recorder.applyConsent(manifestConsent, true);
                        consentState = manifestConsent;
                    }

                    // The effective consent is pushed to the recorder. It is the manifest defaults
                    // when they were applied, otherwise the stored state.
                    MeasurementRuntime.requireComponent(recorder);
                    recorder.updateConsentState(consentState);
                    prefs.checkOnWorkerThread();
                    // DMA consent uses the same precedence check. A set ad-user-data default
                    // applies when source -10 may override the stored source. Otherwise, with an
                    // app id and a stored source of 0 or 30, an empty DMA consent with source -10
                    // is applied. The ad personalisation default is only logged.
                    int dmaSource = DmaConsent.parse(prefs.getPreferences().getString("dma_consent_settings", null)).source;
                    ConsentValue adPersonalization = config.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
                    LogChannel verboseChannel = runtimeLog.verbose;
                    if (adPersonalization != uninitialized) {
                        MeasurementRuntime.requireInitialized(runtimeLog);
                        verboseChannel.log(adPersonalization, "Default ad personalization consent from Manifest");
                    }

                    ConsentValue adUserData = config.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
                    if (adUserData != uninitialized && ConsentState.canOverride(-10, dmaSource)) {
                        MeasurementRuntime.requireComponent(recorder);
                        EnumMap map = new EnumMap<>(ConsentType.class);
                        map.put(ConsentType.AD_USER_DATA, adUserData);
                        recorder.applyDmaConsent(new DmaConsent(map, -10, null, null), true);
                    } else if (!TextUtils.isEmpty(runtime.getIdentity().getGoogleAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                        MeasurementRuntime.requireComponent(recorder);
                        recorder.applyDmaConsent(new DmaConsent((Boolean) null, -10, (Boolean) null, (String) null), true);
                    }

                    // A missing metadata value counts as enabled. Only an explicit false skips
                    // registering the TCF preference listener and refreshing TCF data.
                    Boolean tcfEnabled = config.getMetadataBoolean("google_analytics_tcf_data_enabled");
                    MeasurementRuntime recorderOwner = (MeasurementRuntime) recorder.b_4;
                    if (tcfEnabled == null || tcfEnabled) {
                        MeasurementRuntime.requireInitialized(runtimeLog);
                        debugChannel.log("TCF client enabled.");
                        MeasurementRuntime.requireComponent(recorder);
                        recorder.checkOnWorkerThread();
                        MeasurementLog recorderLog = recorderOwner.log;
                        MeasurementRuntime.requireInitialized(recorderLog);
                        recorderLog.debug.log("Register tcfPrefChangeListener.");
                        // The listener and its task are created once and reused. Later calls
                        // register the same listener object again on the default preferences.
                        if (recorder.tcfListener == null) {
                            recorder.tcfTask = new RecorderTask(recorder, recorderOwner, 2);
                            recorder.tcfListener = new TcfPreferenceListener(recorder);
                        }

                        MeasurementPrefs recorderPrefs = recorderOwner.prefs;
                        MeasurementRuntime.requireStarted(recorderPrefs);
                        recorderPrefs.getDefaultPreferences().registerOnSharedPreferenceChangeListener(recorder.tcfListener);
                        MeasurementRuntime.requireComponent(recorder);
                        recorder.refreshTcfData();
                    }

                    // First open time is persisted only when none is stored, which reads back as
                    // 0. The runtime's start time is used as the value.
                    androidx.media3.exoplayer.h1_2 firstOpenTime = prefs.firstOpenTime;
                    long storedFirstOpen = firstOpenTime.g();
                    long startTime = runtime.startTime;
                    if (storedFirstOpen == 0L) {
                        MeasurementRuntime.requireInitialized(runtimeLog);
                        verboseChannel.log(startTime, "Persisting first open");
                        firstOpenTime.h(startTime);
                    }

                    MeasurementRuntime.requireComponent(recorder);
                    OwnerRef consentHelper = recorder.consentHelper;
                    if (consentHelper.isActive() && consentHelper.needsReset()) {
                        MeasurementPrefs helperPrefs = ((MeasurementRuntime) consentHelper.owner).prefs;
                        MeasurementRuntime.requireStarted(helperPrefs);
                        helperPrefs.consentDiagnosticsPref.n(null);
                    }

                    // When upload prerequisites are not met, only diagnostics are logged, and only
                    // if measurement is enabled. The stored app id is not reconciled and
                    // collection is not started on this path.
                    if (!runtime.hasUploadPrerequisites()) {
                        if (runtime.isEnabled()) {
                            if (!utils.hasPermission("android.permission.INTERNET")) {
                                MeasurementRuntime.requireInitialized(runtimeLog);
                                errorChannel.log("App is missing INTERNET permission");
                            }

                            if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                MeasurementRuntime.requireInitialized(runtimeLog);
                                errorChannel.log("App is missing ACCESS_NETWORK_STATE permission");
                            }

                            Context runtimeContext = runtime.context;
                            // Receiver and service registration are checked only for callers that
                            // are not instant apps and only outside a test environment.
                            if (!PackageWrappers.of(runtimeContext).isInstantAppCaller() && !config.isTestEnvironment()) {
                                if (!MeasurementUtils.isReceiverEnabled(runtimeContext)) {
                                    MeasurementRuntime.requireInitialized(runtimeLog);
                                    errorChannel.log("AppMeasurementReceiver not registered/enabled");
                                }

                                if (!MeasurementUtils.isServiceEnabled(runtimeContext)) {
                                    MeasurementRuntime.requireInitialized(runtimeLog);
                                    errorChannel.log("AppMeasurementService not registered/enabled");
                                }
                            }

                            MeasurementRuntime.requireInitialized(runtimeLog);
                            errorChannel.log("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        // Reconciliation runs only when an app id exists. If both the stored and
                        // the current ids are non-empty and differ, preferences are wiped except
                        // measurement_enabled, data and the service connection are reset, first
                        // open is set to the start time, and the app instance id preference is
                        // given null. The current id is then stored in every case.
                        boolean noAppId = TextUtils.isEmpty(runtime.getIdentity().getGoogleAppId());
                        androidx.room.y_2 appInstanceIdPref = prefs.appInstanceIdPref;
                        if (!noAppId) {
                            String googleAppId = runtime.getIdentity().getGoogleAppId();
                            prefs.checkOnWorkerThread();
                            String storedAppId = prefs.getPreferences().getString("gmp_app_id", null);
                            boolean newIdEmpty = TextUtils.isEmpty(googleAppId);
                            boolean storedIdEmpty = TextUtils.isEmpty(storedAppId);
                            if (!newIdEmpty && !storedIdEmpty) {
                                Checks.requireNotEmpty(googleAppId);
                                if (!googleAppId.equals(storedAppId)) {
                                    MeasurementRuntime.requireInitialized(runtimeLog);
                                    infoChannel.log("Rechecking which service to use due to a GMP App Id change");
                                    prefs.checkOnWorkerThread();
                                    prefs.checkOnWorkerThread();
                                    Boolean measurementEnabled;
                                    // measurement_enabled is captured before clear() and written
                                    // back afterwards. The collection choice survives the wipe
                                    // while every other key is dropped, and an absent key stays
                                    // absent.
                                    if (prefs.getPreferences().contains("measurement_enabled")) {
                                        measurementEnabled = prefs.getPreferences().getBoolean("measurement_enabled", true);
                                    } else {
                                        measurementEnabled = null;
                                    }

                                    SharedPreferences.Editor editor = prefs.getPreferences().edit();
                                    editor.clear();
                                    editor.apply();
                                    if (measurementEnabled != null) {
                                        prefs.checkOnWorkerThread();
                                        SharedPreferences.Editor restoreEditor = prefs.getPreferences().edit();
                                        restoreEditor.putBoolean("measurement_enabled", measurementEnabled);
                                        restoreEditor.apply();
                                    }

                                    runtime.getDataStore().resetData();
                                    runtime.serviceClient.resetConnection();
                                    runtime.serviceClient.connect();
                                    firstOpenTime.h(startTime);
                                    appInstanceIdPref.n(null);
                                }
                            }

                            String currentAppId = runtime.getIdentity().getGoogleAppId();
                            prefs.checkOnWorkerThread();
                            SharedPreferences.Editor editor = prefs.getPreferences().edit();
                            editor.putString("gmp_app_id", currentAppId);
                            editor.apply();
                        }

                        // Without analytics storage consent, n(null) is called on the app instance
                        // id preference before its value is read and cached in the recorder.
                        if (!prefs.getConsentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            appInstanceIdPref.n(null);
                        }

                        MeasurementRuntime.requireComponent(recorder);
                        String appInstanceId = appInstanceIdPref.m();
                        recorder.cachedAppInstanceId.set(appInstanceId);
                        // Loading the remote config class checks whether that library is on the
                        // classpath. Only when it is absent are active rollouts logged and
                        // cleared.
                        try {
                            utilsOwner.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        } catch (ClassNotFoundException e) {
                            androidx.room.y_2 rolloutsPref = prefs.rolloutsPref;
                            if (!TextUtils.isEmpty(rolloutsPref.m())) {
                                MeasurementRuntime.requireInitialized(runtimeLog);
                                runtimeLog.warning.log("Remote config removed with active feature rollouts");
                                rolloutsPref.n(null);
                            }
                        }

                        if (!TextUtils.isEmpty(runtime.getIdentity().getGoogleAppId())) {
                            boolean enabled = runtime.isEnabled();
                            SharedPreferences preferences = prefs.preferences;
                            // deferred_analytics_collection is written only when neither the
                            // preferences nor the config already hold a setting, and it stores the
                            // inverse of the enabled state. Null preferences count as not holding
                            // the key.
                            if ((preferences == null ? true : !preferences.contains("deferred_analytics_collection"))
                                    && !config.isDeferredCollectionConfigured()) {
                                prefs.setDeferredCollection(!enabled);
                            }

                            if (enabled) {
                                MeasurementRuntime.requireComponent(recorder);
                                recorder.onCollectionEnabled();
                            }

                            SessionTracker sessionTracker = runtime.sessionTracker;
                            MeasurementRuntime.requireComponent(sessionTracker);
                            sessionTracker.activityTimer.restart();
                            runtime.getServiceClient().fetchAppInstanceId(new AtomicReference<>());
                            runtime.getServiceClient().sendDefaultEventParameters(prefs.defaultEventParams.read());
                        }
                    }

                    f5_2.a();
                    if (config.isFeatureEnabled(null, Flags.triggerUrisEnabled)) {
                        utils.checkOnWorkerThread();
                        if (utils.getTriggerUriSupport() == 1L) {
                            // The boot delay in milliseconds is the flag value times 1000, plus 0
                            // to 4999 of jitter, minus the time since boot, with a floor of 500.
                            // For example, a flag of 90 with jitter 1000 gives 91000. At 60000 ms
                            // uptime the delay is 31000, and at 120000 ms it is clamped to 500.
                            long bootDelay = ((Integer) Flags.triggerUriBootDelay.get(null)).intValue() * 1000L + new Random().nextInt(5000);
                            runtime.clock.getClass();
                            long delay = Math.max(500L, bootDelay - SystemClock.elapsedRealtime());
                            // Only a delay above the 500 ms floor is logged.
                            if (delay > 500L) {
                                MeasurementRuntime.requireInitialized(runtimeLog);
                                verboseChannel.log(delay, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                            }

                            MeasurementRuntime.requireComponent(recorder);
                            recorder.checkOnWorkerThread();
                            // The trigger URI task is created once and scheduled again with the
                            // new delay on later runs.
                            if (recorder.triggerUriTask == null) {
                                recorder.triggerUriTask = new RecorderTask(recorder, recorderOwner, 0);
                            }

                            recorder.triggerUriTask.schedule(delay);
                        }
                    }

                    // startupFlag is set last, so it becomes true only after the whole sequence
                    // has completed without throwing.
                    prefs.startupFlag.set(true);
                    return;
                }
            case 5:
                {
                    // Applies a conditional property to the service core. A null value from
                    // h.zza() clears it, and any other value sets it. Both paths require a
                    // non-empty app id and do nothing when no app info is found for that id.
                    ServiceBinder binder = (ServiceBinder) c;
                    binder.service.ensureInitialized();
                    zzah property = (zzah) b;
                    Object value = property.h.zza();
                    ServiceCore service = binder.service;
                    if (value == null) {
                        service.getClass();
                        String appId = property.f;
                        Checks.requireNotEmpty(appId);
                        zzr appInfo = service.findAppInfo(appId);
                        if (appInfo != null) {
                            service.clearConditionalProperty(property, appInfo);
                        }
                    } else {
                        service.getClass();
                        String appId = property.f;
                        Checks.requireNotEmpty(appId);
                        zzr appInfo = service.findAppInfo(appId);
                        if (appInfo != null) {
                            service.setConditionalProperty(property, appInfo);
                        }
                    }
                    return;
                }
            case 6:
                {
                    // Answers a session-id request through the receiver. The id is sent only when
                    // analytics storage consent is granted, the session has not expired at the
                    // current wall-clock time, and a non-zero id is stored. Every other case calls
                    // Z(null) on the receiver and logs any RemoteException.
                    androidx.media3.common.h_2 recorder = (EventRecorder) c;
                    SessionTracker sessionTracker = ((MeasurementRuntime) recorder.b_4).sessionTracker;
                    MeasurementRuntime.requireComponent(sessionTracker);
                    MeasurementRuntime trackerOwner = (MeasurementRuntime) sessionTracker.b_4;
                    MeasurementPrefs prefs = trackerOwner.prefs;
                    MeasurementRuntime.requireStarted(prefs);
                    Long sessionId;
                    if (!prefs.getConsentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        MeasurementLog log = trackerOwner.log;
                        MeasurementRuntime.requireInitialized(log);
                        log.notice.log("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        MeasurementPrefs sessionPrefs = trackerOwner.prefs;
                        MeasurementRuntime.requireStarted(sessionPrefs);
                        trackerOwner.clock.getClass();
                        if (!sessionPrefs.isSessionExpired(System.currentTimeMillis())) {
                            androidx.media3.exoplayer.h1_2 sessionIdPref = sessionPrefs.sessionIdPref;
                            // A stored 0 means there is no session id, so it is answered the same
                            // way as an expired session.
                            if (sessionIdPref.g() != 0L) {
                                sessionId = sessionIdPref.g();
                            } else {
                                sessionId = null;
                            }
                        } else {
                            sessionId = null;
                        }
                    }

                    MeasurementRuntime recorderOwner = (MeasurementRuntime) recorder.b_4;
                    j7 receiver = (j7) b;
                    if (sessionId != null) {
                        MeasurementUtils utils = recorderOwner.utils;
                        MeasurementRuntime.requireStarted(utils);
                        utils.sendLong(receiver, sessionId);
                    } else {
                        try {
                            receiver.Z(null);
                        } catch (RemoteException e) {
                            MeasurementLog log = recorderOwner.log;
                            MeasurementRuntime.requireInitialized(log);
                            log.error.log(e, "getSessionId failed with exception");
                        }
                    }
                    return;
                }
            // Applies the enabled value to the recorder, passing true as the second argument.
            case 7:
                ((EventRecorder) c).setMeasurementEnabled((Boolean) b, true);
                return;
            case 8:
                {
                    // Stores a DMA consent only when its source may override the stored one, then
                    // forwards it to the service. When the remote service is available this goes
                    // through ClientTask. Otherwise it goes through ConsentSendTask with freshly
                    // built app info, and only if the service is enabled. A rejected consent is
                    // logged with its source and nothing is stored.
                    androidx.media3.common.h_2 recorder = (EventRecorder) c;
                    MeasurementRuntime recorderOwner = (MeasurementRuntime) recorder.b_4;
                    MeasurementPrefs prefs = recorderOwner.prefs;
                    MeasurementRuntime.requireStarted(prefs);
                    prefs.checkOnWorkerThread();
                    prefs.checkOnWorkerThread();
                    DmaConsent stored = DmaConsent.parse(prefs.getPreferences().getString("dma_consent_settings", null));
                    DmaConsent proposed = (DmaConsent) b;
                    int storedSource = stored.source;
                    int proposedSource = proposed.source;
                    // The proposed source is passed first and the stored source second. Swapping
                    // them would invert which consent wins.
                    boolean canOverride = ConsentState.canOverride(proposedSource, storedSource);
                    MeasurementLog log = recorderOwner.log;
                    if (canOverride) {
                        SharedPreferences.Editor editor = prefs.getPreferences().edit();
                        editor.putString("dma_consent_settings", proposed.serialized);
                        editor.apply();
                        MeasurementRuntime.requireInitialized(log);
                        log.verbose.log(proposed, "Setting DMA consent(FE)");
                        MeasurementRuntime owner = (MeasurementRuntime) recorder.b_4;
                        if (owner.getServiceClient().isRemoteServiceAvailable()) {
                            ServiceClient client = owner.getServiceClient();
                            client.checkOnWorkerThread();
                            client.checkComponentReady();
                            client.runOnService(new ClientTask(client, 1));
                        } else {
                            ServiceClient client = owner.getServiceClient();
                            client.checkOnWorkerThread();
                            client.checkComponentReady();
                            if (client.isServiceEnabled()) {
                                zzr appInfo = client.buildAppInfo(false);
                                client.runOnService(new ConsentSendTask(client, appInfo));
                            }
                        }
                    } else {
                        MeasurementRuntime.requireInitialized(log);
                        Integer source = proposedSource;
                        log.info.log(source, "Lower precedence consent source ignored, proposed source");
                    }
                    return;
                }
            case 9:
                {
                    // Installs an event interceptor on the recorder. Setting one when none exists,
                    // or setting the same object again, succeeds. Replacing an existing
                    // interceptor with a different one fails checkState.
                    EventRecorder recorder = ((AppMeasurementDynamiteService) c).a.recorder;
                    MeasurementRuntime.requireComponent(recorder);
                    android.support.v4.media.session.r_2 interceptor = (android.support.v4.media.session.r_2) b;
                    recorder.checkOnWorkerThread();
                    recorder.checkComponentReady();
                    EventInterceptor current = recorder.eventInterceptor;
                    if (interceptor != current) {
                        Checks.checkState("EventInterceptor already set.", current == null);
                    }

                    recorder.eventInterceptor = interceptor;
                    return;
                }
            case 10:
                {
                    // Queues trigger URIs for sending on API level 30 and above only. On older
                    // levels the list is ignored. sendTriggerUris is called on those levels even
                    // when nothing new was queued.
                    EventRecorder recorder = (EventRecorder) b;
                    recorder.checkOnWorkerThread();
                    if (Build.VERSION.SDK_INT >= 30) {
                        MeasurementPrefs prefs = ((MeasurementRuntime) recorder.b_4).prefs;
                        MeasurementRuntime.requireStarted(prefs);
                        SparseArray timestamps = prefs.getTriggerUriTimestamps();
                        for (zzoh triggerUri : (List<zzoh>) c) {
                            int source = triggerUri.h;
                            // A URI is skipped when a timestamp is stored for its source and is at
                            // least the URI's g value. With a stored 1000, a URI whose g is 1000
                            // is skipped and one whose g is 1001 is queued.
                            if (timestamps.contains(source) && (Long) timestamps.get(source) >= triggerUri.g) {
                                continue;
                            }

                            recorder.getPendingTriggerUris().add(triggerUri);
                        }

                        recorder.sendTriggerUris();
                    }
                    return;
                }
            case 11:
                {
                    // Sets the external id and notifies the identity only on a real change. A
                    // previous null never counts as a change, and neither do equal values. For
                    // example, null to abc is silent, while abc to xyz calls onExternalIdChanged.
                    MeasurementRuntime owner = (MeasurementRuntime) ((EventRecorder) b).b_4;
                    AppIdentity identity = owner.getIdentity();
                    String previous = identity.externalId;
                    String value = (String) c;
                    boolean changed = previous != null && !previous.equals(value);
                    identity.externalId = value;
                    if (changed) {
                        owner.getIdentity().onExternalIdChanged();
                    }
                    return;
                }
            case 12:
                {
                    // Sends the current screen to the remote service. A null screen sends null
                    // name and class with id 0. onScreenSent runs only after a successful call,
                    // and a missing service or a RemoteException is logged instead.
                    ServiceClient client = (ServiceClient) c;
                    RemoteMeasurement remote = client.remoteService;
                    MeasurementRuntime owner = (MeasurementRuntime) client.b_4;
                    if (remote == null) {
                        MeasurementLog log = owner.log;
                        MeasurementRuntime.requireInitialized(log);
                        log.error.log("Failed to send current screen to service");
                    } else {
                        try {
                            ScreenInfo screen = (ScreenInfo) b;
                            if (screen == null) {
                                remote.setCurrentScreen(null, null, owner.context.getPackageName(), 0L);
                            } else {
                                long screenId = screen.screenId;
                                remote.setCurrentScreen(screen.screenName, screen.screenClass, owner.context.getPackageName(), screenId);
                            }

                            client.onScreenSent();
                        } catch (RemoteException e) {
                            MeasurementLog log = ((MeasurementRuntime) client.b_4).log;
                            MeasurementRuntime.requireInitialized(log);
                            log.error.log(e, "Failed to send current screen to the service");
                        }
                    }
                    return;
                }
            case 13:
                ((ServiceConnectionHandler) c).client.onServiceDisconnected((ComponentName) b);
                return;
            case 14:
                {
                    // Handles a failed connection. The remote service reference is dropped first.
                    // Result code 7777 schedules a delayed retry, wrapping this same runnable in
                    // t1_2 and using the configured reconnect delay in milliseconds. Any other
                    // code retries immediately.
                    ServiceClient client = ((ServiceConnectionHandler) c).client;
                    client.remoteService = null;
                    if (((ConnectionResult) b).g == 7777) {
                        // The single-thread executor is created on the first such failure and
                        // reused for later retries.
                        if (client.retryExecutor == null) {
                            client.retryExecutor = Executors.newScheduledThreadPool(1);
                        }

                        client.retryExecutor.schedule(new t1_2(this, 6), ((Long) Flags.serviceReconnectDelay.get(null)).longValue(), TimeUnit.MILLISECONDS);
                    } else {
                        client.retryConnection();
                    }
                    return;
                }
            case 15:
                a();
                return;
            case 16:
                ((MeasurementJobHandler) (Service) ((OwnerRef) b).owner).handleJob((JobParameters) c);
                return;
            case 17:
                b();
                return;
            case 18:
                c();
                return;
            case 19:
                d();
                return;
            case 20:
                e();
                return;
            case 21:
                f();
                return;
            case 22:
                g();
                return;
            case 23:
                h();
                return;
            case 24:
                i();
                return;
            case 25:
                j();
                return;
            case 26:
                k();
                return;
            case 27:
                l();
                return;
            case 28:
                m();
                return;
            default:
                {
                    // Any kind outside 0 to 28 ends here and removes the owner's watcher from the
                    // edit text.
                    com.google.android.material.textfield.h_2 watcher = ((com.google.android.material.textfield.s_2) ((com.google.android.material.textfield.b_2) c).b).e;
                    ((EditText) b).removeTextChangedListener(watcher);
                    return;
                }
        }
    }

    /**
     * Only kind 0 has a custom form: the simple class name followed by one appended holder
     * carrying the callback. Every other kind uses the inherited Object.toString.
     */
    @Override
    public String toString() {
        switch (a) {
            case 0:
                {
                    ToStringBuilder builder = new ToStringBuilder(t0_2.class.getSimpleName(), 15);
                    Holder holder = new Holder(11, false);
                    ((Holder) builder.tail).next = holder;
                    builder.tail = holder;
                    holder.value = (s0_2) c;
                    return builder.toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Equivalent to the three-argument constructor with the argument passed first. isSwitch is not
     * stored.
     */
    public t0_2(Object argument, int inputRKind, Object inputRTarget, boolean isSwitch) {
        this.a = inputRKind;
        this.b = inputRTarget;
        this.c = argument;
    }

    /**
     * Kind 2 constructor. The task must be non-null because run() reads and clears its
     * scheduledAt.
     */
    public t0_2(DelayedRunnable task, WorkerComponent component) {
        this.a = 2;
        this.b = component;
        Objects.requireNonNull(task);
        this.c = task;
    }

    /**
     * Kind 3 constructor. The third parameter is not stored, and the connection supplies the
     * package name and runtime that run() uses.
     */
    public t0_2(InstallReferrerConnection connection, z6_2 referrerService, InstallReferrerConnection unused) {
        this.a = 3;
        this.b = referrerService;
        this.c = connection;
    }

    /**
     * Kind 4 constructor. The runtime is required, while initParams may carry null parameters,
     * which run() treats as version 0 and an empty app id.
     */
    public t0_2(MeasurementRuntime runtime, InitParams initParams) {
        this.a = 4;
        this.b = initParams;
        Objects.requireNonNull(runtime);
        this.c = runtime;
    }

    /**
     * Kind 5 constructor. The binder is required because run() initialises its service before
     * reading the property.
     */
    public t0_2(ServiceBinder binder, zzah property) {
        this.a = 5;
        this.b = property;
        Objects.requireNonNull(binder);
        this.c = binder;
    }

    /**
     * Kind 8 constructor. The recorder is required, and the consent carries the source that is
     * compared against the stored one.
     */
    public t0_2(EventRecorder recorder, DmaConsent consent) {
        this.a = 8;
        this.b = consent;
        Objects.requireNonNull(recorder);
        this.c = recorder;
    }

    /**
     * Kind 6 constructor. The recorder is required, and the receiver gets either the session id or
     * null.
     */
    public t0_2(EventRecorder recorder, j7 receiver) {
        this.a = 6;
        this.b = receiver;
        Objects.requireNonNull(recorder);
        this.c = recorder;
    }

    /**
     * Kind 7 constructor. The recorder is required, and the Boolean is passed to
     * setMeasurementEnabled as it is.
     */
    public t0_2(EventRecorder recorder, Boolean enabled) {
        this.a = 7;
        this.b = enabled;
        Objects.requireNonNull(recorder);
        this.c = recorder;
    }

    /**
     * Kind 14 constructor. The handler is required because run() reaches its client, and the
     * result's code selects the delayed or the immediate retry.
     */
    public t0_2(ServiceConnectionHandler handler, ConnectionResult result) {
        this.a = 14;
        this.b = result;
        Objects.requireNonNull(handler);
        this.c = handler;
    }

    /**
     * Kind 12 constructor. The client is required, and the screen may be null, which run() sends
     * as null name and class with id 0.
     */
    public t0_2(ServiceClient client, ScreenInfo screen) {
        this.a = 12;
        this.b = screen;
        Objects.requireNonNull(client);
        this.c = client;
    }

    /**
     * Kind 15 constructor. The owner reference is checked for null but not kept, and the service
     * and runnable are stored for a() to queue.
     */
    public t0_2(OwnerRef ownerRef, ServiceCore service, Runnable runnable) {
        this.a = 15;
        this.b = service;
        this.c = runnable;
        Objects.requireNonNull(ownerRef);
    }
}

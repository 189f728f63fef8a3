/*
 * One class serves many callback interfaces, and the int a picks which body runs. Three untyped
 * slots hold the inputs for that body. The bodies cover: writing and reading events and drop
 * metrics in an SQLite event store, showing a consent form, running a coroutine behind a
 * completer, storing an event and then scheduling its upload, visiting jsoup nodes, forwarding
 * Chromium network callbacks, and saving a Firebase messaging token. Each body casts the slots to
 * its own types, so a slot filled with the wrong type only fails with ClassCastException when that
 * body runs.
 */
package androidx.work;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.http.UrlResponseInfo;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.widget.e4_2;

import actions.DeferredAction;
import app.db.adapter.BookInfoDao;
import app.db.adapter.ConsentFormHolder;
import app.db.adapter.RetainedSourceDao;
import app.function.Function2;
import callbacks.ConsentUpdateListener;
import context.ContextMap;
import encoding.PayloadEncoding;
import eventstore.Factory;
import eventstore.StoreFunction;
import eventstore.StoredEvent;
import eventstore.ValueFactories;
import jobs.CancelAction;
import lambdas.SuspendBlock;
import metrics.DropReason;
import metrics.DropRecord;
import metrics.MetricsReport;
import metrics.SourceDrops;
import metrics.StorageMetrics;
import metrics.StorageStats;
import metrics.TimeWindow;
import model.ValueHolder;
import platform.AppInstance;
import priority.PriorityMapping;
import scope.ScopeHandle;
import support.PreferenceStore;
import sync.GuardedTask;
import transport.EncodedBytes;
import transport.TransportEvent;
import transport.TransportTarget;
import upload.EventUploader;

import com.valtenix.smooth.ConsentManager;
import com.valtenix.smooth.ConsentResultForwarder;
import com.valtenix.smooth.ConsentState;
import com.valtenix.smooth.base.BasicsActivity;
import com.google.android.gms.internal.consent_sdk.a3_2;
import com.google.android.gms.internal.consent_sdk.l6_2;
import com.google.android.gms.internal.consent_sdk.o1_2;
import com.google.android.gms.internal.consent_sdk.q7_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.k1;

import org.chromium.net.impl.f1;
import org.chromium.net.impl.i1;
import org.chromium.net.impl.j1;
import org.chromium.net.impl.p1_2;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeVisitor;

public final class r_2 implements androidx.concurrent.futures.k_2, ConsentUpdateListener, SuccessContinuation,
        org.chromium.net.impl.g0_2, j1, NodeVisitor, GuardedTask, StoreFunction {
    // Selects which of the merged callback bodies runs.
    public final int a;
    /**
     * What b, c and d hold depends on a; for example, kind 9 stores the event store in b, the
     * event in c and the transport target in d.
     */
    public final Object b;
    public final Object d;
    public final Object c;

    /**
     * Coroutine form: sets kind 0 and stores the context in b, the start mode in c and the block
     * in d, which is the layout d(completer) reads; the cast fails if block is not a SuspendBlock.
     */
    public r_2(ContextMap coroutineContext, kotlinx.coroutines.h0_2 start, Function2 block) {
        this.a = 0;
        this.b = coroutineContext;
        this.c = start;
        this.d = (SuspendBlock) block;
    }

    @Override
    public Object apply(Object obj) {
        // The slots are read once here: obj3 is b, obj2 is c and obj4 is d. Every branch below
        // uses these locals.
        Object obj2 = this.c;
        Object obj3 = this.b;
        Object obj4 = this.d;
        switch (this.a) {
            // Kind 9 inserts one event. It first checks the size limit, then finds or creates the
            // transport context row, then writes the event row, then any payload chunks, then its
            // metadata rows.
            case 9:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                Factory factory = (Factory) obj3;
                // The database size in bytes is page_count times page_size; for example 1000 pages
                // of 4096 bytes gives 4,096,000.
                long simpleQueryForLong = factory.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * factory.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                ValueFactories valueFactories = factory.config;
                long maxStorageBytes = valueFactories.maxStorageBytes;
                TransportEvent event = (TransportEvent) obj2;
                String transportName = event.transportName;
                // When the database has reached maxStorageBytes, nothing is written; the drop is
                // counted as CACHE_FULL for this transport and -1 is returned instead of a row id.
                if (simpleQueryForLong >= maxStorageBytes) {
                    factory.recordDroppedEvent(1L, DropReason.CACHE_FULL, transportName);
                    return -1L;
                }
                TransportTarget target = (TransportTarget) obj4;
                // An existing context row for the same target is reused; only when none is found
                // is a new one inserted, with next_request_ms starting at 0.
                Long existingContextId = Factory.findContextId(sQLiteDatabase, target);
                if (existingContextId != null) {
                    simpleQueryForLong = existingContextId.longValue();
                } else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("backend_name", target.backendName);
                    contentValues.put("priority", Integer.valueOf(PriorityMapping.toValue(target.priority)));
                    contentValues.put("next_request_ms", 0);
                    byte[] extras = target.extras;
                    if (extras != null) {
                        // Extras are stored as Base64 text with flag 0, the default encoding; when
                        // there are no extras, the column is left unset.
                        contentValues.put("extras", Base64.encodeToString(extras, 0));
                    }
                    simpleQueryForLong = sQLiteDatabase.insert("transport_contexts", (String) null, contentValues);
                }
                long contextRowId = simpleQueryForLong;
                EncodedBytes encodedPayload = event.payload;
                byte[] payloadBytes = encodedPayload.bytes;
                // A payload no longer than maxBlobBytes is stored in the events row itself; a
                // larger one leaves an empty payload there and marks the row as not inline.
                boolean inline = payloadBytes.length <= valueFactories.maxBlobBytes;
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("context_id", Long.valueOf(contextRowId));
                contentValues2.put("transport_name", transportName);
                contentValues2.put("timestamp_ms", Long.valueOf(event.eventMillis));
                contentValues2.put("uptime_ms", Long.valueOf(event.uptimeMillis));
                contentValues2.put("payload_encoding", encodedPayload.encoding.name);
                contentValues2.put("code", event.code);
                contentValues2.put("num_attempts", 0);
                contentValues2.put("inline", Boolean.valueOf(inline));
                contentValues2.put("payload", inline ? payloadBytes : new byte[0]);
                long insert = sQLiteDatabase.insert("events", (String) null, contentValues2);
                if (!inline) {
                    // Payloads too large to inline are stored as numbered chunks.
                    int chunkCount = (int) Math.ceil(((double) payloadBytes.length) / ((double) valueFactories.maxBlobBytes));
                    // Chunks are numbered from 1. With a 2500-byte payload and a 1000-byte limit,
                    // ceil(2.5) gives 3 chunks: bytes 0 to 1000, 1000 to 2000 and 2000 to 2500.
                    for (int chunk = 1; chunk <= chunkCount; chunk++) {
                        byte[] chunkBytes = Arrays.copyOfRange(payloadBytes, (chunk - 1) * valueFactories.maxBlobBytes, Math.min(chunk * valueFactories.maxBlobBytes, payloadBytes.length));
                        ContentValues contentValues3 = new ContentValues();
                        contentValues3.put("event_id", Long.valueOf(insert));
                        contentValues3.put("sequence_num", Integer.valueOf(chunk));
                        contentValues3.put("bytes", chunkBytes);
                        sQLiteDatabase.insert("event_payloads", (String) null, contentValues3);
                    }
                }
                // Each metadata entry becomes its own row keyed by the new event id.
                for (Iterator iterator1 = Collections.unmodifiableMap(event.metadata).entrySet().iterator(); iterator1.hasNext();) {
                    Map.Entry entry = (Map.Entry) iterator1.next();
                    ContentValues contentValues4 = new ContentValues();
                    contentValues4.put("event_id", Long.valueOf(insert));
                    contentValues4.put("name", (String) entry.getKey());
                    contentValues4.put("value", (String) entry.getValue());
                    sQLiteDatabase.insert("event_metadata", (String) null, contentValues4);
                }
                // Returns the events row id; the chunk and metadata rows all point at it.
                return Long.valueOf(insert);
            // Kind 10 turns each cursor row into a StoredEvent for the target in d and adds it to
            // the list in c. Column 0 is the id, 1 the transport name, 2 and 3 the times, 4 the
            // encoding, 5 the inline payload, 6 the code and 7 the inline flag.
            case 10:
                Cursor cursor = (Cursor) obj;
                Factory factory2 = (Factory) obj3;
                factory2.getClass();
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    boolean isInline = cursor.getInt(7) != 0;
                    BookInfoDao builder = new BookInfoDao();
                    builder.metadata = new HashMap();
                    String storedName = cursor.getString(1);
                    // A row with a null transport name stops the whole read with a
                    // NullPointerException, after any earlier rows have already been added to the
                    // list.
                    if (storedName != null) {
                        builder.transportName = storedName;
                        builder.eventMillis = cursor.getLong(2);
                        builder.uptimeMillis = cursor.getLong(3);
                        if (isInline) {
                            String inlineEncoding = cursor.getString(4);
                            // A null encoding column falls back to Factory.DEFAULT_ENCODING, for
                            // inline and chunked payloads alike.
                            builder.payload = new EncodedBytes(inlineEncoding == null ? Factory.DEFAULT_ENCODING : new PayloadEncoding(inlineEncoding), cursor.getBlob(5));
                        } else {
                            String encodingName = cursor.getString(4);
                            PayloadEncoding payloadEncoding = encodingName == null ? Factory.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                            // The chunks are queried in sequence_num order, so joining them in
                            // cursor order rebuilds the original bytes.
                            Cursor payloadCursor = factory2.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, (String) null, (String) null, "sequence_num");
                            byte[] assembled;
                            try {
                                // Reassemble the payload from its chunks in sequence order.
                                ArrayList chunks = new ArrayList();
                                int totalLength = 0;
                                while (payloadCursor.moveToNext()) {
                                    byte[] blob = payloadCursor.getBlob(0);
                                    chunks.add(blob);
                                    totalLength += blob.length;
                                }
                                // Two passes: the first adds up the chunk lengths, the second
                                // copies each chunk at a running offset. Chunks of 1000, 1000 and
                                // 500 bytes give 2500 bytes, placed at offsets 0, 1000 and 2000.
                                assembled = new byte[totalLength];
                                int offset = 0;
                                for (int index = 0; index < chunks.size(); index++) {
                                    byte[] part = (byte[]) chunks.get(index);
                                    System.arraycopy(part, 0, assembled, offset, part.length);
                                    offset += part.length;
                                }
                            } finally {
                                // The payload cursor is closed even when reading or copying
                                // throws.
                                payloadCursor.close();
                            }
                            builder.payload = new EncodedBytes(payloadEncoding, assembled);
                        }
                        // Column 6 is optional; a SQL NULL leaves the builder's code unset instead
                        // of reading it as 0.
                        if (!cursor.isNull(6)) {
                            builder.code = Integer.valueOf(cursor.getInt(6));
                        }
                        ((ArrayList) obj2).add(new StoredEvent(eventId, (TransportTarget) obj4, builder.build()));
                    } else {
                        throw new NullPointerException("Null transportName");
                    }
                }
                // The result is carried by the list passed in c, so the return value is null.
                return null;
            // Default kind: builds a metrics report. It groups drop rows by log source in the map
            // from c, fills the ValueHolder from d, and adds the time window, storage use and
            // name.
            default:
                Cursor cursor2 = (Cursor) obj;
                Factory factory3 = (Factory) obj3;
                factory3.getClass();
                HashMap map;
                while (true) {
                    boolean moveToNext = cursor2.moveToNext();
                    // Column 0 is the log source, column 1 the reason code and column 2 the
                    // dropped count.
                    map = (HashMap) obj2;
                    if (!moveToNext) {
                        break;
                    }
                    String logSource = cursor2.getString(0);
                    int reasonCode = cursor2.getInt(1);
                    DropReason reason = DropReason.REASON_UNKNOWN;
                    // The reason code is tested against each known DropReason's number in turn.
                    // The first match wins; a code that matches none is logged and counted as
                    // REASON_UNKNOWN.
                    if (!(reasonCode == reason.getNumber())) {
                        reason = DropReason.MESSAGE_TOO_OLD;
                        if (!(reasonCode == reason.getNumber())) {
                            reason = DropReason.CACHE_FULL;
                            if (!(reasonCode == reason.getNumber())) {
                                reason = DropReason.PAYLOAD_TOO_BIG;
                                if (!(reasonCode == reason.getNumber())) {
                                    reason = DropReason.MAX_RETRIES_REACHED;
                                    if (!(reasonCode == reason.getNumber())) {
                                        reason = DropReason.INVALID_PAYLOD;
                                        if (!(reasonCode == reason.getNumber())) {
                                            reason = DropReason.SERVER_ERROR;
                                            if (!(reasonCode == reason.getNumber())) {
                                                com.bumptech.glide.d_2.r("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(reasonCode));
                                                reason = DropReason.REASON_UNKNOWN;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    long droppedCount = cursor2.getLong(2);
                    // The first row for a source creates its list; later rows for that source add
                    // to it, so one source can hold several DropRecords.
                    if (!map.containsKey(logSource)) {
                        map.put(logSource, new ArrayList());
                    }
                    ((List) map.get(logSource)).add(new DropRecord(droppedCount, reason));
                }
                // One SourceDrops is added per source, in the map's iteration order, not in cursor
                // order.
                Iterator it = map.entrySet().iterator();
                ValueHolder valueHolder = (ValueHolder) obj4;
                while (it.hasNext()) {
                    Map.Entry entry2 = (Map.Entry) it.next();
                    int ignoredDefault = SourceDrops.DEFAULT_VALUE;
                    new ArrayList();
                    String sourceName = (String) entry2.getKey();
                    List records = Collections.unmodifiableList((List) entry2.getValue());
                    ((ArrayList) valueHolder.second).add(new SourceDrops(sourceName, records));
                }
                long now = factory3.clock.getTime();
                SQLiteDatabase database2 = factory3.getDatabase();
                // Reading last_metrics_upload_ms in a transaction gives the report a window from
                // the last upload time up to now.
                database2.beginTransaction();
                TimeWindow timeWindow;
                try {
                    Cursor rawQuery = database2.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        rawQuery.moveToNext();
                        long lastUploadMs = rawQuery.getLong(0);
                        timeWindow = new TimeWindow(lastUploadMs, now);
                    } finally {
                        rawQuery.close();
                    }
                    database2.setTransactionSuccessful();
                } finally {
                    database2.endTransaction();
                }
                valueHolder.first = timeWindow;
                // Storage use is measured the same way as in kind 9, but the limit reported comes
                // from ValueFactories.DEFAULT rather than from this store's config.
                long usedBytes = factory3.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * factory3.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                ValueFactories defaults = ValueFactories.DEFAULT;
                valueHolder.third = new StorageMetrics(new StorageStats(usedBytes, defaults.maxStorageBytes));
                valueHolder.fourth = (String) factory3.nameSupplier.get();
                // The holder's four fields are set in order before the report is built from them,
                // and the list is wrapped as unmodifiable.
                return new MetricsReport((TimeWindow) valueHolder.first, Collections.unmodifiableList((ArrayList) valueHolder.second), (StorageMetrics) valueHolder.third, (String) valueHolder.fourth);
        }
    }

    /**
     * Acts only while the holder's state is PENDING. Either it starts the form flow or it
     * completes the holder with null.
     */
    @Override
    public void showConsentForm() {
        ConsentFormHolder consentFormHolder = (ConsentFormHolder) this.b;
        if (((AtomicReference) consentFormHolder.state).get() == ConsentState.PENDING) {
            ConsentManager consentManager = (ConsentManager) this.c;
            a3_2 consentInformation = consentManager.consentInformation;
            // The stored consent_status is used only when b() is true and is taken as 0 otherwise;
            // the form path runs only when that value is 2 and the reference checked in the second
            // test is non-null.
            boolean z = (consentInformation.b() ? consentInformation.a.b.getInt("consent_status", 0) : 0) == 2 && consentManager.consentInformation.c.c.get() != null;
            if (z) {
                BasicsActivity basicsActivity = (BasicsActivity) this.d;
                DeferredAction deferredAction = new DeferredAction(7, consentFormHolder, basicsActivity);
                ConsentResultForwarder consentResultForwarder = new ConsentResultForwarder(consentFormHolder);
                com.google.android.gms.internal.consent_sdk.b_2 component = com.google.android.gms.internal.consent_sdk.b_2.e(basicsActivity);
                ((Queue) ((com.google.android.gms.internal.consent_sdk.a0_2) ((q7_2) component.g).zzb()).g.get()).add(Long.valueOf(System.currentTimeMillis()));
                com.google.android.gms.internal.consent_sdk.m_2 formProvider = (com.google.android.gms.internal.consent_sdk.m_2) ((q7_2) component.e).zzb();
                formProvider.getClass();
                com.google.android.gms.internal.consent_sdk.f0_2.a();
                com.google.android.gms.internal.consent_sdk.n_2 formSource = (com.google.android.gms.internal.consent_sdk.n_2) formProvider.c.get();
                // With no form source, the forwarder gets an error built from code 3 with the
                // message shown, and nothing else happens.
                if (formSource == null) {
                    consentResultForwarder.c(new o1_2(3, "No available form can be built.").zza());
                    return;
                }
                com.google.android.gms.internal.consent_sdk.c_2 formFactory = (com.google.android.gms.internal.consent_sdk.c_2) formProvider.a.zzb();
                formFactory.getClass();
                com.google.android.gms.internal.consent_sdk.b_2 graph = formFactory.a;
                l6_2 rootModule = (l6_2) graph.b;
                // A fresh set of providers is built around the form source; the deferred action
                // and the forwarder are then handed to the form it produces.
                q7_2 rootProvider = q7_2.a(new com.google.android.gms.internal.consent_sdk.e_2(rootModule, 2));
                final l6_2 sourceModule = new l6_2(formSource, 7);
                final l6_2 formHolder = new l6_2(6);
                BookInfoDao formDependencies = new BookInfoDao(rootModule, rootProvider, (q7_2) graph.f, (RetainedSourceDao) graph.i, formHolder, (q7_2) graph.c);
                com.google.android.gms.internal.consent_sdk.r_2 formRunner = new com.google.android.gms.internal.consent_sdk.r_2(rootProvider, formDependencies);
                q7_2 formProviderRef = q7_2.a(new e4_2(rootModule, (q7_2) graph.d, rootProvider, (q7_2) graph.c, sourceModule, formRunner, (q7_2) graph.g));
                // The holder's provider can be set only once; if it is already set, an
                // IllegalStateException is thrown instead of showing the form.
                if (((q7_2) formHolder.b) == null) {
                    formHolder.b = formProviderRef;
                    com.google.android.gms.internal.consent_sdk.j form = (com.google.android.gms.internal.consent_sdk.j) formHolder.zzb();
                    form.getClass();
                    form.b(deferredAction, consentResultForwarder);
                    return;
                }
                throw new IllegalStateException();
            }
            // If the consent condition fails, the holder is completed with null and no form is
            // shown.
            consentFormHolder.complete(null);
        }
    }

    /**
     * Runs the stored suspend block in a coroutine. It registers a CancelAction for the context's
     * job on the completer's cancellation future, then launches the block in a scope made from the
     * same context.
     */
    @Override
    public Object d(androidx.concurrent.futures.i_2 completer) {
        kotlinx.coroutines.c0_2 jobKey = kotlinx.coroutines.c0_2.b;
        ContextMap coroutineContext = (ContextMap) this.b;
        CancelAction cancelAction = new CancelAction((k1) coroutineContext.get(jobKey), 4);
        m_2 executor = m_2.INSTANCE;
        androidx.concurrent.futures.h_2 cancellationFuture = completer.c;
        // When the completer has no cancellation future, no listener is registered and the
        // coroutine is launched anyway.
        if (cancellationFuture != null) {
            cancellationFuture.b(cancelAction, executor);
        }
        ScopeHandle scope = kotlinx.coroutines.j0_2.b(coroutineContext);
        t_2 block = new t_2((Function2) (SuspendBlock) this.d, completer, null);
        // The start mode comes from c, and the t_2 gets both the block and the completer; the
        // launch result is returned.
        return kotlinx.coroutines.j0_2.z(scope, null, (kotlinx.coroutines.h0_2) this.c, block, 1);
    }

    /**
     * Stores the event in d for the target in c, then asks the scheduler to handle that target.
     */
    @Override
    public Object execute() {
        EventUploader uploader = (EventUploader) this.b;
        Factory eventStore = (Factory) uploader.eventStore;
        eventStore.getClass();
        TransportTarget target = (TransportTarget) this.c;
        TransportEvent event = (TransportEvent) this.d;
        if (Log.isLoggable(com.bumptech.glide.d_2.C("SQLiteEventStore"), 3)) {
            new StringBuilder("Storing event with priority=").append(target.priority);
        }
        ((Long) eventStore.inTransaction(new r_2(eventStore, 9, event, target))).getClass();
        // Scheduling comes after the insert returns, so the event row already exists when the
        // upload is scheduled, even when the insert returned -1 for a full store.
        uploader.scheduler.schedule(target, 1, false);
        return null;
    }

    /**
     * Passes each node visited on entry to Collector.a, with the stored evaluator, root element
     * and result list.
     */
    @Override
    public void head(Node node, int depth) {
        Collector.a((Evaluator) this.b, (Element) this.c, (Elements) this.d, node, depth);
    }

    @Override
    public Object run_2() throws IOException {
        // Kind 3 forwards a read-completed callback with the buffer in d; every other kind
        // forwards a redirect with the new location in d. Both convert the response info first.
        switch (this.a) {
            case 3:
                UrlResponseInfo urlResponseInfo = (UrlResponseInfo) this.c;
                org.chromium.net.impl.v_2 callbackWrapper = (org.chromium.net.impl.v_2) this.b;
                callbackWrapper.getClass();
                callbackWrapper.a.onReadCompleted(callbackWrapper.b, org.chromium.net.impl.y_2.b(urlResponseInfo), (ByteBuffer) this.d);
                return null;
            default:
                UrlResponseInfo urlResponseInfo2 = (UrlResponseInfo) this.c;
                org.chromium.net.impl.v_2 callbackWrapper2 = (org.chromium.net.impl.v_2) this.b;
                callbackWrapper2.getClass();
                callbackWrapper2.a.onRedirectReceived(callbackWrapper2.b, org.chromium.net.impl.y_2.b(urlResponseInfo2), (String) this.d);
                return null;
        }
    }

    @Override
    public Task then(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.b;
        String scope = (String) this.c;
        com.google.firebase.messaging.v_2 storedToken = (com.google.firebase.messaging.v_2) this.d;
        String token = (String) obj;
        PreferenceStore store = FirebaseMessaging.d(firebaseMessaging.b);
        AppInstance appInstance = firebaseMessaging.a;
        appInstance.ensureValid();
        // The default app uses an empty key prefix; any other app uses its own prefix, so each
        // app's tokens are kept apart.
        String keyPrefix = "[DEFAULT]".equals(appInstance.name) ? "" : appInstance.getKeyPrefix();
        String appVersion = firebaseMessaging.j.b();
        // Building and writing the JSON happens while holding the store's lock, so two callers
        // cannot interleave edits to the same store.
        synchronized (store) {
            long currentTimeMillis = System.currentTimeMillis();
            int ignored = com.google.firebase.messaging.v_2.e;
            String json;
            try {
                JSONObject object = new JSONObject();
                object.put("token", token);
                object.put("appVersion", appVersion);
                object.put("timestamp", currentTimeMillis);
                json = object.toString();
            } catch (JSONException e) {
                e.toString();
                json = null;
            }
            // If building the JSON fails, nothing is written, but the broadcast check below still
            // runs.
            if (json != null) {
                SharedPreferences.Editor editor = ((SharedPreferences) store.preferences).edit();
                // The key is the prefix, then |T|, then the scope, then |*; for the default app
                // and a scope S this gives |T|S|*.
                editor.putString(keyPrefix + "|T|" + scope + "|*", json);
                editor.commit();
            }
        }
        // A broadcast is needed when d.f() is true, when there is no stored token, or when the new
        // token differs from the stored one.
        if (firebaseMessaging.d.f() || storedToken == null || !token.equals(storedToken.a)) {
            AppInstance appInstance2 = firebaseMessaging.a;
            appInstance2.ensureValid();
            // Only the default app sends the broadcast; for other apps the token is just saved.
            if ("[DEFAULT]".equals(appInstance2.name)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    appInstance2.ensureValid();
                }
                boolean registered = firebaseMessaging.d.f();
                Intent intent = new Intent();
                intent.putExtra("token", token);
                // The action is FCM_REGISTERED when d.f() is true and NEW_TOKEN otherwise; both
                // carry the token as an extra.
                if (registered) {
                    intent.setAction("com.google.firebase.messaging.FCM_REGISTERED");
                } else {
                    intent.setAction("com.google.firebase.messaging.NEW_TOKEN");
                }
                new com.google.firebase.messaging.h_2(firebaseMessaging.b).b(intent);
            }
        }
        return Tasks.forResult(token);
    }

    /**
     * General form: kind in a and the three inputs in b, c and d, read as each kind's branch
     * expects.
     */
    public r_2(Object obj, int kind, Object obj2, Object obj3) {
        this.a = kind;
        this.b = obj;
        this.c = obj2;
        this.d = obj3;
    }

    @Override
    public void run() throws IOException {
        switch (this.a) {
            case 5:
                f1 callbackHolder = (f1) this.b;
                i1 request = callbackHolder.d;
                // The read-completed callback fires only if the request's state moves from 5 to 4
                // in one atomic step; in any other state the callback is dropped without notice.
                if (request.f.compareAndSet(5, 4)) {
                    callbackHolder.a.onReadCompleted(request, (org.chromium.net.UrlResponseInfo) this.c, (ByteBuffer) this.d);
                    return;
                }
                return;
            // Any kind other than 5 forwards a redirect to the holder's callback, with the
            // response info from c and the location from d.
            default:
                f1 callbackHolder2 = (f1) this.b;
                callbackHolder2.a.onRedirectReceived(callbackHolder2.d, (p1_2) this.c, (String) this.d);
                return;
        }
    }
}

/*
 * One final class reuses its five Object fields for different roles, depending on which
 * constructor ran. Built from a Room database, it counts rows of book_sources and inserts entities
 * inside a transaction through the adapter kept in options. As a provider, get() pulls five
 * dependencies in field order and builds a TaskScheduler. Built from a Context, it starts a
 * handler thread and connects a service client, and its connection callbacks put a SignalMessage
 * into the queue kept in executorProvider. Each method casts fields to the types its matching
 * constructor stored, so an instance built by another constructor fails those casts.
 */
package app.db.adapter;

import dramerex.GassRequest;
import dramerex.GassResponse;
import dramerex.GassServiceClient;
import dramerex.ProtoParseException;
import dramerex.ProtoRegistry;
import dramerex.SignalMessage;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Parcel;
import android.support.v4.media.session.r_2;
import android.view.View;

import androidx.room.RoomDatabase;
import androidx.room.t0_2;

import app.core.AppMeasurementManager;
import app.core.GassService;
import app.core.MessageBuilder;
import app.core.ParcelHelper;

import backends.BackendSet;

import com.valtenix.smooth.room.AppDatabase_Impl;
import com.valtenix.smooth.room.entities.BookSourceEntity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.measurement.ic_2;
import com.google.android.gms.internal.measurement.xe_2;
import com.google.common.util.concurrent.c1_2;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

import gms.ConnectionCallbacks;
import gms.ConnectionFailedListener;
import gms.ServiceClient;
import inject.Options;
import logging.DrawableLog;
import precondition.ArgumentChecks;
import provider.Provider2;
import scheduling.TaskScheduler;
import store.EventStorage;
import sync.SyncGuard;
import work.WorkQueue;

// 多用途类：根据所用构造函数，分别承担图书源数据库访问、服务连接回调、依赖提供等角色
public final class BookSourceService implements ConnectionCallbacks, ConnectionFailedListener, Provider2
{
    /**
     * All five fields are final and set by every constructor, so their meaning depends on the
     * constructor used rather than on their names.
     */
    public final Object source;
    public final Object options;
    public final Object sessionKey;
    public final Object executorProvider;
    public final Object clientHolder;

    /**
     * Stores the five providers as given; get() later casts source, options, executorProvider and
     * clientHolder to Options and sessionKey to InstanceFactory.
     */
    public BookSourceService(Object source, Object options, Object sessionKey, Object executorProvider, Object clientHolder)
    {
        this.source = source;
        this.options = options;
        this.sessionKey = sessionKey;
        this.executorProvider = executorProvider;
        this.clientHolder = clientHolder;
    }

    // 统计数据库中图书源的数量
    public int countBookSources()
    {
        // 创建一个 SQL 查询，用于获取图书源表中的行数
        t0_2 query = t0_2.d(0, "SELECT COUNT(*) FROM book_sources");
        // 获取数据库实例
        RoomDatabase database = (AppDatabase_Impl) this.source;
        database.b();
        // 执行查询语句并获取结果
        Cursor cursor = androidx.room.util.a_2.n(database, query);

        // count is assigned on both branches before the finally block closes the cursor, so the
        // value survives the cleanup.
        int count;
        try {
            // 如果查询结果至少有一行，获取第一行第一列的值（即行数）
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            } else {
                // 如果没有结果，则返回 0
                count = 0;
            }
        } finally {
            // 关闭游标并释放资源
            cursor.close();
            query.f();
        }

        // 返回图书源的总数
        return count;
    }

    // 插入一个或多个图书源到数据库
    public void insertBookSources(BookSourceEntity... bookSources)
    {
        // 获取数据库实例
        RoomDatabase database = (AppDatabase_Impl) this.source;
        database.b();
        database.c(); // 开始事务
        // If the insert throws, the call marked as commit is skipped, but the finally block still
        // runs the call marked as ending the transaction before the exception propagates.
        try {
            ((MultiEntityInsertAdapter) this.options).h(bookSources); // 执行插入操作
            database.v(); // 提交事务
        } finally {
            database.q(); // 结束事务
        }
    }

    // 依次从各提供者取得依赖，并创建调度器实例
    @Override
    public Object get() {
        // A new TaskScheduler is built on every call, from fresh get() results taken in the order
        // source, options, sessionKey, executorProvider, clientHolder.
        Executor executor = (Executor) ((Options) this.source)
                .get(); // 第1个 get()
        BackendSet backends = (BackendSet) ((Options) this.options)
                .get(); // 第2个 get()
        WorkQueue workQueue = (WorkQueue) ((InstanceFactory) this.sessionKey)
                .get(); // 第3个 get()
        EventStorage eventStorage = (EventStorage) ((Options) this.executorProvider)
                .get(); // 第4个 get()
        SyncGuard syncGuard = (SyncGuard) ((Options) this.clientHolder)
                .get(); // 第5个 get()
        return new TaskScheduler(executor, backends, workQueue, eventStorage, syncGuard);
    }

    @Override
    public void onConnected() {
        // These casts match the Context constructor: clientHolder is the started handler thread,
        // executorProvider the result queue, and source the service client.
        HandlerThread thread = (HandlerThread) clientHolder;
        LinkedBlockingQueue queue = (LinkedBlockingQueue) executorProvider;
        ServiceClient client = (GassServiceClient) source; // 获取当前客户端

        GassService service = null;
        // Failures to get the service are swallowed; service then stays null and the whole block
        // below is skipped, including the queue put, the disconnect and the thread quit.
        try {
            service = (GassService) client.getService(); // 获取服务绑定
        } catch (IllegalStateException | DeadObjectException ignored) {
        }
        if (service != null) {
            try {
                // 创建请求对象
                GassRequest request = new GassRequest(1, (String) options, (String) sessionKey);
                com.google.android.gms.internal.common.a_2 binder = (AppMeasurementManager) service; // 获取服务接口

                // 序列化请求对象
                Parcel requestParcel = Parcel.obtain();
                // The request parcel holds the interface token, then 1 as a presence flag, then
                // the request body; the reply uses the same presence-flag shape.
                requestParcel.writeInterfaceToken(binder.c); // 写入接口令牌
                int parcelState = ParcelHelper.state;
                requestParcel.writeInt(1); // 写入标识
                request.writeToParcel(requestParcel, 0); // 写入请求对象

                // 发送请求并获取响应
                Parcel responseParcel = binder.a(requestParcel, 1);
                // A leading 0 in the reply means no response object follows, and response is null.
                GassResponse response = responseParcel.readInt() == 0 ? null : (GassResponse) GassResponse.CREATOR.createFromParcel(responseParcel);
                responseParcel.recycle();

                // 处理响应
                if (response.message == null) {
                    try {
                        // When the reply holds only raw payload bytes, they are parsed here with
                        // the default registry, and the bytes are dropped after a successful
                        // parse.
                        response.message = SignalMessage.parseFrom(response.payload, ProtoRegistry.getDefault());
                        response.payload = null; // 清空临时数据
                    } catch (ProtoParseException | NullPointerException e) {
                        throw new IllegalStateException(e);
                    }
                }

                // Exceptions from verify or from any earlier step reach the Throwable catch, which
                // puts the fallback message instead.
                response.verify();
                queue.put(response.message); // 将结果放入队列
            } catch (Throwable th) {
                // The fallback carries value 32768, so a reader of the queue still gets one
                // message when the exchange fails; if the put is interrupted, nothing is queued.
                try {
                    // 出错时放入默认结果
                    MessageBuilder builder = SignalMessage.newBuilder();
                    builder.setValue(32768L);
                    queue.put((SignalMessage) builder.build());
                } catch (InterruptedException ignored) {
                }
            } finally {
                // 断开客户端连接并退出线程
                if (client != null && (client.isConnected() || client.isConnecting())) {
                    client.disconnect();
                }
                thread.quit();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection yields the same fallback message with value 32768 that onConnected
        // queues on error.
        LinkedBlockingQueue queue = (LinkedBlockingQueue) executorProvider;

        try {
            // 处理连接失败
            MessageBuilder builder = SignalMessage.newBuilder();
            builder.setValue(32768L);
            queue.put((SignalMessage) builder.build());
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // A suspended connection also yields the fallback message with value 32768.
        LinkedBlockingQueue queue = (LinkedBlockingQueue) executorProvider;

        try {
            // 处理连接暂停
            MessageBuilder builder = SignalMessage.newBuilder();
            builder.setValue(32768L);
            queue.put((SignalMessage) builder.build());
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * options and sessionKey must be non-null, since getClass() throws on null, and clientHolder
     * must be a non-empty map, or checkArgument rejects it; source starts as an empty concurrent
     * map.
     */
    public BookSourceService(c1_2 options, xe_2 sessionKey, HashMap clientHolder)
    {
        source = new ConcurrentHashMap<>();
        options.getClass(); // 空值检查
        this.options = options;
        sessionKey.getClass(); // 空值检查
        this.sessionKey = sessionKey;
        this.clientHolder = clientHolder;
        ArgumentChecks.checkArgument(!clientHolder.isEmpty());
        executorProvider = ic_2.c;
    }

    public BookSourceService(Drawable.Callback callback)
    {
        // The asset manager is taken only when the callback is a View; otherwise a warning is
        // logged and executorProvider stays null.
        source = new r_2(27, false);
        options = new HashMap<>();
        sessionKey = new HashMap<>();
        clientHolder = ".ttf";
        if (!(callback instanceof View)) {
            DrawableLog.warning("LottieDrawable must be inside of a view for images to work.");
            executorProvider = null;
            return;
        }
        executorProvider = ((View) callback).getContext().getAssets();
    }

    /**
     * options holds the insert adapter used by insertBookSources, and the other three fields hold
     * statement adapters built on the same database.
     */
    public BookSourceService(AppDatabase_Impl database)
    {
        this.source = database;
        options = new MultiEntityInsertAdapter(database, 2);
        sessionKey = new StatementAdapter(database, 5);
        executorProvider = new StatementAdapter(database, 6);
        clientHolder = new StatementAdapter(database, 7);
    }

    /**
     * The thread is started before the client is built because the client takes its looper; the
     * queue is created before connecting, so the callbacks (this instance, passed twice) find it
     * set.
     */
    public BookSourceService(Context context, String options, String sessionKey)
    {
        this.options = options;
        this.sessionKey = sessionKey;
        clientHolder = new HandlerThread("GassClient");
        ((Thread) clientHolder).start();
        source = new GassServiceClient(9200000, context, ((HandlerThread) clientHolder).getLooper(), this, this);
        executorProvider = new LinkedBlockingQueue<>();
        ((ServiceClient) source).checkAvailabilityAndConnect();
    }
}

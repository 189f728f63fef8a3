/*
 * Builds one of many unrelated objects on demand, picked by the selector fixed at construction:
 * user data from the first stored user, a time format, layout managers, configured JSON builders,
 * a character bit set, handlers, text paints, reflective SQLite method handles, empty lists and a
 * sync flag. invoke() is the only entry point, and each call runs the chosen case again, so the
 * cases that construct something return a new object every time. A throwable from a case that does
 * not catch it itself is rethrown unchanged through sneakyThrow.
 */
package com.valtenix.smooth.ui.feedback;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtenix.smooth.room.AppDatabaseKt;
import com.valtenix.smooth.room.entities.User;
import com.valtenix.smooth.ui.play.AudioActivity;
import com.valtenix.smooth.ui.search.SearchActivity;
import com.valtenix.smooth.utils.EnumTypeAdapter;
import com.valtenix.smooth.utils.IntTypeAdapter;
import com.valtenix.smooth.utils.JsonTypeAdapter;
import com.valtenix.smooth.utils.JsonUtils;
import com.valtenix.smooth.utils.TypeAdapterFactory;
import com.valtenix.smooth.widget.CircleImageView;
import com.valtenix.smooth.widget.CoverImageView;
import com.valtenix.smooth.widget.SquareImageView;
import com.google.gson.GsonBuilder;
import com.raldabex.ScriptBindings;
import com.raldabex.rhino.VMBridgeReflect;
import reflect.TypeReference;
import sqlite.SQLiteMethods;
import sync.SyncFlag;
import thread.LooperHolder;
import player.cache.HeadersTypeToken;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Locale;
import java.util.Objects;

public final class CaseSupplier implements oi.a_2 {
    /**
     * Set once and used by invoke() to pick the case; any value outside 0 to 28, negatives
     * included, reaches the default case.
     */
    public final int selector;

    public CaseSupplier(int selector) {
        this.selector = selector;
    }

    /**
     * Nothing is cached between calls, so the same instance can be called many times and always
     * runs the same case.
     */
    @Override
    public final Object invoke() {
        try {
            // method stays null unless the reflective lookup in case 26 or 27 succeeds, which is
            // how those cases report failure; i is the index for the symbol loop in case 9.
            Method method = null;
            int i = 0;
            switch (selector) {
                case 0:
                    // An empty user list makes get(0) throw, which reaches the outer catch and is
                    // rethrown as is; case 1 repeats this exactly, and case 5 returns the ID token
                    // of the same first row.
                    return ((User) AppDatabaseKt.getAppDb().userDao().getAll().get(0)).getUserId();
                case 1:
                    return ((User) AppDatabaseKt.getAppDb().userDao().getAll().get(0)).getUserId();
                case 2:
                    {
                        int defaultValue = AudioActivity.DEFAULT_VALUE;
                        // The pattern has no hour field, so a time 2 minutes 5 seconds past any
                        // hour prints as 02:05.
                        return new SimpleDateFormat("mm:ss", Locale.getDefault());
                    }
                case 3:
                    {
                        int defaultValue = SearchActivity.DEFAULT_VALUE;
                        return new LinearLayoutManager();
                    }
                case 4:
                    {
                        int defaultValue = SearchActivity.DEFAULT_VALUE;
                        // Differs from case 3 only by passing 0 and false to the constructor.
                        return new LinearLayoutManager(0, false);
                    }
                case 5:
                    return ((User) AppDatabaseKt.getAppDb().userDao().getAll().get(0)).getIdToken();
                case 6:
                    {
                        GsonBuilder builder = new GsonBuilder();
                        TypeReference typeReference = new TypeAdapterFactory();
                        JsonTypeAdapter jsonTypeAdapter = new JsonTypeAdapter();
                        // One adapter is keyed by the type held in the TypeAdapterFactory
                        // reference and a separate one by primitive int.
                        builder.registerTypeAdapter(typeReference.type, jsonTypeAdapter);
                        IntTypeAdapter intTypeAdapter = new IntTypeAdapter();
                        builder.registerTypeAdapter(int.class, intTypeAdapter);
                        builder.j = false;
                        return builder.a();
                    }
                case 7:
                    {
                        GsonBuilder builder = new GsonBuilder();
                        // Same setup as case 6, except the first adapter is keyed by the type held
                        // in an EnumTypeAdapter reference and a policy value is also stored in the
                        // builder before building.
                        TypeReference typeReference = new EnumTypeAdapter();
                        JsonTypeAdapter jsonTypeAdapter = new JsonTypeAdapter();
                        builder.registerTypeAdapter(typeReference.type, jsonTypeAdapter);
                        IntTypeAdapter intTypeAdapter = new IntTypeAdapter();
                        builder.registerTypeAdapter(int.class, intTypeAdapter);
                        builder.j = false;
                        com.google.gson.c_2 policy = com.google.gson.c_2.e;
                        // Throws NullPointerException before the builder is changed if the policy
                        // constant is null.
                        Objects.requireNonNull(policy);
                        builder.k = policy;
                        return builder.a();
                    }
                case 8:
                    return JsonUtils.create();
                case 9:
                    {
                        // Letters, digits and the listed symbols
                        BitSet set = new BitSet(256);
                        // Upper bounds are exclusive, so the three loops set 26, 26 and 10 codes:
                        // 97 to 122, 65 to 90 and 48 to 57.
                        for (int c = 97; c < 123; c++) {
                            set.set(c);
                        }
                        for (int c = 65; c < 91; c++) {
                            set.set(c);
                        }
                        for (int c = 48; c < 58; c++) {
                            set.set(c);
                        }
                        // i is still 0 from the top of invoke, and 16 is the exact length of the
                        // symbol string, so each symbol is set once.
                        for (; i < 16; i++) {
                            set.set("+-_.$:()!*@&#,[]".charAt(i));
                        }
                        return set;
                    }
                case 10:
                    return JsonUtils.create();
                case 11:
                    // Cases 11 and 22 each return a new Handler on the main looper, so work posted
                    // to it runs on the UI thread.
                    return new Handler(Looper.getMainLooper());
                case 12:
                    {
                        Bitmap.Config config = CircleImageView.BITMAP_CONFIG;
                        // Keeps the default typeface; cases 13 and 15 set a bold typeface and
                        // cases 14 and 16 set the regular default one, each on a new paint.
                        Paint paint = new TextPaint();
                        paint.setAntiAlias(true);
                        paint.setTextAlign(Paint.Align.CENTER);
                        return paint;
                    }
                case 13:
                    {
                        int defaultValue = CoverImageView.DEFAULT_VALUE;
                        Paint paint = new TextPaint();
                        paint.setTypeface(Typeface.DEFAULT_BOLD);
                        paint.setAntiAlias(true);
                        paint.setTextAlign(Paint.Align.CENTER);
                        return paint;
                    }
                case 14:
                    {
                        int defaultValue = CoverImageView.DEFAULT_VALUE;
                        Paint paint = new TextPaint();
                        paint.setTypeface(Typeface.DEFAULT);
                        paint.setAntiAlias(true);
                        paint.setTextAlign(Paint.Align.CENTER);
                        return paint;
                    }
                case 15:
                    {
                        int defaultValue = SquareImageView.DEFAULT_VALUE;
                        Paint paint = new TextPaint();
                        paint.setTypeface(Typeface.DEFAULT_BOLD);
                        paint.setAntiAlias(true);
                        paint.setTextAlign(Paint.Align.CENTER);
                        return paint;
                    }
                case 16:
                    {
                        int defaultValue = SquareImageView.DEFAULT_VALUE;
                        Paint paint = new TextPaint();
                        paint.setTypeface(Typeface.DEFAULT);
                        paint.setAntiAlias(true);
                        paint.setTextAlign(Paint.Align.CENTER);
                        return paint;
                    }
                case 17:
                    return ScriptBindings.create();
                case 18:
                    return VMBridgeReflect.reflectVMBridgeInstance();
                case 19:
                    return VMBridgeReflect.reflectContextLocal();
                case 20:
                    // Adds 65536 to a draw with bound 2147418112; the two constants sum to
                    // 2147483648, one above Integer.MAX_VALUE, so a draw below its bound gives a
                    // result that fits in an int and is at least 65536.
                    return si.e_2.Default.nextInt(2147418112) + 65536;
                case 21:
                    {
                        int sdkInt = Build.VERSION.SDK_INT;
                        // The handler is built on the looper held by LooperHolder, not on the main
                        // looper.
                        Looper looper = LooperHolder.looper;
                        Handler handler;
                        if (sdkInt >= 28) {
                            // From API 28 the public factory returns an asynchronous handler
                            // directly.
                            handler = Handler.createAsync(looper);
                        } else {
                            // Older releases only expose the async handler through a hidden constructor
                            try {
                                Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                                handler = (Handler) Handler.class.getDeclaredConstructor(parameterTypes)
                                        .newInstance(looper, null, Boolean.TRUE);
                            } catch (NoSuchMethodException e) {
                                // Only a missing constructor falls back to a plain handler; any
                                // other reflection failure goes to the outer catch and is
                                // rethrown.
                                handler = new Handler(looper);
                            }
                        }
                        return handler;
                    }
                case 22:
                    return new Handler(Looper.getMainLooper());
                case 23:
                    // Cases 23 to 25 each return a new empty list per call, so callers never share
                    // one.
                    return new ArrayList<>();
                case 24:
                    return new ArrayList<>();
                case 25:
                    return new ArrayList<>();
                case 26:
                    try {
                        // Any failure, a missing method or a refused setAccessible alike, is
                        // swallowed, and the case then returns null.
                        Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                        declaredMethod.setAccessible(true);
                        method = declaredMethod;
                    } catch (Throwable e) {}
                    return method;
                case 27:
                    // Looks up beginTransaction on the class returned by getThreadSession
                    try {
                        // Returns null if the stored method is null, its return type is null, or
                        // any step throws.
                        Method value = (Method) ((ci.g_2) SQLiteMethods.threadSessionMethod).getValue();
                        if (value != null) {
                            Class returnType = value.getReturnType();
                            if (returnType != null) {
                                // getDeclaredMethod matches only this exact parameter order: int,
                                // SQLiteTransactionListener, int, CancellationSignal.
                                Class[] parameterTypes = new Class[4];
                                parameterTypes[0] = int.class;
                                parameterTypes[1] = SQLiteTransactionListener.class;
                                parameterTypes[2] = int.class;
                                parameterTypes[3] = CancellationSignal.class;
                                method = returnType.getDeclaredMethod("beginTransaction", parameterTypes);
                            }
                        }
                    } catch (Throwable e) {}
                    return method;
                case 28:
                    // Returns the reflected type captured by a new HeadersTypeToken, not the token
                    // itself.
                    return new HeadersTypeToken().type;
                default:
                    {
                        // Setting enabled while holding the flag's own monitor means any thread
                        // that later synchronizes on the same flag sees the write.
                        SyncFlag flag = new SyncFlag();
                        synchronized (flag) {
                            flag.enabled = true;
                        }
                        return flag;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores only the selector, so it runs the same cases as the one-argument constructor.
     */
    public CaseSupplier(SearchActivity activity, int selector) {
        this.selector = selector;
    }

    // Rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns: the cast to T is erased, so the original throwable is thrown unchanged,
        // and the RuntimeException return type only lets callers write throw sneakyThrow(...) so
        // the compiler sees the path end.
        throw (T) thrown;
    }
}

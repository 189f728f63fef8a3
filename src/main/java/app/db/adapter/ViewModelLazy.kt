/*
 * Serves three unrelated uses, all held in the same five untyped fields. Built with a class and
 * three providers, value creates the ViewModel lazily through a ProviderBuilder under the default
 * key and caches it in viewModel. Built through restore, it reloads a separated list of strings
 * from SharedPreferences into an ArrayDeque. enqueue reads the fields as delivery context,
 * transport name, encoding, transformer and runtime, then hands a SendTask to the scheduler's
 * executor; create passes all five fields, as QualifiedKeys, to FirebaseAuthRegistrar.
 */
package app.db.adapter

import android.content.SharedPreferences
import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.w0_2

import callbacks.SendCallback
import com.google.firebase.auth.FirebaseAuthRegistrar
import factories.InstanceFactory
import factories.QualifiedKey
import functions.Provider
import handlers.SendTask
import holders.ValueHolder

import java.util.ArrayDeque
import java.util.HashMap
import java.util.concurrent.ScheduledThreadPoolExecutor

import runtime.DeliveryContext
import runtime.DeliveryRuntime
import runtime.EncodedData
import runtime.EventRecord
import scheduling.EventScheduler
import transport.PayloadEncoding
import transport.PayloadTransformer
import transport.TransportEvent
import util.ClassReference
import viewmodel.ViewModelExtras

class ViewModelLazy : ValueHolder<Any?>, InstanceFactory {

    @JvmField
    var viewModel: Any? = null
    @JvmField
    var viewModelClass: Any? = null
    @JvmField
    var storeProvider: Any? = null
    @JvmField
    var factoryProvider: Any? = null
    @JvmField
    var extrasProvider: Any? = null

    constructor(
        viewModelClass: ClassReference<*>,
        storeProvider: Provider<ViewModelStore>,
        factoryProvider: Provider<w0_2>,
        extrasProvider: Provider<ViewModelExtras>
    ) : super() {
        this.viewModelClass = viewModelClass
        this.storeProvider = storeProvider
        this.factoryProvider = factoryProvider
        this.extrasProvider = extrasProvider
    }

    constructor() : super()

    companion object {

        // In this path viewModelClass holds the preferences, storeProvider the key,
        // factoryProvider the separator, extrasProvider the deque and viewModel the executor.
        // Example: a stored "a,b," splits into a, b and an empty trailing piece, which is skipped,
        // giving [a, b]. A dump with no separator adds nothing.
        @JvmStatic
        fun restore(sp: SharedPreferences, executor: ScheduledThreadPoolExecutor): ViewModelLazy {
            val queue = ViewModelLazy()
            queue.extrasProvider = ArrayDeque<String>()
            queue.viewModelClass = sp
            queue.storeProvider = "topic_operation_queue"
            queue.factoryProvider = ","
            queue.viewModel = executor
            @Suppress("UNCHECKED_CAST")
            val elementsQueue = queue.extrasProvider as ArrayDeque<String>
            synchronized(elementsQueue) {
                elementsQueue.clear()
                val queueDump: String? =
                    (queue.viewModelClass as SharedPreferences).getString(queue.storeProvider as String, "")
                if (!TextUtils.isEmpty(queueDump)
                    && queueDump!!.contains(queue.factoryProvider as String)
                ) {
                    val elements: Array<String> =
                        queueDump.split((queue.factoryProvider as String).toRegex()).toTypedArray()
                    for (element in elements) {
                        if (!TextUtils.isEmpty(element)) {
                            elementsQueue.add(element)
                        }
                    }
                }
            }
            return queue
        }
    }

    override val value: Any?
        get() {
            // Returns the cached model once it is set. Otherwise each provider is invoked once,
            // then a class without a qualified name (local or anonymous) is rejected; any other
            // class is fetched under a key built from that name, and the result is cached.
            return (viewModel as ViewModel?) ?: run {
                val modelClass = viewModelClass as ClassReference<*>
                val provider = ProviderBuilder(
                    (storeProvider as Provider<*>).invoke() as ViewModelStore,
                    (factoryProvider as Provider<*>).invoke() as w0_2,
                    (extrasProvider as Provider<*>).invoke() as ViewModelExtras
                )
                val canonicalName = modelClass.qualifiedName()
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider
                    .get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName)
                    .also { viewModel = it }
            }
        }

    /**
     * A missing priority throws NullPointerException before anything is scheduled. The event and
     * uptime times come from the runtime's two clocks, and the transformer's output must be a
     * ByteArray. The send itself runs later, on the scheduler's executor, not on the calling
     * thread.
     */
    fun enqueue(transportEvent: TransportEvent) {
        val event_f = SendCallback(5)

        val storageBuilder = viewModelClass as DeliveryContext
        val transportName = storeProvider as String?
        val idInJsonPayload = extrasProvider as PayloadTransformer
        val encoding = factoryProvider as PayloadEncoding
        val builder_ = viewModel as DeliveryRuntime

        val builder: ProviderBuilder =
            DeliveryContext.builder()
        builder.setBackendName(storageBuilder.backendName)
        builder.priority =
            transportEvent.priority
                ?: throw NullPointerException("Null priority")
        builder.extras = storageBuilder.extras
        val event: DeliveryContext =
            builder.build()
        val pEntity =
            RequestHelper()
        pEntity.metadata = HashMap<Any?, Any?>()
        pEntity.eventMillis = builder_.eventClock.now()
        pEntity.uptimeMillis = builder_.uptimeClock.now()
        pEntity.source = transportName
        val event_ = EncodedData(encoding,
            idInJsonPayload.apply(transportEvent.payload) as ByteArray
        )
        pEntity.content = event_
        pEntity.code = null
        val pEntityBuilder: EventRecord =
            pEntity.build()

        val scheduler = builder_.scheduler as EventScheduler
        val task = SendTask(scheduler, event, event_f, pEntityBuilder)
        scheduler.executor.execute(task)
    }

    override fun isInitialized(): Boolean {
        throw NullPointerException()
    }

    /**
     * The five fields are passed in a fixed order, viewModelClass first and viewModel last, so
     * they must hold QualifiedKeys in exactly that order.
     */
    override fun create(container: DependencyContainer): Any? {
        return FirebaseAuthRegistrar.`_lambda$getComponents$0`(
            viewModelClass as QualifiedKey, storeProvider as QualifiedKey, factoryProvider as QualifiedKey,
            extrasProvider as QualifiedKey, viewModel as QualifiedKey, container
        )
    }
}

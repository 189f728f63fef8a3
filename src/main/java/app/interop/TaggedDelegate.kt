/*
 * Implements many unrelated callback and factory interfaces in one class, and the integer kind
 * fixed at construction, together with the object stored in delegate, decides which role is live.
 * Each interface method casts delegate to the type its role expects, so calling a method that does
 * not match the constructor used fails at that cast. The descriptor visitor turns property,
 * function, constructor and accessor descriptors into reflection objects owned by a Container, and
 * its other visits return null. The remaining methods complete a network future, open an event
 * database, pick a crypto provider, forward ad events, report the default display, resolve Java
 * classes and send a save-password request through a binder parcel.
 */
package app.interop

import accessibility.NodeInfo
import accessibility.NodeProviderApi16
import accessibility.NodeProviderApi26
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.view.WindowManager
import android.widget.TextView
import async.ContextStore
import com.android.billingclient.api.x_2
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.tasks.TaskCompletionSource
import crypto.EnginePolicy
import crypto.EngineWrapper
import descriptors.ClassDescriptor
import descriptors.DescriptorVisitor
import descriptors.FunctionDescriptor
import descriptors.PackageFragment
import descriptors.PackageFragmentProvider
import descriptors.RequestBodyBuilder
import deserialization.ClassData
import deserialization.ClassDataFinder
import deserialized.DeserializedPackageFragment
import display.DisplayHelper
import download.DownloadTask
import functions.ValueFunction
import identity.CredentialClient
import identity.CredentialService
import identity.ParcelHelper
import identity.SavePasswordBridge
import identity.SavePasswordCallback
import impl.ClassDescriptorBase
import impl.ConstructorDescriptor
import impl.ModuleDescriptorImpl
import impl.PackageFragmentDescriptorImpl
import impl.PackageViewDescriptorImpl
import impl.PropertyDescriptor
import impl.PropertyGetterDescriptor
import impl.PropertySetterDescriptor
import impl.TypeAliasDescriptorBase
import impl.TypeParameterDescriptorImpl
import impl.ValueParameterDescriptorImpl
import impl.VariableDescriptorImpl
import inject.InstanceProvider
import javaresolve.JavaPackageFragment
import lookup.LookupLocation
import naming.ClassId
import okhttp3.ResponseBody
import origin.ClassOriginKind
import packages.JavaPackageFragmentProvider
import persistence.EventDatabaseHelper
import reactive.FlowableSource
import reflect.Container
import reflect.ContextPropertyImpl
import reflect.FunctionImpl
import reflect.MutableContextPropertyImpl
import reflect.MutableProperty0Impl
import reflect.MutableProperty1Impl
import reflect.MutableProperty2Impl
import reflect.Property0Impl
import reflect.Property1Impl
import app.reflect.PropertyImpl
import reflect.ReflectionError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import structure.ReflectJavaClass
import text.TextViewHelper
import video.FrameReleaseHelper
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.HashMap

/**
 * Multi-purpose callback object; which of its roles is active depends on [kind],
 * and [delegate] holds the object that role works on.
 */
open class TaggedDelegate : PAGAppOpenAdInteractionListener, RemoteCall<Any?, Any?>, Callback<Any?>, ClassDataFinder,
    InstanceProvider<Any?>, DisplayHelper, EnginePolicy<Any?>, DescriptorVisitor<Any?, Any?>, ValueFunction<Any?, Any?> {

    /**
     * Fixed at construction; get() returns delegate untouched only when it is 8, and the secondary
     * constructors set it to 1, 5, 12, 16 or the value passed in.
     */
    val kind: Int
    /**
     * Every interface method casts this to its own expected type, and it stays mutable, so
     * whatever is stored here must keep matching kind.
     */
    var delegate: Any?


    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * The delegate is a TextViewHelper wrapping the view, not the raw view.
     */
    constructor(view: TextView){
        kind = 1
        delegate = TextViewHelper(view)
    }

    /**
     * Only the request is kept; accept() later casts delegate back to SavePasswordRequest and
     * writes it into the parcel.
     */
    constructor(delegate: SavePasswordBridge, request: SavePasswordRequest){
        kind = 5
        this.delegate = request
    }

    /**
     * This Container is what visitFunctionDescriptor and visitPropertyDescriptor cast delegate to
     * when they build reflection objects.
     */
    constructor(container: Container){
        kind = 16
        delegate = container
    }
    /**
     * Stores a ContextStore built from the context rather than the context itself.
     */
    constructor(context: Context){
        kind = 12
        delegate = ContextStore(context)
    }

    /**
     * Kind 10 starts with an empty HashMap, kind 9 builds a node provider for the running API
     * level with this object as host, and any other kind leaves delegate null.
     */
    constructor(kind: Int){
        this.kind = kind
        delegate = null
        when(kind){
            10 ->{
                delegate = HashMap<Any,Any>()
                HashMap<Any,Any>()
            }
            9 ->{
                // API 26 and above get NodeProviderApi26, and older releases fall back to
                // NodeProviderApi16; both receive this instance.
                delegate= if (Build.VERSION.SDK_INT >= 26) {
                    NodeProviderApi26(this)
                }else {
                    NodeProviderApi16(this)
                }
            }
        }
    }

    /**
     * Constructors and property accessors forward here through their own visit methods, so each
     * function-like descriptor yields a FunctionImpl bound to the Container in delegate.
     */
    override fun visitFunctionDescriptor(descriptor: FunctionDescriptor, data: Any?): Any? {
        return FunctionImpl(delegate as Container, descriptor)
    }
    /**
     * Asks only deserialized fragments of the class's package, in the order RequestBodyBuilder
     * returns them. The first non-null ClassData wins, so fragment order settles duplicates, and
     * null means no fragment knows the class.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        for (packageFragment in RequestBodyBuilder.packageFragments(delegate as PackageFragmentProvider, classId.packageFqName) as ArrayList<PackageFragment>) {
            if (packageFragment is DeserializedPackageFragment) {
                val classData = packageFragment.classDataFinder.findClassData(classId)
                if (classData != null) {
                    return classData
                }
            }
        }

        return null
    }
    /**
     * Type aliases, like the other visits that return null below, get no reflection object, so
     * callers must handle a null result.
     */
    override fun visitTypeAliasDescriptor(descriptor: TypeAliasDescriptorBase, data: Any?): Any? {
        return null
    }
    /**
     * Does nothing when the AdSession has no callback; with one, it runs the callback's own hook
     * and then reports an impression.
     */
    override fun onAdShowed() {
        val ad = delegate as AdSession
        val callback = ad.callback
        if (callback != null) {
            callback.a.c()
            // Reads the callback a second time with !!, which relies on the check above and on
            // nothing clearing it between the two reads.
            ad.callback!!.reportAdImpression()
        }
    }
    override fun visitVariableDescriptor(descriptor: VariableDescriptorImpl, data: Any?): Any?{
        return null

    }
    /**
     * Reports a click only when the session has a callback; with a null callback the click is
     * ignored.
     */
    override fun onAdClicked() {
        val callback = (delegate as AdSession).callback
        if (callback != null) {
            callback.reportAdClicked()
        }

    }

    override fun visitPackageViewDescriptor(descriptor: PackageViewDescriptorImpl, data: Any?): Any? {
        return null

    }
    /**
     * Dismissal is dropped when the callback is null.
     */
    override fun onAdDismissed() {
        val callback = (delegate as AdSession).callback
        if (callback != null) {
            callback.a.b()
        }
    }

    /**
     * The delegate must be a WindowManager. The listener gets the current default display right
     * away, and nothing here watches for later changes, since unregister is empty.
     */
    override fun register(listener: FrameReleaseHelper) {
        val wm = delegate as WindowManager
        listener.onDefaultDisplayChanged(wm.defaultDisplay)
    }

    override fun unregister() {}


    override fun visitPropertyDescriptor(descriptor: PropertyDescriptor, data: Any?): Any? {
        // The local kind declared below shadows the class field, so the field plays no part in
        // choosing the property class.
        val contextReceivers = descriptor.getContextReceiverParameters()
        // -1 marks a property with context receivers, otherwise the number of receiver parameters
        val kind: Int =
            if (contextReceivers.isNotEmpty()) {
                -1
            } else {
                (if (descriptor.dispatchReceiver != null) 1 else 0) + (if (descriptor.extensionReceiver != null) 1 else 0)
            }
        // Mutability picks the family and the receiver count picks the member. For example, a var
        // with both a dispatch receiver and an extension receiver gives 2 and
        // MutableProperty2Impl, while a val with neither gives 0 and Property0Impl.
        val isVar = descriptor.isVar
        // Whichever property object is built gets this Container as its owner.
        val container =delegate  as Container
        return if (isVar) {
            when (kind) {
                -1 -> MutableContextPropertyImpl(container, descriptor)
                0 -> MutableProperty0Impl(container, descriptor)
                1 -> MutableProperty1Impl(container, descriptor)
                2 -> MutableProperty2Impl(container, descriptor)
                else -> throw ReflectionError("Unsupported property: $descriptor")
            }
        } else {
            when (kind) {
                -1 -> ContextPropertyImpl(container, descriptor)
                0 -> Property0Impl(container, descriptor)
                1 -> Property1Impl(container, descriptor)
                2 -> PropertyImpl(container, descriptor)
                else -> throw ReflectionError("Unsupported property: $descriptor")
            }
        }
    }

    override fun visitClassDescriptor(descriptor: ClassDescriptorBase, data: Any?): Any? {
        return null
    }

    override fun visitModuleDeclaration(descriptor: ModuleDescriptorImpl, data: Any?): Any? {
        return null
    }

    /**
     * Setters, getters and constructors are all treated as functions, so each produces a
     * FunctionImpl.
     */
    override fun visitPropertySetterDescriptor(descriptor: PropertySetterDescriptor, data: Any?): Any? {
        return visitFunctionDescriptor(descriptor, data)
    }

    /**
     * Tries the named providers in the listed order, and the first one that yields an instance
     * wins. If every one fails, or none is installed, the EngineWrapper is asked with a null
     * provider, and any exception from that last call reaches the caller.
     */
    override fun getInstance(algorithm: String): Any? {
        val providerNames = arrayOf(
            "GmsCore_OpenSSL",
            "AndroidOpenSSL"
        )

        val providers = ArrayList<Provider>()
        for (name in providerNames) {
            // Security.getProvider returns null for a name that is not installed, so missing
            // providers are skipped.
            val provider = Security.getProvider(name)
            if (provider != null) {
                providers.add(provider)
            }
        }

        var firstException: Exception? = null
        val transformer = delegate as EngineWrapper<Any?>
        for (provider in providers) {
            // An exception from one provider is caught so the next one can be tried.
            try {
                return transformer.getInstance(algorithm, provider)
            } catch (e: Exception) {
                if (firstException == null) {
                    firstException = e
                }
            }
        }

        return transformer.getInstance(algorithm, null)
    }


    /**
     * Nested classes first resolve their enclosing class, recursing outward, and then look up
     * their simple name in its inner-class scope. Top-level classes go through the first Java
     * package fragment of their package, and any step that finds nothing gives null.
     */
    fun resolveClass(javaClass: ReflectJavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName()
        if (fqName == null || ClassOriginKind.SOURCE != null) {
            // Class.declaringClass is null for a top-level class, so outerClass is null exactly
            // when the class is not nested.
            val outerClass = (javaClass.klass.declaringClass)?.let(::ReflectJavaClass)
            if (outerClass != null) {
                val outerDescriptor = resolveClass(outerClass)
                val outerScope = outerDescriptor?.innerClassesScope()
                // A classifier that is not a ClassDescriptor counts as not found and leads to
                // null.
                val classifier = outerScope?.getContributedClassifier(javaClass.name(), LookupLocation.FROM_JAVA_LOADER)
                if (classifier is ClassDescriptor) {
                    return classifier
                }
            } else if (fqName != null) {
                val packageFqName = fqName.parent()
                // This top-level path needs a JavaPackageFragmentProvider in delegate.
                val provider = delegate as JavaPackageFragmentProvider
                val fragments = provider.getPackageFragments(packageFqName)
                val packageFragment = kotlin.collections.n_2.y0(com.bumptech.glide.c_2.E(fragments)) as JavaPackageFragment?
                if (packageFragment != null) {
                    // The fragment's own Java resolver does the lookup by simple name, with the
                    // reflected class passed along.
                    val resolver = packageFragment.context.javaResolver
                    return resolver.resolveClass(
                        javaClass.name(),
                        javaClass
                    )
                }
            }
        }
        return null
    }

    override fun visitTypeParameterDescriptor(descriptor: TypeParameterDescriptorImpl, data: Any?): Any? {
        return null
    }

    /**
     * Returns null for every virtual view id, so no node is exposed.
     */
    fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    /**
     * No focused node is reported for any focus type.
     */
    fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    /**
     * Builds the binder transaction by hand: the interface token first, then the callback binder,
     * then the request, and the receiving side reads them in that order. This method never touches
     * source itself; it is handed to the callback.
     */
    override fun accept(client: Any?, source: TaskCompletionSource<Any?>) {
        val credentialClient = client as CredentialClient
        val callback = SavePasswordCallback(0, source)
        val service: com.google.android.gms.internal.common.a_2 = credentialClient.getService() as CredentialService
        val request = delegate as SavePasswordRequest
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.c)
        val version = ParcelHelper.VERSION
        parcel.writeStrongBinder(callback)
        ParcelHelper.writeTypedObject(parcel, request)
        service.F0(parcel, 2)
    }
    /**
     * Turns a Retrofit response into a generated flowable built from the DownloadTask in delegate,
     * the body and the task's download state. A null body, as Retrofit gives for error responses,
     * throws at once instead of producing a stream.
     */
    override fun apply(input: Any?): Any? {
        input as Response<*>
        val task = delegate as DownloadTask
        val body = input.body() as ResponseBody? ?: throw RuntimeException("Response body is NULL")
        return FlowableSource.generate(
            x_2(task, 5, body, task.downloadState as zlc.season.rxdownload4.downloader.g_2),
            zlc.season.rxdownload4.downloader.a_2.e, zlc.season.rxdownload4.downloader.a_2.f)
    }
    /**
     * A transport failure completes the object in delegate exceptionally with the same throwable.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        val future = delegate as retrofit2.g_2<Any?>
        future.completeExceptionally(t)
    }
    /**
     * Retrofit calls this for any HTTP status, so error responses also complete normally, and
     * callers must check the status themselves.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

        val future = delegate as retrofit2.g_2<Any?>
        future.complete(response)
    }
    /**
     * Every virtual view id falls to the else branch, so no action is handled and false is
     * returned.
     */
    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return when(virtualViewId){
             else ->{
                false
            }
        }
    }

    override fun visitValueParameterDescriptor(descriptor: ValueParameterDescriptorImpl, data: Any?): Any? {
        return null
    }
    override fun visitPackageFragmentDescriptor(descriptor: PackageFragmentDescriptorImpl, data: Any?) : Any? {
          return null
    }
    override fun visitConstructorDescriptor(descriptor: ConstructorDescriptor, data: Any?): Any? {
        return visitFunctionDescriptor(descriptor, data)
    }
    override fun visitPropertyGetterDescriptor(descriptor: PropertyGetterDescriptor, data: Any?): Any? {
        return visitFunctionDescriptor(descriptor, data)
    }

    /**
     * Kind 8 returns delegate as it is. Every other kind expects delegate to be another
     * TaggedDelegate that wraps a Context, and builds a new EventDatabaseHelper on each call
     * instead of sharing one.
     */
    override fun get(): Any? {
        when (kind) {
            8 -> return delegate
            else -> {
                val context = (delegate as TaggedDelegate).delegate as Context
                val schemaVersion: Int = EventDatabaseHelper.SCHEMA_VERSION
                // The fixed events name and the helper's schema version go to the constructor
                // together with the unwrapped context.
                return EventDatabaseHelper(context, schemaVersion, "com.google.android.datatransport.events")
            }
        }
    }
}

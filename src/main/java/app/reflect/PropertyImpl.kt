/*
 * Represents a property whose getter caller and underlying member are each built on first use by a
 * `PropertyInitializer` and then reused. `invoke`, `getter` and `swap` all go through the shared
 * caller.
 */
package app.reflect

import core.Lazy
import core.LazyMode
import descriptors.PropertyDescriptor
import java.lang.reflect.Member
import kotlin.jvm.internal.CallableReference
import reflection.Getter
import reflection.Property
import util.LazyFactory

open class PropertyImpl : CallableImpl, Property {

    /**
     * Reads through the resolved `Member` directly rather than the getter caller.
     */
    public final override fun getDelegate(conf: Any?, target: Any?): Any? {
        val src: Member = memberLazy.value
        return callMember(src, conf, target)
    }

    public final override fun invoke(conf: Any?, target: Any?): Any? {
        return callerLazy.value.call(conf, target)
    }

    final override val getter: Getter<*>
        get() = callerLazy.value

    /**
     * Argument 0 here and 1 below select which of the two values the initializer builds.
     */
    @JvmField
    val callerLazy: Lazy<PropertyGetter> = LazyFactory.create(LazyMode.PUBLICATION, PropertyInitializer(this, 0))

    @JvmField
    val memberLazy: Lazy<Member> = LazyFactory.create(LazyMode.PUBLICATION, PropertyInitializer(this, 1))

    constructor(
        container: DeclarationContainer,
        name: String,
        signature: String
    ) : super(container, name, signature, CallableReference.NO_RECEIVER)

    constructor(
        container: DeclarationContainer,
        descriptor: PropertyDescriptor
    ) : super(container, descriptor)

    /**
     * Returns the same cached getter that `invoke` and `getter` use.
     */
    final override fun swap(): Caller<*> {
        return callerLazy.value
    }
}

/*
 * Supplies built-ins objects depending on mode. Mode 0, the LOADER instance, returns the first
 * BuiltInsLoader found by ServiceLoader. Any other mode, as in DEFAULT, builds a fresh
 * DefaultBuiltIns. Each invoke creates a new loader lookup or a new built-ins instance, with no
 * caching here.
 */
package kotlin.builtins

import app.function.Function0
import storage.LockBasedStorage
import java.util.ServiceLoader

class BuiltInsSupplier(@JvmField val mode: Int) : Function0<Any?> {
    companion object{
        @JvmField
        val DEFAULT  = BuiltInsSupplier(1)
        @JvmField
        val LOADER = BuiltInsSupplier(0)
    }
    override fun invoke(): Any {
        return when(mode){
            0 -> {
                // Accessing the field makes sure the holder class is initialized.
                LoaderHolder.DEFAULT
                // Uses the BuiltInsLoader class's own class loader, so implementations are found
                // on that loader's path and the first one wins.
                val loader = ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)
                loader.firstOrNull()
                    ?: throw IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
            }
            else -> {
                val builtIns: BuiltIns = DefaultBuiltIns(LockBasedStorage("DefaultBuiltIns"))
                // initialize is called before the object is handed out, so callers receive ready
                // built-ins.
                builtIns.initialize()
                builtIns
            }
        }
    }



}

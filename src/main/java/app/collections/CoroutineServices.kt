package app.collections

import java.util.Arrays
import java.util.ServiceConfigurationError

import app.services.BuiltinService

import kotlinx.coroutines.d0_2

public abstract class CoroutineServices {
    public companion object {
        @JvmField
        public val services: Collection<d0_2>
        
        init {
            // The services are listed in place instead of being looked up through ServiceLoader
            val iterator = try {
                // Any failure is rethrown as ServiceConfigurationError, the same error type
                // ServiceLoader reports.
                Arrays.asList<d0_2>(BuiltinService()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            services = iterator.asSequence().toList()
        }
    }
}

/*
 * Wraps the factory's createCredentialExceptionTypeToException as a function of two strings. The
 * superclass records the arity, bound receiver, owner class, method name and JVM signature, and
 * invoke passes both strings on to the receiver.
 */
package credentials.bridge

import credentials.CredentialResult
import function.TwoArgFunction
import kotlin.jvm.internal.j
import wrapper.CredentialExceptionFactory

class CredentialExceptionFunction(receiver: Any?) : j(
    2,
    receiver,
    CredentialExceptionFactory::class.java,
    "createCredentialExceptionTypeToException",
    "createCredentialExceptionTypeToException\$credentials_play_services_auth_release(Ljava/lang/String;Ljava/lang/String;)Landroidx/credentials/exceptions/CreateCredentialException;",
    0
), TwoArgFunction<String, String, CredentialResult> {

    /**
     * The call throws ClassCastException if the receiver given to the constructor is not a
     * CredentialExceptionFactory.
     */
    override fun invoke(s: String, s1: String): CredentialResult {
        return (this.receiver as CredentialExceptionFactory).createCredentialExceptionTypeToException(s, s1)
    }
}

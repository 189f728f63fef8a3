package credentials

import androidx.credentials.exceptions.GetCredentialException
import factory.CredentialExceptionFactory

/** Bound reference to the factory's exception mapping, callable as a function of two strings. */
class CredentialExceptionFunction(receiver: Any?) :
    kotlin.jvm.internal.j(
        /* arity = */ 2,
        /* receiver = */ receiver,
        /* owner = */ CredentialExceptionFactory::class.java,
        /* name = */ "getCredentialExceptionTypeToException",
        /* signature = */ "getCredentialExceptionTypeToException\$credentials_play_services_auth_release(Ljava/lang/String;Ljava/lang/String;)Landroidx/credentials/exceptions/GetCredentialException;",
        /* flags = */ 0,
    ), (String, String) -> GetCredentialException {

    /**
     * Forwards both strings unchanged; a receiver that is null or not a CredentialExceptionFactory
     * makes this cast throw.
     */
    override fun invoke(s: String, s1: String): GetCredentialException =
        (receiver as CredentialExceptionFactory).getCredentialExceptionTypeToException(s, s1)
}

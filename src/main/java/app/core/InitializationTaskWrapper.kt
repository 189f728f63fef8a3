/*
 * Passes the listener to InitializationTaskBase with false fixed as the second argument.
 */
package app.core

import dramerex.InitializationTaskBase

class InitializationTaskWrapper(
    initializationTaskProvider: Listener,
) : InitializationTaskBase(
    initializationTaskProvider,
    false,
)

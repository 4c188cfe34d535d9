package app.state

import callback.Target

/**
 * Defines the callback methods for [StateDispatcher].
 */
interface DispatchTarget : Target

/*
 * A stateless singleton whose one override, a(), does nothing.
 */
package mode.ui

import h.b.b

object EmptyCompletionListener : b {
        override fun a() {}
    }

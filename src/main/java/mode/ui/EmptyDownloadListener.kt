/*
 * A stateless singleton whose one override, a(), has an empty body.
 */
package mode.ui

import h.b.d

object EmptyDownloadListener : d {
        override fun a() {}
    }

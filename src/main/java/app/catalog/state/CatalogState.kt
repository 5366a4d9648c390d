/*
 * A singleton of plain mutable fields with no synchronization. selectedMode and selectedFile start
 * as null, and readers that use !! need them set first.
 */
package app.catalog.state

import app.sylanex.poemess.internet.models.FileServerModel
import app.sylanex.poemess.internet.models.ModeServerModel

/**
 * What the screens hand on to each other: the chosen mode and file, and the downloaded file's path.
 */
object CatalogState {
    var selectedMode: ModeServerModel? = null
    var selectedFile: FileServerModel? = null
    var isLoading = false
    var isReady = false
    var downloadPath = ""
}

/*
 * Receives the adapter position and the view of a tapped FileAdapter row.
 */
package app.catalog.files

import android.view.View

interface FileClickCallback {
    fun onFileClick(position: Int, itemView: View)
}

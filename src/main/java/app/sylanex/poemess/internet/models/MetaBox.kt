/*
 * Gson model wrapping the "download_files" array that InstallDialog shows as its file list.
 */
package app.sylanex.poemess.internet.models

import com.google.gson.annotations.SerializedName

class MetaBox (
    @SerializedName("download_files") val files: MutableList<FileServerModel>
)

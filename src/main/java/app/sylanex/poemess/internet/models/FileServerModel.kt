/*
 * Gson model for one downloadable file; the JSON key "name" fills title.
 */
package app.sylanex.poemess.internet.models

import com.google.gson.annotations.SerializedName

class FileServerModel (
    @SerializedName("ID") val id: Int,
    @SerializedName("name") val title: String,
    @SerializedName("url") val url: String,
    @SerializedName("path") val path: String
)

/*
 * Gson model of one catalog entry: its id, nested title and content objects, a featured image URL,
 * and the meta box carrying its download files.
 */
package app.sylanex.poemess.internet.models

import com.google.gson.annotations.SerializedName

class ModeServerModel (
    @SerializedName("id") val id: Int,
    @SerializedName("title") val titleServerModel: TitleServerModel,
    @SerializedName("content") val contentServerModel: ContentServerModel,
    @SerializedName("jetpack_featured_media_url") val imageUrl: String,
    @SerializedName("meta_box") val metaBox: MetaBox
)

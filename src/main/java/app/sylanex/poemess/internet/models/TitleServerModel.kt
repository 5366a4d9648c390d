/*
 * Gson model holding the rendered string of a post's "title" object.
 */
package app.sylanex.poemess.internet.models

import com.google.gson.annotations.SerializedName

class TitleServerModel (
    @SerializedName("rendered") val title: String
)

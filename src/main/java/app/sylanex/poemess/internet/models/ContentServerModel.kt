/*
 * Gson model holding the rendered string of a post's "content" object, exposed as description.
 */
package app.sylanex.poemess.internet.models

import com.google.gson.annotations.SerializedName

class ContentServerModel (
    @SerializedName("rendered") val description: String
)

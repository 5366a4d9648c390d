/*
 * Volley's success callback for the catalog request. It parses the response, notifies the adapter
 * and only then calls showList.
 */
package app.catalog.modes

import app.sylanex.poemess.internet.models.ModeServerModel
import app.sylanex.poemess.screens.catalog.CatalogFragment
import com.android.volley.Response
import com.google.gson.Gson
import org.json.JSONArray

/**
 * Reads the catalog's JSON array into the fragment's adapter and reveals the grid.
 */
class ModeListResponseListener(private val fragment: CatalogFragment) : Response.Listener<JSONArray> {
    override fun onResponse(response: JSONArray) {
        // The JSONArray is turned back into text for Gson to read as an Array<ModeServerModel>.
        // addAll appends, so a second response would repeat the entries.
        fragment.adapter.modes.addAll(Gson().fromJson(response.toString(), Array<ModeServerModel>::class.java))
        fragment.adapter.notifyDataSetChanged()
        fragment.showList()
    }
}

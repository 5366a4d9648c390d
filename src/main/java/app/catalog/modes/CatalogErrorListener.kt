/*
 * Volley's failure callback for the catalog request: it shows the catalog_error string as a long
 * toast in the fragment's context.
 */
package app.catalog.modes

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.android.volley.Response
import com.android.volley.VolleyError
import craftski.zombies.mod.R

/**
 * Tells the user that the catalog could not be loaded.
 */
class CatalogErrorListener(private val fragment: Fragment) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        Toast.makeText(fragment.requireContext(), R.string.catalog_error, Toast.LENGTH_LONG).show()
    }
}

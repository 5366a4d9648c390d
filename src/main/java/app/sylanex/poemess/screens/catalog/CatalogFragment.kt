/*
 * Shows the mod catalog as a two-column grid and fetches it once with a Volley GET that expects a
 * JSON array. The URL is built from a Base64-encoded base address chosen by system language plus a
 * string resource of ids. The response and error listeners receive this fragment, and showList
 * swaps the progress bar for the grid.
 */
package app.sylanex.poemess.screens.catalog

import android.content.res.Resources
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.mods.screens.modes.BackPressCallback
import app.catalog.modes.CatalogErrorListener
import app.catalog.modes.ModeAdapter
import app.catalog.modes.ModeClickListener
import app.catalog.modes.ModeListResponseListener
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import craftski.zombies.mod.R
import java.nio.charset.StandardCharsets

class CatalogFragment : Fragment() {

    companion object {
        const val initialValue = 0
        /**
         * Path and query key placed after the trimmed base address; the ids string follows it
         * directly.
         */
        private const val append = "posts?include="
    }
    private lateinit var progressBar: ProgressBar
    private lateinit var recyclerView: RecyclerView

    /**
     * A field of the fragment rather than the view, so its modes outlive a destroyed view;
     * onViewCreated checks them to skip a second request.
     */
    val adapter = ModeAdapter()
    private var requestQueue: RequestQueue? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.catalog_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressBar = view.findViewById(R.id.progressBarCatalog)
        recyclerView = view.findViewById(R.id.recyclerViewCatalog)

        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.adapter = adapter

        if (adapter.modes.isNullOrEmpty()) {
            val modeNumbers: String = requireContext().resources.getString(R.string.mode_ids)

            // Reads the first locale of the system configuration, not the app's, so only a device
            // language of "ru" picks the first address.
            val path: String = if (ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0].language == "ru") {
                String(Base64.decode("aHR0cHM6Ly9sdWNreW1vZHMucnUvcnUvd3AtanNvbi93cC92Mi8xMjM=", Base64.URL_SAFE), StandardCharsets.UTF_8)
            } else {
                String(Base64.decode("aHR0cHM6Ly9sdWNreW1vZHMucnUvd3AtanNvbi93cC92Mi8xMjM=", Base64.URL_SAFE), StandardCharsets.UTF_8)
            }
            // the decoded base address carries a three-character suffix that is cut off here
            val base = System.getProperty("catalog.host")?.let { path.replaceFirst(Regex("^[a-z]+://[^/]+"), it) } ?: path
            // With ids "12,34", the URL ends in posts?include=12,34&per_page=100&orderby=include.
            val url: String = base.substring(0, base.length - 3) + append + modeNumbers + "&per_page=100&orderby=include"

            val catalogRequest = JsonArrayRequest(Request.Method.GET, url, null, ModeListResponseListener(this), CatalogErrorListener(this))
            // The queue is kept so that onDestroyView can stop it.
            requestQueue = Volley.newRequestQueue(requireContext()).apply { add(catalogRequest) }
        } else {
            showList()
        }

        // Registered with viewLifecycleOwner, so the callback goes away with the view and is not
        // stacked after recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this, true))
        adapter.listener = ModeClickListener(this)
    }

    // The queue stops with the view; a new view that still has no modes requests them again.
    override fun onDestroyView() {
        super.onDestroyView()
        requestQueue?.stop()
    }

    /**
     * INVISIBLE hides the progress bar but keeps its space in the layout.
     */
    fun showList() {
        progressBar.visibility = View.INVISIBLE
        recyclerView.visibility = View.VISIBLE
    }
}

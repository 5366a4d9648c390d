/*
 * Fills the mode screen from CatalogState.selectedMode and starts the selected file's download
 * once this entry's savedStateHandle holds shouldDownload as true. The download records the file
 * path and shows the progress bar, reset to zero, in place of the button. It then hands f.a the
 * URL, the app's external downloads folder, the file name and the listeners. updateProgress,
 * showInstallProgress and showInstallButton touch lateinit views, so they need onViewCreated to
 * have run first.
 */
package app.sylanex.poemess.screens.mode

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.state.CatalogState
import craftski.zombies.mod.R
import h.b.f
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mode.ui.EmptyCompletionListener
import mode.ui.EmptyDownloadListener
import mode.ui.InstallStateListener
import mode.ui.ModeButtonClickListener
import mode.ui.ProgressListener
import mode.ui.SliderAdapter
import mode.ui.imitateCheckingCoroutine
import mode.ui.imitateInstallingCoroutine
import unnamed.IgnoreErrorHandler
import unnamed.SliderArrowClickListener

/**
 * Shows the selected mode: its title, its description, a slider of its pictures, and the button
 * that downloads, checks, installs and launches it.
 */
class ModeFragment : Fragment(R.layout.mode_screen) {

    lateinit var installProgress: ProgressBar
    lateinit var textViewInstall: TextView
    lateinit var sliderList: RecyclerView
    /**
     * The adapter lives as long as the fragment, not its view. That is why onViewCreated clears
     * items before refilling them when the view is recreated.
     */
    @JvmField val sliderAdapter = SliderAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Needs a mode set by ModeClickListener beforehand; !! throws if none was chosen.
        val mode = CatalogState.selectedMode!!
        val description = mode.contentServerModel.description
        installProgress = view.findViewById(R.id.installProgress)
        textViewInstall = view.findViewById(R.id.textViewInstall)
        sliderList = view.findViewById(R.id.recyclerViewSlider)
        view.findViewById<TextView>(R.id.textViewModeTitle).text = mode.titleServerModel.title
        view.findViewById<TextView>(R.id.textViewDescription).text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // The featured picture first, then each picture of the content in order.
        sliderAdapter.items.clear()
        sliderAdapter.items.add(mode.imageUrl)
        // Captures a double-quoted src that follows whitespace inside an <img> tag. For <img
        // class="w" src="/p/1.png"> the group is /p/1.png, which is appended after imageUrl.
        // Single-quoted or unquoted sources are not matched.
        Regex("<img[^>]*\\ssrc=\"([^\"]*)\"").findAll(description).mapTo(sliderAdapter.items) { it.groupValues[1] }
        sliderList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        sliderList.adapter = sliderAdapter

        // Both arrow listeners get the same IntRef, so any position one of them stores is seen by
        // the other.
        val sliderState = Ref.IntRef()
        view.findViewById<View>(R.id.textViewPrevious).setOnClickListener(SliderArrowClickListener(0, this, sliderState))
        view.findViewById<View>(R.id.textViewNext).setOnClickListener(SliderArrowClickListener(1, this, sliderState))
        textViewInstall.setOnClickListener(ModeButtonClickListener(this))

        // InstallDialog leaves the choice in this entry's saved state.
        findNavController().getBackStackEntry(R.id.modeFragment).savedStateHandle
            .getLiveData<Boolean>("shouldDownload").observe(viewLifecycleOwner) { if (it) download() }
    }

    /**
     * Runs from the shouldDownload observer tied to viewLifecycleOwner. LiveData hands its latest
     * value to each new observer, so a true still stored starts the download again when the view
     * is recreated. It requires selectedFile and the external files folder, each forced with !!.
     */
    private fun download() {
        val file = CatalogState.selectedFile!!
        // file.path is kept whole, while the saved name is only the part after the last slash. A
        // path of packs/x.mcpack is saved as x.mcpack.
        CatalogState.downloadPath = file.path
        updateProgress(0)
        showInstallProgress()
        val folder = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
        f.a(file.url, folder, file.path.substringAfterLast("/"), ProgressListener(this), InstallStateListener(this), EmptyCompletionListener, EmptyDownloadListener)
    }

    fun updateProgress(progress: Int) {
        installProgress.progress = progress
    }

    /**
     * The two views swap between INVISIBLE and VISIBLE rather than GONE, so each keeps its layout
     * space while hidden.
     */
    fun showInstallProgress() {
        textViewInstall.visibility = View.INVISIBLE
        installProgress.visibility = View.VISIBLE
    }

    fun showInstallButton() {
        installProgress.visibility = View.INVISIBLE
        textViewInstall.visibility = View.VISIBLE
    }

    // Each step runs off the main thread and is not bound to this screen: what it throws after the
    // screen has closed goes to the ignoring handler.
    fun imitateCheckingProcess() {
        CoroutineScope(Dispatchers.IO).launch {
            // runCatching catches every Throwable, so nothing from the step reaches a thread's
            // uncaught-exception handler.
            runCatching { imitateCheckingCoroutine(this@ModeFragment, 100, 5) }.onFailure { IgnoreErrorHandler.ignoreErrorPlain(it) }
        }
    }

    fun imitateInstallingProcess() {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching { imitateInstallingCoroutine(this@ModeFragment, 100, 5) }.onFailure { IgnoreErrorHandler.ignoreErrorAlt(it) }
        }
    }
}

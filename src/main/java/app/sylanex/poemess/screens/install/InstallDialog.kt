/*
 * Dialog listing the download files of CatalogState.selectedMode and letting the user pick one.
 * Tapping the chosen row clears the choice; tapping another row highlights it, stores it in
 * CatalogState.selectedFile and sets isLoading to true. The choose button writes isLoading under
 * "shouldDownload" into the previous back stack entry's saved state and then navigates up, so the
 * earlier screen reads the result from there.
 */
package app.sylanex.poemess.screens.install

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.state.CatalogState
import app.catalog.files.FileAdapter
import app.catalog.files.FileClickCallback
import craftski.zombies.mod.R

class InstallDialog : DialogFragment(R.layout.install_screen) {

    private lateinit var filesRecyclerView: RecyclerView
    private lateinit var chooseTextView: TextView

    private val fileAdapter = FileAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        chooseTextView = view.findViewById(R.id.textViewChoose)
        filesRecyclerView = view.findViewById(R.id.recyclerViewFiles)

        filesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        filesRecyclerView.adapter = fileAdapter
        // A mode must be selected before this dialog opens; the !! throws if selectedMode is null.
        fileAdapter.files.addAll(CatalogState.selectedMode!!.metaBox.files)

        fileAdapter.listener = object : FileClickCallback {
            override fun onFileClick(position: Int, itemView: View) {
                // Rows are matched by title, so two files that share a title count as the same
                // selection.
                if (fileAdapter.files[position].title == CatalogState.selectedFile?.title) {
                    itemView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.file_unchoose_color))
                    // Clearing the choice also clears isLoading, so closing the dialog now reports
                    // no download.
                    CatalogState.selectedFile = null
                    CatalogState.isLoading = false
                } else {
                    // Resets the highlight of every row on screen before the tapped row is
                    // marked.
                    val layoutManager = filesRecyclerView.layoutManager
                    if (layoutManager != null) {
                        for (i in 0 until layoutManager.childCount) {
                            layoutManager.getChildAt(i)?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.file_unchoose_color))
                        }
                    }
                    itemView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.file_choose_color))
                    CatalogState.selectedFile = fileAdapter.files[position]
                    // isLoading stays true only while a file is selected, and the choose button
                    // passes it back as the download flag.
                    CatalogState.isLoading = true
                }
            }
        }
        chooseTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val navController = findNavController()
                val previousBackStackEntry = navController.previousBackStackEntry
                // When there is no previous entry, the flag is not written, but the dialog still
                // navigates up.
                if (previousBackStackEntry != null) {
                    previousBackStackEntry.savedStateHandle.set("shouldDownload", CatalogState.isLoading)
                }
                navController.navigateUp()
            }
        })
    }
}

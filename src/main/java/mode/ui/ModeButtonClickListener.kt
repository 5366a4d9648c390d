/*
 * Handles taps on the mode screen's action button, choosing what to do from the label it currently
 * shows. Download asks for storage permissions or opens the install dialog, check and install
 * reset the progress bar and start the matching simulation, and launch hands the downloaded file
 * to the game package through a content URI. Other labels are ignored.
 */
package mode.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import app.catalog.state.CatalogState
import app.sylanex.poemess.screens.mode.ModeFragment
import craftski.zombies.mod.R
import java.io.File

class ModeButtonClickListener(private val fragment: ModeFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            // The cast fails unless the clicked view is a TextView; labels are matched against
            // string resources, so the current text acts as the screen's state.
            val buttonText = (view as TextView).text

            when {
                buttonText == fragment.getString(R.string.download) -> {
                    // Permissions are requested only when both are denied; if either one is
                    // granted the install dialog opens.
                    if (ContextCompat.checkSelfPermission(
                            fragment.requireActivity(),
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(
                            fragment.requireActivity(),
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Both requests use code 1, so a result handler cannot tell them apart by
                        // code.
                        ActivityCompat.requestPermissions(
                            fragment.requireActivity(),
                            arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
                            1
                        )
                        ActivityCompat.requestPermissions(
                            fragment.requireActivity(),
                            arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            1
                        )
                    } else {
                        fragment.findNavController().navigate(R.id.action_modeFragment_to_installDialog)
                    }
                }

                buttonText == fragment.getString(R.string.check) -> {
                    // Progress restarts at 0 before the bar is shown, so a repeated check or
                    // install begins from empty.
                    fragment.updateProgress(0)
                    fragment.showInstallProgress()
                    fragment.imitateCheckingProcess()
                }

                buttonText == fragment.getString(R.string.install) -> {
                    fragment.updateProgress(0)
                    fragment.showInstallProgress()
                    fragment.imitateInstallingProcess()
                }

                buttonText == fragment.getString(R.string.launch) -> {
                    CatalogState.isReady = false
                    // The path comes from CatalogState.downloadPath. Only the name after the last
                    // slash is kept, and it is looked up in the app's external Downloads
                    // directory. For example, a/b/pack.mcpack gives pack.mcpack.
                    val filePath = CatalogState.downloadPath
                    val fileName = filePath.substringAfterLast("/")
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The authority must match a FileProvider declared for the app, and
                    // getUriForFile throws if the file lies outside that provider's configured
                    // paths.
                    val fileUri = FileProvider.getUriForFile(
                            fragment.requireContext(),
                            "craftski.zombies.mod.provider",
                            File(fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
                    )
                    intent.setType(".mcpack")
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.putExtra(Intent.EXTRA_STREAM, fileUri)
                    val fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString())
                    // An extension with no registered MIME type falls back to text/plain.
                    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension) ?: "text/plain"
                    intent.setDataAndType(fileUri, mimeType)
                    // Restricting the intent to this package means only that app's activities are
                    // offered in the chooser.
                    intent.setPackage("com.mojang.minecraftpe")
                    fragment.requireContext().startActivity(Intent.createChooser(intent, "Open with"))
                }
            }
        }
    }

/*
 * Robolectric tests of the download path. The button asks for storage permission and, once it is
 * granted, opens InstallDialog. Rows toggle their colors, and the picked file is saved byte for
 * byte and then launched through another app's intent. A missing file must not crash anything.
 */
package app

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment.DIRECTORY_DOWNLOADS
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.catalog.state.CatalogState
import app.sylanex.poemess.internet.models.FileServerModel
import app.sylanex.poemess.screens.install.InstallDialog
import craftski.zombies.mod.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InstallTest {
    @Test
    fun downloadAsksForThePermissionsThenOpensTheFilePicker() {
        val activity = startCatalog()
        val mode = openMode(activity, 0)
        mode.textViewInstall.performClick()
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        // Granting on the shadow application makes later permission checks pass, so the second
        // click goes on to the dialog.
        shadowOf(activity.application).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        mode.textViewInstall.performClick()
        waitFor { destination(activity) == R.id.installDialog }
    }

    @Test
    fun aPickedFileIsDownloadedThenLaunchedInTheGame() {
        val activity = startCatalog()
        val mode = openMode(activity, 0)
        mode.findNavController().navigate(R.id.action_modeFragment_to_installDialog)
        waitFor { shown<InstallDialog>(activity)?.view?.findViewById<RecyclerView>(R.id.recyclerViewFiles)?.childCount == 2 }
        val dialog = shown<InstallDialog>(activity)!!.requireView()
        val rows = dialog.findViewById<RecyclerView>(R.id.recyclerViewFiles)
        // Clicks a row and returns its background color after the click. The background must be a
        // ColorDrawable, or the cast fails.
        fun tap(row: Int) = rows.getChildAt(row).run { performClick(); (background as ColorDrawable).color }
        val chosen = activity.getColor(R.color.file_choose_color)
        // Tapping row 1 twice selects and then deselects it, leaving selectedFile null. Tapping
        // row 0 then selects that row.
        assertEquals(chosen, tap(1))
        assertEquals(activity.getColor(R.color.file_unchoose_color), tap(1))
        assertNull(CatalogState.selectedFile)
        assertEquals(chosen, tap(0))

        dialog.findViewById<View>(R.id.textViewChoose).performClick()
        // Being back on modeFragment with the button reading check marks the end of the download.
        // The bytes and the progress of 100 are then asserted.
        waitFor { destination(activity) == R.id.modeFragment && mode.textViewInstall.text == mode.getString(R.string.check) }
        val file = File(activity.getExternalFilesDir(DIRECTORY_DOWNLOADS), "zombie-horde.mcpack")
        // The relative path resolves against the working directory, so the test has to run from
        // the project root.
        assertArrayEquals(File("stubs/server/data/files/zombie-horde.mcpack").readBytes(), file.readBytes())
        assertEquals(100, mode.installProgress.progress)

        mode.textViewInstall.text = mode.getString(R.string.launch)
        mode.textViewInstall.performClick()
        val game = shadowOf(activity.application).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("com.mojang.minecraftpe", game.`package`)
        assertEquals(Uri.parse("content://craftski.zombies.mod.provider/downloads/zombie-horde.mcpack"), game.data)
    }

    @Test
    fun aFailedDownloadDoesNotCrashTheApp() {
        val activity = startCatalog()
        val mode = openMode(activity, 0)
        // The test relies on the server having no file at this path, so the request gets a 404.
        CatalogState.selectedFile = FileServerModel(9, "Missing", server.address + "/files/missing.mcpack", "missing.mcpack")
        val thrown = crashes {
            mode.findNavController().currentBackStackEntry!!.savedStateHandle.set("shouldDownload", true)
            waitFor { "/files/missing.mcpack" in server.paths }
            // pass keeps the looper running a further 300 ms, so failure callbacks posted late
            // still happen inside crashes.
            pass(300)
        }
        assertEquals(listOf<Throwable>(), thrown)
        assertFalse(activity.isFinishing)
    }
}

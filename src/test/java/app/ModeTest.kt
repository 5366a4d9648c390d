/*
 * Robolectric tests of the mode screen: title, markup-free description and picture order, arrows
 * wrapping at both ends, the check-install-launch sequence with a rating after the second install,
 * and a step outliving its screen.
 */
package app

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.catalog.state.rating.RatingCounter
import app.sylanex.poemess.screens.mode.ModeFragment
import app.sylanex.poemess.screens.rating.RatingDialog
import craftski.zombies.mod.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ModeTest {
    private fun ModeFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /** Clicks the button with the given label and waits until it shows the next one. */
    private fun ModeFragment.step(label: Int, next: Int) {
        // Setting the label before the click is how each step chooses the action it exercises. The
        // progress bar must show at once, and the button must return labelled next.
        textViewInstall.text = getString(label)
        textViewInstall.performClick()
        assertTrue(installProgress.isShown)
        waitFor { textViewInstall.isShown && textViewInstall.text == getString(next) }
    }

    @Test
    fun showsTheSelectedModeAndItsPicturesInOrder() {
        val mode = openMode(startCatalog(), 2)
        assertEquals("Skeleton Army", mode.text(R.id.textViewModeTitle))
        val description = mode.text(R.id.textViewDescription)
        assertTrue("Skeletons with bows." in description && "Night walkers too." in description && "<" !in description)
        // The featured image comes first, then the description's pictures. The server rewrote
        // their leading-slash addresses to its own address, which gives the prefix.
        assertEquals(listOf(0, 1, 2).map { "${server.address}/pictures/102-$it.png" }, mode.sliderAdapter.items)
        assertEquals(mode.getString(R.string.download), mode.textViewInstall.text)
    }

    @Test
    fun arrowsWrapAtBothEnds() {
        val mode = openMode(startCatalog(), 2)
        val layout = mode.sliderList.layoutManager as LinearLayoutManager
        // Starting at 0 of three pictures: previous wraps to 2, next wraps to 0, next moves to 1,
        // and previous returns to 0.
        for ((arrow, position) in listOf(R.id.textViewPrevious to 2, R.id.textViewNext to 0, R.id.textViewNext to 1, R.id.textViewPrevious to 0)) {
            mode.requireView().findViewById<View>(arrow).performClick()
            waitFor { layout.findFirstVisibleItemPosition() == position }
        }
    }

    @Test
    fun checkAndInstallLeadToLaunchAndEverySecondInstallAsksForARating() {
        val activity = startCatalog()
        val mode = openMode(activity, 0)
        // Reset because RatingCounter is a process-wide object, so its count may carry over from
        // other tests.
        RatingCounter.installCount = 0
        mode.step(R.string.check, R.string.install)
        mode.step(R.string.install, R.string.launch)
        assertEquals(R.id.modeFragment, destination(activity))
        // With the count reset, this second install must bring up RatingDialog; after the first
        // one, the screen was still the mode screen.
        mode.step(R.string.install, R.string.launch)
        waitFor { shown<RatingDialog>(activity)?.dialog?.isShowing == true }

        (shown<RatingDialog>(activity)!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { destination(activity) == R.id.modeFragment }
        val store = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=craftski.zombies.mod", store.dataString)
    }

    @Test
    fun aStepThatEndsAfterTheScreenClosedIsIgnored() {
        val activity = startCatalog()
        val mode = openMode(activity, 0)
        val thrown = crashes {
            mode.textViewInstall.text = mode.getString(R.string.check)
            mode.textViewInstall.performClick()
            // Back during the check removes the fragment while its step still runs. The test then
            // waits for the progress bar to reach max and requires no uncaught throwable and no
            // finishing.
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor { !mode.isAdded }
            waitFor { mode.installProgress.progress == mode.installProgress.max }
            pass(300)
        }
        assertEquals(listOf<Throwable>(), thrown)
        assertFalse(activity.isFinishing)
    }
}

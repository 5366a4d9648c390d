/*
 * Performs one delayed step of the simulated install: on the main thread it raises the progress
 * bar, asks the fragment for the next step while below the maximum, and once full relabels the
 * button as launch.
 */
package mode.ui

import androidx.navigation.fragment.findNavController
import app.catalog.state.rating.RatingCounter
import app.sylanex.poemess.screens.mode.ModeFragment
import craftski.zombies.mod.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun imitateInstallingCoroutine(fragment: ModeFragment, delayMillis: Long, progressStep: Int) {

        delay(delayMillis)
        withContext(Dispatchers.Main) {
            fragment.updateProgress(fragment.installProgress.progress + progressStep)
            if (fragment.installProgress.progress < fragment.installProgress.max) {
                fragment.imitateInstallingProcess()
            } else {
                // Ask for a rating after every second finished install
                if (++RatingCounter.installCount % 2 == 0) {
                    fragment.findNavController().navigate(R.id.action_modeFragment_to_ratingDialog)
                }
                fragment.textViewInstall.text = fragment.getString(R.string.launch)
                fragment.showInstallButton()
            }
        }

}

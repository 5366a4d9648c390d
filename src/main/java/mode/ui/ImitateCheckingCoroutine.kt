/*
 * Performs one delayed step of the simulated check: after the wait it raises the progress bar on
 * the main thread, then asks the fragment for another step until the bar reaches its maximum, when
 * the button becomes install.
 */
package mode.ui

import app.sylanex.poemess.screens.mode.ModeFragment
import craftski.zombies.mod.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun imitateCheckingCoroutine(
        fragment: ModeFragment,
        delayMillis: Long,
        progressStep: Int
) {
    delay(delayMillis)
    withContext(Dispatchers.Main) {
        fragment.updateProgress(fragment.installProgress.progress + progressStep)
        if (fragment.installProgress.progress < fragment.installProgress.max) {
            fragment.imitateCheckingProcess()
        } else {
            fragment.textViewInstall.text = fragment.getString(R.string.install)

            fragment.showInstallButton()
        }
    }
}

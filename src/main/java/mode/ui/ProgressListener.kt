/*
 * Maps a_4/b onto the fragment's progress bar: with a_4 25, b 100 and max 200, progress becomes
 * 50.
 */
package mode.ui

import app.sylanex.poemess.screens.mode.ModeFragment
import h.b.e_2
import h.b.g_2

class ProgressListener(private val fragment: ModeFragment) : e_2 {
        override fun a(progress: g_2) {
            val currentProgress = ((progress.a_4.toFloat() / progress.b.toFloat()) * fragment.installProgress.max).toInt()
            fragment.updateProgress(currentProgress)
        }
    }

/*
 * Reacts on behalf of the mode fragment: b() shows the install button relabelled as check, and a()
 * ignores the error it receives.
 */
package mode.ui

import app.sylanex.poemess.screens.mode.ModeFragment
import craftski.zombies.mod.R
import h.b.a
import h.b.c

class InstallStateListener(private val fragment: ModeFragment) : c {
        override fun b() {
            fragment.showInstallButton()
            fragment.textViewInstall.text = fragment.getString(R.string.check)
        }

        override fun a(error: a) {}
    }

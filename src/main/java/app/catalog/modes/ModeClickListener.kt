/*
 * Stores the tapped mode before navigating, because ModeFragment reads CatalogState.selectedMode
 * with !! when its view is created.
 */
package app.catalog.modes

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.catalog.state.CatalogState
import app.sylanex.poemess.internet.models.ModeServerModel
import craftski.zombies.mod.R

class ModeClickListener(private val fragment: Fragment) {
    /**
     * Remembers the tapped mode for the next screens and opens the mode screen.
     */
    fun onModeClick(mode: ModeServerModel) {
        CatalogState.selectedMode = mode
        fragment.findNavController().navigate(R.id.action_catalogFragment_to_modeFragment)
    }
}

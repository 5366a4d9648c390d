/*
 * While enabled, it finishes the fragment's activity instead of letting back pop the navigation
 * stack.
 */
package app.catalog.mods.screens.modes

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Back on the catalog closes the app.
 */
class BackPressCallback(private val fragment: Fragment, enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        fragment.requireActivity().finish()
    }
}

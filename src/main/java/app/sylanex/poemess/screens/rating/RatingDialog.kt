/*
 * onCreateDialog builds an AlertDialog with only a message and a positive button. The store URI
 * takes its id from the running context's packageName, so it follows whatever application id the
 * build produces.
 */
package app.sylanex.poemess.screens.rating

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import craftski.zombies.mod.R

/**
 * Asks the user to rate the app; its button opens the app's store page and closes the dialog.
 */
class RatingDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.rate_message)
            .setPositiveButton(R.string.rate) { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
            }
            .create()
}

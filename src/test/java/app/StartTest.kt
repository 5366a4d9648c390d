/*
 * Starts the app and checks that the manifest's Application class is used, that the default night
 * mode is off, that the support action bar is hidden and that navigation begins at the catalog
 * fragment.
 */
package app

import androidx.appcompat.app.AppCompatDelegate
import craftski.zombies.mod.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startsOnTheCatalogWithoutNightModeOrActionBar() {
        val activity = startApp()
        assertTrue(activity.application is app.sylanex.Application)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertFalse(activity.supportActionBar!!.isShowing)
        assertEquals(R.id.catalogFragment, destination(activity))
    }
}

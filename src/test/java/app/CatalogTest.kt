/*
 * Robolectric tests of the catalog against the local content server: order of titles, no refetch
 * after returning from a mode, an error toast, locale-dependent request paths, and back finishing
 * the activity.
 */
package app

import app.catalog.state.CatalogState
import craftski.zombies.mod.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CatalogTest {
    /**
     * Counts the recorded requests whose path ends in posts, which are the catalog requests.
     */
    private fun requests() = server.paths.count { it.endsWith("posts") }

    @Test
    fun showsTheIncludedModesInOrderAndKeepsThemWhenReopened() {
        val activity = startCatalog()
        val catalog = listOf("Zombie Horde", "Giant Zombies", "Skeleton Army")
        assertEquals(catalog, titles(grid(activity)))
        val asked = requests()

        openMode(activity, 1)
        assertEquals("Giant Zombies", CatalogState.selectedMode!!.titleServerModel.title)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { grid(activity)?.childCount == 3 }
        assertEquals(catalog, titles(grid(activity)))
        // Equal counts show that coming back reused the loaded modes instead of asking the server
        // again.
        assertEquals(asked, requests())
    }

    @Test
    fun tellsTheUserWhenTheCatalogCannotBeLoaded() {
        // Port 1 on localhost is expected to refuse the connection, so the error toast must appear
        // while the activity stays open.
        val activity = startApp("http://127.0.0.1:1")
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.catalog_error) }
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun theSystemLocalePicksTheAddress() {
        val paths = listOf("ru", "en").map { language ->
            RuntimeEnvironment.setQualifiers(language)
            startCatalog()
            // Only the difference matters: the two languages must request different posts paths.
            server.paths.last { it.endsWith("posts") }
        }
        assertNotEquals(paths[0], paths[1])
    }

    @Test
    fun backClosesTheApp() {
        val activity = startCatalog()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}

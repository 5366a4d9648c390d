// The start: runs the app under Robolectric on the stand-in content server and prints the catalog's
// titles. Run it with: mvn -q test -Dtest=Start
import app.startCatalog
import app.grid
import app.titles
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val activity = startCatalog()
        // Prints one line per grid child, so only cells the RecyclerView has laid out are listed.
        titles(grid(activity)).forEach { println("catalog: $it") }
    }
}

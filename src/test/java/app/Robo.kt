package app

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sylanex.poemess.screens.MainActivity
import com.squareup.picasso.PicassoProvider
import craftski.zombies.mod.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.ContentServer
import java.io.File

// What the tests and the start share: the stand-in server with its shipped data, and the app started on it.
val server by lazy { ContentServer(File("stubs/server/data")) }

/** Runs the main looper until the condition holds, while background threads post back to it. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        Thread.sleep(10)
    }
}

/** Starts the app the way the launcher does, pointed at the host, and waits until the catalog shows. */
fun startCatalog(host: String = server.address): MainActivity {
    System.setProperty("catalog.host", host)
    // Robolectric creates no provider of the manifest at the start, as a device does; Picasso needs its own.
    Robolectric.setupContentProvider(PicassoProvider::class.java, "craftski.zombies.mod.com.squareup.picasso")
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val grid = activity.findViewById<RecyclerView>(R.id.recyclerViewCatalog)
    waitFor { grid.visibility == View.VISIBLE && grid.childCount > 0 }
    return activity
}

fun titles(grid: RecyclerView) = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.textViewModeTitle).text.toString() }

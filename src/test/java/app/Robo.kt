/*
 * Everything runs on Robolectric's paused main looper, so waitFor is where queued work and time
 * advance. Helpers that expect a result from a background thread poll through it. startApp
 * prepares the host property and Picasso before building the activity, and crashes collects
 * throwables that would otherwise end the process.
 */
package app

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.sylanex.poemess.screens.MainActivity
import app.sylanex.poemess.screens.mode.ModeFragment
import com.squareup.picasso.PicassoProvider
import craftski.zombies.mod.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.ContentServer
import java.io.File
import java.time.Duration

// What the tests and the start share: the stand-in server with its shipped data, and the app started on it.
val server by lazy { ContentServer(File("stubs/server/data")) }

/** Runs the main looper, and waits while background threads post to it, until the condition holds. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // idleFor advances the paused looper's clock by 20 ms and runs what is due. The short
        // sleep gives background threads real time to post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }
}

/**
 * Waits a fixed real time while still running the looper, so callbacks posted in that span are
 * delivered.
 */
fun pass(millis: Long) = (System.currentTimeMillis() + millis).let { end -> waitFor { System.currentTimeMillis() > end } }

/** Starts the manifest's Application, then MainActivity, with the catalog pointed at the host. */
fun startApp(host: String = server.address): MainActivity {
    // It is set before the activity is built, so code running during setup sees it. It stays set
    // for later tests in the same JVM.
    System.setProperty("catalog.host", host)
    // Robolectric creates no provider of the manifest at the start, as a device does; Picasso needs its own.
    Robolectric.setupContentProvider(PicassoProvider::class.java, "craftski.zombies.mod.com.squareup.picasso")
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

fun grid(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.recyclerViewCatalog)

fun startCatalog() = startApp().also { activity -> waitFor { grid(activity).isShown && grid(activity).childCount > 0 } }

fun titles(grid: RecyclerView) = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.textViewModeTitle).text.toString() }

fun navHost(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment

fun destination(activity: MainActivity) = navHost(activity).navController.currentDestination!!.id

/**
 * The nav host's last child fragment is the one on top. as? gives null for any other type, and
 * waitFor loops on that.
 */
inline fun <reified T : Fragment> shown(activity: MainActivity) = navHost(activity).childFragmentManager.fragments.lastOrNull() as? T

fun openMode(activity: MainActivity, cell: Int): ModeFragment {
    grid(activity).getChildAt(cell).performClick()
    waitFor { shown<ModeFragment>(activity)?.view != null }
    return shown(activity)!!
}

/** What background threads throw during the block, which would crash the app on a device. */
fun crashes(block: () -> Unit): List<Throwable> {
    val thrown = mutableListOf<Throwable>()
    // During the block, throwables that reach the default handler from any thread without its own
    // handler are collected instead of ending the process.
    Thread.setDefaultUncaughtExceptionHandler { _, error -> thrown += error }
    block()
    Thread.setDefaultUncaughtExceptionHandler(null)
    return thrown
}

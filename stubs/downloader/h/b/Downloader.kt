// Stand-in for the file downloader library that the app knows as h.b (served by no registry): the
// types the app's listeners implement, and f.a, which downloads a URL into a folder on a background
// thread and calls every listener back on the main thread.
package h.b

import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

/** Why a download failed. */
class a(val exception: Exception)

/** Told once, when the whole file has been received. */
interface b { fun a() }

/** Told when the file is written ([b]) or when the download failed ([a]). */
interface c {
    fun b()
    fun a(error: a)
}

/** Told once, when the server has answered and the transfer starts. */
interface d { fun a() }

/** Told the progress after each block received. */
interface e_2 { fun a(progress: g_2) }

/** Bytes received so far ([a_4]) of the whole file ([b]). */
class g_2(val a_4: Long, val b: Long)

object f {
    fun a(url: String, folder: File, name: String, progress: e_2, state: c, completion: b, start: d) {
        val main = Handler(Looper.getMainLooper())
        thread {
            try {
                val connection = URL(url).openConnection()
                val total = connection.contentLengthLong
                connection.getInputStream().use { input ->
                    main.post { start.a() }
                    File(folder, name).outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var received = 0L
                        while (true) {
                            val count = input.read(buffer)
                            if (count < 0) break
                            output.write(buffer, 0, count)
                            received += count
                            val current = g_2(received, total)
                            main.post { progress.a(current) }
                        }
                    }
                }
                main.post {
                    completion.a()
                    state.b()
                }
            } catch (exception: Exception) {
                main.post { state.a(a(exception)) }
            }
        }
    }
}

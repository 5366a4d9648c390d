/*
 * Starts the YandexMetrica analytics library when the process is created, using an API key from a
 * string resource, and enables automatic activity tracking.
 */
package app.sylanex

import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import craftski.zombies.mod.R

class Application: android.app.Application() {

    override fun onCreate() {
        super.onCreate()

        val source = applicationContext.getString(R.string.app_metrica_key)
        val config = YandexMetricaConfig.newConfigBuilder(source).build()

        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)
    }
}

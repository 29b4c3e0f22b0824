package com.obvadex.start

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStub
import java.io.File
import java.nio.file.Paths
import kotlin.system.exitProcess

/**
 * The start command: starts the backend stand-in from a data file, points the app's base URLs at it
 * (the obvadex.api_base_url and obvadex.site_base_url settings), then boots the app under Robolectric and follows the actions.
 *
 * usage: AppStart [--data FILE] [--uri URI] [--steps FILE] [--shots DIR] [ACTION ...]
 * ACTION: tap:TEXT|ID  type:ID|#N=TEXT  back  idle[:MS]  link:URI  network:on|off  facebook:USERID=TOKEN  push-token:TOKEN  push:KEY=VALUE&...  resume  relaunch  sms:PHONE  whatsapp:PHONE
 * network actions given first set the network at boot, before the app starts.
 */
object AppStart {
    const val BASE_URL = "obvadex.api_base_url"
    const val SITE_URL = "obvadex.site_base_url"

    @JvmStatic
    fun main(args: Array<String>) {
        var data = "stubs/backend/example-data.json"
        var shots = "build/app/target/start"
        val actions = ArrayList<String>()
        var i = 0
        while (i < args.size) {
            when (args[i]) {
                "--data" -> data = args[++i]
                "--uri" -> System.setProperty("start.uri", args[++i])
                "--steps" -> actions += File(args[++i]).readLines().map(String::trim).filter { it.isNotEmpty() && !it.startsWith("#") }
                "--shots" -> shots = args[++i]
                else -> actions += args[i]
            }
            i++
        }
        // As Android's: an exception no thread catches ends the process, after its stack trace
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("FATAL EXCEPTION: ${thread.name}")
            e.printStackTrace()
            Runtime.getRuntime().halt(1)
        }
        val backend = BackendStub.start(Paths.get(data), 0)
        System.setProperty(BASE_URL, backend.baseUrl())
        System.setProperty(SITE_URL, backend.baseUrl().removeSuffix("v1/"))
        System.setProperty("obvadex.spotify_api_base_url", backend.spotifyApiUrl())
        System.setProperty("obvadex.data_file", File(data).absolutePath)
        System.setProperty("start.actions", actions.joinToString("\n"))
        System.setProperty("start.shots", File(shots).absolutePath)
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        println("Backend stand-in at ${backend.baseUrl()}; screenshots in $shots")
        val result = JUnitCore().run(StartRun::class.java)
        result.failures.forEach { println(it.trace) }
        backend.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** Robolectric's side of the start command (not a test: surefire does not pick it up). */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {
    @Test
    fun run() {
        val driver = AppDriver(File(System.getProperty("start.shots")))
        val actions = System.getProperty("start.actions").orEmpty().lines().filter { it.isNotBlank() }
        // network actions before the first other one set the device's state at boot
        val boot = actions.takeWhile { it.startsWith("network:") }
        boot.forEach { driver.network(it == "network:on") }
        driver.launch(System.getProperty("start.uri"))
        actions.drop(boot.size).forEach(driver::perform)
    }
}

/*
 * Loads a ModuleGroup's definitions into one AppContainer and creates its eager instances. Each
 * step is timed and logged only when the logger reports the checked level as enabled. Both methods
 * cast container.logger to DiagnosticLogger and container.registry to AppContainer, so any other
 * type there throws ClassCastException. Both branches make the same container call; only the
 * measurement differs.
 */
package app.injection

import app.core.AppContainer
import app.logging.DiagnosticLogger
import app.modules.ModuleGroup
import app.util.toModuleList
import java.util.concurrent.ConcurrentHashMap

/**
 * Загружает модули в контейнер и создаёт неленивые экземпляры.
 */
class ModuleLoader {

    val container = AppContainer(10)

    /**
     * Флаг, передаваемый контейнеру при загрузке дефиниций.
     */
    val overrideAllowed = true

    /**
     * Собирает экземпляры для неленивых зависимостей.
     */
    fun createEagerInstances() {
        (container.logger as DiagnosticLogger).info("create eager instances ...")
        if ((container.logger as DiagnosticLogger).isEnabled(1)) {
            val start = System.nanoTime()
            (container.registry as AppContainer).createEagerInstances()
            // Nanoseconds divided by 1E06 give milliseconds as a Double, e.g. 2_500_000 ns becomes
            // 2.5 ms.
            val duration = (System.nanoTime() - start) / 1E06
            (container.logger as DiagnosticLogger).debug("eager instances created in $duration ms")
        } else {
            (container.registry as AppContainer).createEagerInstances()
        }
    }

    /**
     * Загружает [modules] в [container].
     */
    fun loadDefinitions(modules: ModuleGroup) {
        val moduleList = modules.toModuleList()
        if ((container.logger as DiagnosticLogger).isEnabled(2)) {
            val start = System.nanoTime()
            container.loadDefinitions(moduleList, overrideAllowed)
            val duration = (System.nanoTime() - start) / 1E06
            // The size is that of the whole registry map, so after an earlier load it counts the
            // earlier definitions too.
            val size = ((container.registry as AppContainer).registry as ConcurrentHashMap<*, *>).size
            (container.logger as DiagnosticLogger).info("loaded $size definitions - $duration ms")
        } else {
            container.loadDefinitions(moduleList, overrideAllowed)
        }
    }
}

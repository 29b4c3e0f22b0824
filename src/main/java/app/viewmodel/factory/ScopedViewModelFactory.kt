/*
 * Lets a ViewModelProvider obtain view models from a dependency scope.
 */
package app.viewmodel.factory

import app.di.scope.DependencyScope
import app.viewmodel.definition.ViewModelDefinition
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ScopedViewModelFactory(val scope: DependencyScope, val definition: ViewModelDefinition<*>) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val definition = this.definition
        // modelClass is not consulted; the instance is looked up by the definition's class and
        // parameters and cast to T.
        return scope.get(definition.clazz, null, definition.parameters) as T
    }
}

/*
 * Builds a PagedListViewModel with kind for PagedListViewModel or any supertype; any other
 * requested class throws IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ParamViewModelFactory(private val kind: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(PagedListViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return PagedListViewModel(kind) as T
    }
}

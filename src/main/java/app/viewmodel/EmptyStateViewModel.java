/*
 * Builds three MutableLiveData instances and keeps none of them, so this view model exposes no
 * state.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class EmptyStateViewModel extends ViewModel {
    public EmptyStateViewModel() {
        new MutableLiveData();
        new MutableLiveData();
        new MutableLiveData();
    }
}

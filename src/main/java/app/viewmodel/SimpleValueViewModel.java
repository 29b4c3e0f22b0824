/*
 * Exposes one untyped MutableLiveData that starts with no value.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SimpleValueViewModel extends ViewModel {
    public final MutableLiveData value = new MutableLiveData<>();
}

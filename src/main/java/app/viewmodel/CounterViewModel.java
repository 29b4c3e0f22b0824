/*
 * Holds an integer counter that starts at zero and a string source whose values are mapped through
 * a ContactValidator into a Boolean LiveData. counterMediator is created with no sources.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public final class CounterViewModel extends ViewModel {
    public final MutableLiveData<Integer> counter;

    public final MutableLiveData<String> countSource;

    public final LiveData<Boolean> counterMapped;

    public final MediatorLiveData<Boolean> counterMediator;

    public CounterViewModel() {
        MutableLiveData mutableLiveData =
                new MutableLiveData<>();

        this.countSource = mutableLiveData;

        MutableLiveData mutableLiveData2 =
                new MutableLiveData<>();

        this.counter = mutableLiveData2;

        this.counterMediator = new MediatorLiveData<>();

        // Transformations.map computes only while counterMapped has an active observer, and has no
        // value until then.
        this.counterMapped = Transformations.map(
                mutableLiveData,
                new ContactValidator(0, this)
        );

        Integer zero = Integer.valueOf(0);
        // setValue must be called on the main thread, so this view model has to be built there.
        mutableLiveData2.setValue(zero);
    }
}

/*
 * Maps a raw string through FieldValidators.NON_EMPTY_TEXT into a Boolean LiveData. mappedMediator
 * is created with no sources.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public final class ValueMappedViewModel extends ViewModel {
    public final LiveData<Boolean> mappedValue;

    public final MutableLiveData<String> rawValue =
            new MutableLiveData<>();

    public final MediatorLiveData<Boolean> mappedMediator =
            new MediatorLiveData<>();

    public ValueMappedViewModel() {
        // rawValue starts unset rather than seeded with "", so mappedValue stays empty until a
        // value is set and observed.
        this.mappedValue = (LiveData) Transformations.map(
                (LiveData) this.rawValue,
                FieldValidators.NON_EMPTY_TEXT
        );
    }
}

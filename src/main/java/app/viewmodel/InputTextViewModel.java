/*
 * Holds an input string, seeded empty, and a Boolean LiveData that maps each value through
 * FieldValidators.USERNAME_CHECK. inputMediator has no sources here.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public final class InputTextViewModel extends ViewModel {
    public final MediatorLiveData<Boolean> inputMediator;

    public final LiveData<Boolean> inputMapped;

    public final MutableLiveData<String> inputText;

    public InputTextViewModel() {
        MutableLiveData source = new MutableLiveData<>();
        // Seeding with an empty string means the mapper sees "" rather than null on first
        // observation.
        source.setValue("");
        this.inputText = source;
        this.inputMediator = new MediatorLiveData<>();
        this.inputMapped = (LiveData) Transformations.map(
                (LiveData) this.inputText,
                FieldValidators.USERNAME_CHECK
        );
    }
}

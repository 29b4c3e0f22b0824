/*
 * Holds search text seeded empty and a Boolean LiveData made by mapping it through
 * FieldValidators.NON_EMPTY_TEXT_SECOND. searchMediator has no sources here.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public final class SearchTextViewModel extends ViewModel {
    public final MediatorLiveData<Boolean> searchMediator;

    public final LiveData<Boolean> searchMapped;

    public final MutableLiveData<String> searchText;

    public SearchTextViewModel() {
        MutableLiveData source = new MutableLiveData<>();
        source.setValue("");
        this.searchText = source;
        this.searchMediator = new MediatorLiveData<>();
        // The mapped value is computed only while searchMapped has an active observer, and again
        // on each text change.
        this.searchMapped = (LiveData) Transformations.map(
                (LiveData) this.searchText,
                FieldValidators.NON_EMPTY_TEXT_SECOND
        );
    }
}

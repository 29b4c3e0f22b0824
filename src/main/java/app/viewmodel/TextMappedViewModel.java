/*
 * Maps raw text through FieldValidators.NON_EMPTY_TEXT_ALT into mappedText. rawText starts with no
 * value, so nothing is mapped until text is set, and textMediator has no sources.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public final class TextMappedViewModel extends ViewModel {
    public final LiveData mappedText;

    public final MutableLiveData rawText =
            new MutableLiveData<>();

    public final MediatorLiveData textMediator =
            new MediatorLiveData<>();

    public TextMappedViewModel() {
        // rawText's initialiser has already run before the constructor body, so it is non-null
        // here.
        this.mappedText = Transformations.map(
                this.rawText,
                FieldValidators.NON_EMPTY_TEXT_ALT
        );
    }
}

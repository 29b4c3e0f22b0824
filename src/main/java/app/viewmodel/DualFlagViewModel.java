/*
 * Combines two flag inputs into combinedFlag, which starts false and is recomputed by a
 * FieldValidityObserver whenever either flag changes. Each observer gets the view model and an
 * index, 0 or 1, that says which flag fired. combinedView is created with no sources.
 */
package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.question.callbacks.FunctionObserver;

public final class DualFlagViewModel extends ViewModel {

    public final MutableLiveData firstFlag = new MutableLiveData<>();

    public final MutableLiveData secondFlag = new MutableLiveData<>();

    public final MediatorLiveData combinedFlag = new MediatorLiveData<>();

    public final MediatorLiveData combinedView = new MediatorLiveData<>();

    public DualFlagViewModel() {
        MediatorLiveData mediator = this.combinedFlag;
        // Seeded before the sources are added, so observers read false, not null, before either
        // flag is set.
        mediator.setValue(Boolean.FALSE);

        mediator.addSource(
                this.firstFlag,
                new FunctionObserver(
                        new FieldValidityObserver(this, 0),
                        10
                )
        );

        mediator.addSource(
                this.secondFlag,
                new FunctionObserver(
                        new FieldValidityObserver(this, 1),
                        10
                )
        );
    }
}

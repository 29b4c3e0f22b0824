/*
 * Tracks name and email inputs, both seeded empty, and maps each through its own FieldValidators
 * check into a Boolean. validityMediator listens to both mapped values through ButtonEnabledMerger
 * observers, index 0 for name and 1 for email. Each observer receives the mediator itself, so it
 * can write the merged result. flagView and toggleView are the same objects as flagMediator and
 * toggleMediator, and both start false.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.question.callbacks.FunctionObserver;

public final class SettingsViewModel extends ViewModel {
    public final MutableLiveData nameSource;

    public final MutableLiveData emailSource;

    public final MediatorLiveData flagMediator;

    public final MediatorLiveData toggleMediator;

    public final MediatorLiveData validityMediator;

    public final MediatorLiveData flagView;

    public final LiveData nameMapped;

    public final MediatorLiveData toggleView;

    public final LiveData emailMapped;

    public SettingsViewModel() {
        MutableLiveData nameData =
                new MutableLiveData<>();

        nameData.setValue("");
        this.nameSource = nameData;

        MutableLiveData emailData =
                new MutableLiveData<>();

        emailData.setValue("");
        this.emailSource = emailData;

        MediatorLiveData flagData =
                new MediatorLiveData<>();

        flagData.setValue(Boolean.FALSE);
        this.flagMediator = flagData;
        // This is an alias, not a copy, so a value set through either field is seen through the
        // other.
        this.flagView = this.flagMediator;

        MediatorLiveData toggleData =
                new MediatorLiveData<>();

        toggleData.setValue(Boolean.FALSE);
        this.toggleMediator = toggleData;
        this.toggleView = this.toggleMediator;

        this.nameMapped = Transformations.map(
                this.nameSource,
                FieldValidators.NON_EMPTY_TEXT_FOURTH
        );

        this.emailMapped = Transformations.map(
                this.emailSource,
                FieldValidators.NON_EMPTY_TEXT_THIRD
        );

        MediatorLiveData validity =
                new MediatorLiveData<>();

        // Adding a mapped LiveData as a source makes the mediator observe it. The name check
        // therefore runs while validityMediator is active, even if nothing observes nameMapped
        // directly.
        validity.addSource(
                this.nameMapped,
                new FunctionObserver(
                        new ButtonEnabledMerger(validity, this, 0),
                        13
                )
        );

        validity.addSource(
                this.emailMapped,
                new FunctionObserver(
                        new ButtonEnabledMerger(validity, this, 1),
                        13
                )
        );

        // Assigned only after both sources are attached. validityMediator has no initial value
        // until one source emits.
        this.validityMediator = validity;
    }
}

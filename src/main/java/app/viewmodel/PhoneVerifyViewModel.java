/*
 * Gathers five text inputs. Each feeds verifyMediator through a PasswordFormObserver with index 0,
 * so any input change recomputes the combined string. isValid maps that string through a
 * PasswordFormObserver with index 1. sendCodeState receives the seconds left on a countdown posted
 * by CountDownHelper.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.question.callbacks.FunctionObserver;

public final class PhoneVerifyViewModel extends ViewModel {
    public final LiveData<Boolean> isValid;

    public final MediatorLiveData<Boolean> loadingMediator;

    public final MediatorLiveData<Boolean> resultMediator;

    public final MutableLiveData firstInput;

    public final MutableLiveData secondInput;

    public final MutableLiveData thirdInput;

    public final MutableLiveData fourthInput;

    public final MutableLiveData fifthInput;

    public final List<MutableLiveData<String>> stateList;

    public final int stateCount;

    public final MediatorLiveData<String> verifyMediator =
            new MediatorLiveData<>();

    public final MutableLiveData<Integer> sendCodeState = new MutableLiveData<>();

    public String phoneNumber;

    public PhoneVerifyViewModel() {
        this.firstInput = new MutableLiveData<>();
        this.secondInput = new MutableLiveData<>();
        this.thirdInput = new MutableLiveData<>();
        this.fourthInput = new MutableLiveData<>();
        this.fifthInput = new MutableLiveData<>();
        // The order of this array sets the index order of stateList and the order in which
        // mediator sources are added.
        MutableLiveData[] states = new MutableLiveData[]{
                this.firstInput,
                this.secondInput,
                this.thirdInput,
                this.fourthInput,
                this.fifthInput
        };

        List list =
                Arrays.asList(states);

        this.stateList = list;
        // Always 5, fixed by the array above. Arrays.asList is fixed-size, so no inputs can be
        // added later.
        this.stateCount = list.size();

        // Built before any source is attached, so isValid stays empty until verifyMediator first
        // gets a value.
        this.isValid =
                Transformations.map(
                        (LiveData) this.verifyMediator,
                        new PasswordFormObserver(this, 1)
                );

        this.resultMediator = new MediatorLiveData<>();
        this.loadingMediator = new MediatorLiveData<>();
        // postValue applies false later on the main thread, so a read right after construction may
        // still see null.
        this.loadingMediator.postValue(Boolean.FALSE);

        Iterator<?> it =
                ((Iterable<?>) this.stateList).iterator();

        while (it.hasNext()) {
            Object value = it.next();

            // addSource throws IllegalArgumentException if the same source is added again with a
            // different observer, and each input here is added once.
            this.verifyMediator.addSource(
                    (LiveData<?>) value,
                    new FunctionObserver(
                            new PasswordFormObserver(this, 0),
                            11
                    )
            );
        }
    }
}

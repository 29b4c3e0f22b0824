/*
 * Binds a phone verification screen's views to a fragment, a profile holder and a verification
 * view model. Setter calls and LiveData changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a locked snapshot of the bits, clears them, reads the observed
 * LiveData and updates only the views whose bits are set. Bits 1 to 512 stand for the ten observed
 * LiveData; 1024, 2048 and 4096 stand for the three variables; 8192 stands for invalidateAll,
 * which the constructor calls so the first pass wires every listener. Clicks return through
 * onClick, which navigates or asks the repository to resend the code.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.FragmentKt;

import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.core.repository.MeRepository;
import com.obvadex.core.util.manager.PhoneNumUtil;
import com.obvadex.restful.pojo.UserProfileData;
import com.obvadex.restful.pojo.UserProfileProperties;
import com.obvadex.ui.user.RegisterPhoneVerifyFragment;
import com.obvadex.util.ui.widget.VerifyCodeEditText;

import app.binding.ReferralCodeDirections;
import app.callback.ClickListener;
import app.callback.ClickHandler;
import app.navigation.NavigationActions;
import app.question.callbacks.FunctionObserver;
import app.ui.register.SmsSendResultHandler;
import app.util.CommonUtils;
import app.viewmodel.FriendViewModel;
import app.viewmodel.PasswordFormObserver;
import app.viewmodel.PhoneVerifyViewModel;

public final class RegisterPhoneVerifyFragmentBinding extends RegisterPhoneVerifyBinding implements ClickHandler {
    /**
     * Keys are view ids looked up in the inflated layout. Values are slots 14 to 20 of the array
     * that mapBindings fills, placed after the slots taken by tagged views.
     */
    public static final SparseIntArray viewIndexMap;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(2131362782, 14);
        viewIndexMap.put(2131362746, 15);
        viewIndexMap.put(2131362747, 16);
        viewIndexMap.put(2131362748, 17);
        viewIndexMap.put(2131362749, 18);
        viewIndexMap.put(2131362750, 19);
        viewIndexMap.put(2131362574, 20);
    }

    /**
     * Created lazily in executeBindings and reused across passes. Its owner is set to the current
     * fragment whenever the fragment or full-refresh bit is processed with a non-null fragment.
     */
    public MultiFocusListener mFragmentRootViewOnFocus;
    /**
     * One inverse listener per code field, numbered 0 to 4. Each is attached as its field's
     * text-change listener only when bit 8192 is processed.
     */
    public final TextInverseBindingListener mboundView10smsCode1TextAttrChanged;
    public final TextInverseBindingListener mboundView11smsCode2TextAttrChanged;
    public final TextInverseBindingListener mboundView12smsCode3TextAttrChanged;
    public final TextInverseBindingListener mboundView13smsCode4TextAttrChanged;
    public final TextInverseBindingListener mboundView14smsCode5TextAttrChanged;
    /**
     * Starts with every bit set, then the constructor's invalidateAll narrows it to 8192. Bit 1 <<
     * n for n from 0 to 9 marks LiveData local field n as changed. Bits 1024, 2048 and 4096 mark
     * the fragment, stateHolder and verifyViewModel setters, and 8192 marks a full refresh. After
     * construction, every read and write in this class happens inside synchronized(this).
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout mboundView0;
    public final VerifyCodeEditText mboundView10;
    public final VerifyCodeEditText mboundView11;
    public final VerifyCodeEditText mboundView12;
    public final VerifyCodeEditText mboundView13;
    public final VerifyCodeEditText mboundView14;
    public final ClickListener mCallback104;
    public final ClickListener mCallback103;
    public final ClickListener mCallback102;

    public RegisterPhoneVerifyFragmentBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills 21 slots, first from tagged views, then from views found through
        // viewIndexMap; the private constructor below pulls typed views out of that array by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, (ViewDataBinding.IncludedLayouts) null, viewIndexMap));
    }

    private RegisterPhoneVerifyFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the parent constructor's parameter order. Slots 15 to 19 are
        // the five TextInputLayouts found through viewIndexMap; the five code fields in slots 4 to
        // 8 are kept only in this class.
        super(bindingComponent, root, (Button) bindings[11], (Button) bindings[12], (Button) bindings[1], (ProgressBar) bindings[3], (TextView) bindings[2], (ProgressBar) bindings[13], (ProgressBar) bindings[10], (Button) bindings[9], (TextInputLayout) bindings[15], (TextInputLayout) bindings[16], (TextInputLayout) bindings[17], (TextInputLayout) bindings[18], (TextInputLayout) bindings[19]);
        this.mboundView10smsCode1TextAttrChanged = new TextInverseBindingListener(this, 0);
        this.mboundView11smsCode2TextAttrChanged = new TextInverseBindingListener(this, 1);
        this.mboundView12smsCode3TextAttrChanged = new TextInverseBindingListener(this, 2);
        this.mboundView13smsCode4TextAttrChanged = new TextInverseBindingListener(this, 3);
        this.mboundView14smsCode5TextAttrChanged = new TextInverseBindingListener(this, 4);
        // Drops the layout's binding tags now that each view has its slot; setRootTag then records
        // this binding on the root view.
        this.verifyButton.setTag((Object) null);
        this.resendButton.setTag((Object) null);
        this.changeNumberButton.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView10 = (VerifyCodeEditText) bindings[4];
        this.mboundView10.setTag((Object) null);
        this.mboundView11 = (VerifyCodeEditText) bindings[5];
        this.mboundView11.setTag((Object) null);
        this.mboundView12 = (VerifyCodeEditText) bindings[6];
        this.mboundView12.setTag((Object) null);
        this.mboundView13 = (VerifyCodeEditText) bindings[7];
        this.mboundView13.setTag((Object) null);
        this.mboundView14 = (VerifyCodeEditText) bindings[8];
        this.mboundView14.setTag((Object) null);
        this.verifyProgress.setTag((Object) null);
        this.countdownText.setTag((Object) null);
        this.resendProgress.setTag((Object) null);
        this.loadingProgress.setTag((Object) null);
        this.skipButton.setTag((Object) null);
        setRootTag(root);
        // These ids are the sourceId values that onClick dispatches on. executeBindings wires
        // 1 to changeNumberButton, 3 to verifyButton and 2 to skipButton.
        this.mCallback104 = new ClickListener(this, 2);
        this.mCallback103 = new ClickListener(this, 3);
        this.mCallback102 = new ClickListener(this, 1);
        // Sets the full-refresh bit, so the first executeBindings attaches click listeners and
        // text watchers and reads every variable.
        invalidateAll();
    }

    /**
     * Only bit 1024 is set, so executeBindings re-runs just the parts whose masks include it: the
     * root focus listener (9216 = 8192 + 1024). Property id 10 matches setVariable.
     */
    @Override
    public final void setFragment(RegisterPhoneVerifyFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Bit 2048 feeds only the profile section (10241 = 8192 + 2048 + 1), which re-registers the
     * observer on the new holder's profile LiveData. Id 23 matches setVariable.
     */
    @Override
    public final void setStateHolder(FriendViewModel stateHolder) {
        this.stateHolder = stateHolder;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Bit 4096 is in every verification mask, for example 12290 = 8192 + 4096 + 2. Swapping the
     * view model therefore re-registers all nine of its LiveData and refreshes every view that
     * depends on them.
     */
    @Override
    public final void setVerifyViewModel(PhoneVerifyViewModel verifyViewModel) {
        this.verifyViewModel = verifyViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Called for LiveData registered through updateLiveDataRegistration. localFieldId is the index
     * used there, and case n sets dirty bit 1 << n; for example, case 3 sets 8. Returning true
     * lets ViewDataBinding schedule a rebind, and unknown ids return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStateHolderProfile((LiveData) object, fieldId);
            case 1:
                return onChangeVerifyViewModelStateFour((MutableLiveData) object, fieldId);
            case 2:
                return onChangeVerifyViewModelStateTwo((MutableLiveData) object, fieldId);
            case 3:
                return onChangeVerifyViewModelResultMediator((MediatorLiveData) object, fieldId);
            case 4:
                return onChangeVerifyViewModelIsValid((LiveData) object, fieldId);
            case 5:
                return onChangeVerifyViewModelLoadingMediator((MediatorLiveData) object, fieldId);
            case 6:
                return onChangeVerifyViewModelStateThree((MutableLiveData) object, fieldId);
            case 7:
                return onChangeVerifyViewModelStateFive((MutableLiveData) object, fieldId);
            case 8:
                return onChangeVerifyViewModelSendCodeState((MutableLiveData) object, fieldId);
            case 9:
                return onChangeVerifyViewModelStateOne((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeStateHolderProfile(LiveData<UserProfileData> item, int fieldId) {
        // LiveData changes arrive with field id 0; any other id is reported as unhandled, so no
        // rebind is requested. The nine handlers below follow the same rule.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeVerifyViewModelStateFour(MutableLiveData<String> item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeVerifyViewModelStateTwo(MutableLiveData<String> item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeVerifyViewModelResultMediator(MediatorLiveData<Boolean> item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeVerifyViewModelIsValid(LiveData<Boolean> item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeVerifyViewModelLoadingMediator(MediatorLiveData<Boolean> item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeVerifyViewModelStateThree(MutableLiveData<String> item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeVerifyViewModelStateFive(MutableLiveData<String> item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * This is the only Integer among the observed fields; its bit 256 drives the skip button's
     * text and enabled state.
     */
    private boolean onChangeVerifyViewModelSendCodeState(MutableLiveData<Integer> item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeVerifyViewModelStateOne(MutableLiveData<String> item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        String skipButtonText;
        String countdownTextValue;
        UserProfileData profile;
        boolean stateHolderProfileNull;
        String stateFiveGetValue;
        String stateOneGetValue;
        Integer countdown;
        boolean countDownActive;
        boolean countDownDone;
        boolean isValidValue;
        boolean resultMediatorValue;
        String stateTwoGetValue;
        String stateThreeGetValue;
        String stateFourGetValue;
        boolean loading;
        boolean notLoading;
        long dirtyFlags;
        MultiFocusListener fragmentRootViewOnFocus;
        // Snapshot and clear under the lock, so bits set by a setter or LiveData during this pass
        // survive for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The variables are read once into locals, and the rest of the pass uses these copies even
        // if a setter replaces a field meanwhile.
        RegisterPhoneVerifyFragment fragment = this.fragment;
        FriendViewModel stateHolder = this.stateHolder;
        PhoneVerifyViewModel verifyViewModel = this.verifyViewModel;
        // On a full refresh or fragment change with a non-null fragment, the cached listener gets
        // that fragment as owner. With a null fragment the local stays null, and the root's focus
        // listener is cleared at the end of the pass.
        if (!((dirtyFlags & 9216) == 0 || fragment == null)) {
            MultiFocusListener multiFocusListener = this.mFragmentRootViewOnFocus;
            if (multiFocusListener == null) {
                multiFocusListener = new MultiFocusListener(2);
                this.mFragmentRootViewOnFocus = multiFocusListener;
            }
            multiFocusListener.owner = fragment;
            fragmentRootViewOnFocus = multiFocusListener;
        } else {
            fragmentRootViewOnFocus = null;
        }
        // 10241 = 8192 + 2048 + 1: a full refresh, a new stateHolder or a profile change.
        // Registering under id 0 routes later profile changes to onFieldChange case 0. A null
        // holder registers null, which drops the previous observer.
        if ((dirtyFlags & 10241) != 0) {
            LiveData<UserProfileData> stateHolderProfile = stateHolder != null ? stateHolder.profile : null;
            updateLiveDataRegistration(0, stateHolderProfile);
            profile = stateHolderProfile != null ? stateHolderProfile.getValue() : null;
            stateHolderProfileNull = profile == null;
            // Adds result bits for the later text step. A non-null profile adds 278528, which
            // includes 16384 and so enables the phone text formatting; a null profile adds 557056,
            // which does not include it.
            if ((dirtyFlags & 10241) != 0) {
                if (stateHolderProfileNull) {
                    dirtyFlags |= 557056;
                } else {
                    dirtyFlags |= 278528;
                }
            }
        } else {
            profile = null;
            stateHolderProfileNull = false;
        }
        // 13310 = 8192 + 4096 + every bit from 2 to 512, so this block is skipped unless a
        // verification LiveData, the view model or a full refresh is dirty. Each inner mask
        // narrows the check to one LiveData.
        if ((dirtyFlags & 13310) != 0) {
            if ((dirtyFlags & 12290) != 0) {
                // With a null view model, each id registers null, dropping earlier observers, and
                // every value below stays null or false.
                MutableLiveData<String> stateFour = verifyViewModel != null ? verifyViewModel.fourthInput : null;
                updateLiveDataRegistration(1, stateFour);
                stateFourGetValue = stateFour != null ? stateFour.getValue() : null;
            } else {
                stateFourGetValue = null;
            }
            if ((dirtyFlags & 12292) != 0) {
                MutableLiveData<String> stateTwo = verifyViewModel != null ? verifyViewModel.secondInput : null;
                updateLiveDataRegistration(2, stateTwo);
                stateTwoGetValue = stateTwo != null ? stateTwo.getValue() : null;
            } else {
                stateTwoGetValue = null;
            }
            if ((dirtyFlags & 12296) != 0) {
                MediatorLiveData<Boolean> resultMediator = verifyViewModel != null ? verifyViewModel.resultMediator : null;
                updateLiveDataRegistration(3, resultMediator);
                // safeUnbox turns a null Boolean into false, so an unset mediator passes false to
                // both views it drives later, loadingProgress and skipButton.
                resultMediatorValue = ViewDataBinding.safeUnbox(resultMediator != null ? resultMediator.getValue() : null);
            } else {
                resultMediatorValue = false;
            }
            if ((dirtyFlags & 12304) != 0) {
                LiveData<Boolean> isValid = verifyViewModel != null ? verifyViewModel.isValid : null;
                updateLiveDataRegistration(4, isValid);
                isValidValue = ViewDataBinding.safeUnbox(isValid != null ? isValid.getValue() : null);
            } else {
                isValidValue = false;
            }
            if ((dirtyFlags & 12320) != 0) {
                MediatorLiveData<Boolean> loadingMediator = verifyViewModel != null ? verifyViewModel.loadingMediator : null;
                updateLiveDataRegistration(5, loadingMediator);
                loading = ViewDataBinding.safeUnbox(loadingMediator != null ? loadingMediator.getValue() : null);
                // notLoading is the plain negation of loading; a null mediator unboxes to false,
                // so the inputs and verifyButton end up enabled.
                notLoading = ViewDataBinding.safeUnbox(Boolean.valueOf(!loading));
            } else {
                loading = false;
                notLoading = false;
            }
            if ((dirtyFlags & 12352) != 0) {
                MutableLiveData<String> stateThree = verifyViewModel != null ? verifyViewModel.thirdInput : null;
                updateLiveDataRegistration(6, stateThree);
                stateThreeGetValue = stateThree != null ? stateThree.getValue() : null;
            } else {
                stateThreeGetValue = null;
            }
            if ((dirtyFlags & 12416) != 0) {
                MutableLiveData<String> stateFive = verifyViewModel != null ? verifyViewModel.fifthInput : null;
                updateLiveDataRegistration(7, stateFive);
                stateFiveGetValue = stateFive != null ? stateFive.getValue() : null;
            } else {
                stateFiveGetValue = null;
            }
            if ((dirtyFlags & 12544) != 0) {
                MutableLiveData<Integer> sendCodeState = verifyViewModel != null ? verifyViewModel.sendCodeState : null;
                updateLiveDataRegistration(8, sendCodeState);
                countdown = sendCodeState != null ? sendCodeState.getValue() : null;
                // Worked values: 30 gives countDownActive true and sets bit 131072 for the
                // formatted text; 0 gives countDownDone true; null unboxes to 0 and counts as
                // done.
                int countdownValue = ViewDataBinding.safeUnbox(countdown);
                countDownActive = countdownValue > 0;
                countDownDone = countdownValue == 0;
                if ((dirtyFlags & 12544) != 0) {
                    if (countDownActive) {
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 65536;
                    }
                }
            } else {
                countdown = null;
                countDownDone = false;
                countDownActive = false;
            }
            if ((dirtyFlags & 12800) != 0) {
                MutableLiveData<String> stateOne = verifyViewModel != null ? verifyViewModel.firstInput : null;
                updateLiveDataRegistration(9, stateOne);
                stateOneGetValue = stateOne != null ? stateOne.getValue() : null;
            } else {
                stateOneGetValue = null;
            }
        } else {
            // These defaults are used when no verification section ran; every view update that
            // reads them is gated by a mask inside 13310, so none of them runs.
            countdown = null;
            stateThreeGetValue = null;
            stateOneGetValue = null;
            stateFiveGetValue = null;
            stateTwoGetValue = null;
            isValidValue = false;
            loading = false;
            notLoading = false;
            stateFourGetValue = null;
            countDownActive = false;
            resultMediatorValue = false;
            countDownDone = false;
        }
        // Runs only when the profile was non-null in this pass. The full phone number is the
        // single format argument: a pending new phone (an update), as edit profile shows it, else the phone.
        if ((dirtyFlags & 16384) != 0) {
            Object[] objArr = new Object[1];
            UserProfileProperties properties = profile != null ? profile.getProperties() : null;
            String newPhone = properties != null ? properties.newPhone : null;
            objArr[0] = PhoneNumUtil.getFullNumber(newPhone != null && !newPhone.isEmpty() ? newPhone : profile != null ? profile.getPhone() : null);
            countdownTextValue = this.countdownText.getResources().getString(2132017806, objArr);
        } else {
            countdownTextValue = null;
        }
        // Only reached with a count above zero, so the format argument is a non-null positive
        // Integer.
        if ((dirtyFlags & 131072) != 0) {
            skipButtonText = this.skipButton.getResources().getString(2132017808, countdown);
        } else {
            skipButtonText = null;
        }
        // Clears the phone text whenever the profile section did not run or found no profile,
        // overriding any value built above.
        if ((dirtyFlags & 10241) == 0 || stateHolderProfileNull) {
            countdownTextValue = null;
        }
        // Outside a countdown change the skip text stays null, but the setter below uses the same
        // mask, so the button keeps its current text.
        if ((dirtyFlags & 12544) != 0) {
            // countdown finished: show the plain text instead of the remaining seconds
            if (!countDownActive) {
                skipButtonText = this.skipButton.getResources().getString(2132017807);
            }
        } else {
            skipButtonText = null;
        }
        // 12320 = 8192 + 4096 + 32. While loading, verifyButton and the five code fields are
        // disabled, resendButton is passed true for visibility and resendProgress is enabled.
        if ((dirtyFlags & 12320) != 0) {
            this.verifyButton.setEnabled(notLoading);
            CommonUtils.setViewVisible(this.resendButton, loading);
            this.mboundView10.setEnabled(notLoading);
            this.mboundView11.setEnabled(notLoading);
            this.mboundView12.setEnabled(notLoading);
            this.mboundView13.setEnabled(notLoading);
            this.mboundView14.setEnabled(notLoading);
            this.resendProgress.setEnabled(loading);
        }
        // In this class bit 8192 comes only from invalidateAll, so listeners and text watchers are
        // attached once per full refresh rather than on every pass. The null before, on and after
        // hooks leave only the inverse listener active.
        if ((dirtyFlags & 8192) != 0) {
            this.verifyButton.setOnClickListener(this.mCallback103);
            this.changeNumberButton.setOnClickListener(this.mCallback102);
            TextViewBindingAdapter.setTextWatcher(this.mboundView10, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.mboundView10smsCode1TextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView11, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.mboundView11smsCode2TextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView12, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.mboundView12smsCode3TextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView13, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.mboundView13smsCode4TextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView14, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.mboundView14smsCode5TextAttrChanged);
            this.skipButton.setOnClickListener(this.mCallback104);
        }
        // resendButton follows isValid (field 4), and a null value unboxes to false, which
        // disables it.
        if ((dirtyFlags & 12304) != 0) {
            this.resendButton.setEnabled(isValidValue);
        }
        if ((dirtyFlags & 9216) != 0) {
            this.mboundView0.setOnFocusChangeListener(fragmentRootViewOnFocus);
        }
        // Code fields take their text from LiveData fields 9, 2, 6, 1 and 7, feeding the first
        // through fifth fields in that order.
        if ((dirtyFlags & 12800) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, stateOneGetValue);
        }
        if ((dirtyFlags & 12292) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, stateTwoGetValue);
        }
        if ((dirtyFlags & 12352) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, stateThreeGetValue);
        }
        if ((dirtyFlags & 12290) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, stateFourGetValue);
        }
        if ((dirtyFlags & 12416) != 0) {
            TextViewBindingAdapter.setText(this.mboundView14, stateFiveGetValue);
        }
        // verifyProgress is enabled only when no profile is loaded; countdownText gets the
        // formatted phone text or null.
        if ((dirtyFlags & 10241) != 0) {
            this.verifyProgress.setEnabled(stateHolderProfileNull);
            TextViewBindingAdapter.setText(this.countdownText, countdownTextValue);
        }
        if ((dirtyFlags & 12296) != 0) {
            this.loadingProgress.setEnabled(resultMediatorValue);
            CommonUtils.setViewVisible(this.skipButton, resultMediatorValue);
        }
        // skipButton is enabled only at exactly 0. A count of 30 shows the formatted text with the
        // button disabled, and a negative count shows the plain text but also leaves the button
        // disabled.
        if ((dirtyFlags & 12544) != 0) {
            this.skipButton.setEnabled(countDownDone);
            TextViewBindingAdapter.setText(this.skipButton, skipButtonText);
        }
    }

    /**
     * sourceId 1 navigates onward, 2 asks for a new code and 3 pops the back stack; any other id,
     * or a null fragment, does nothing.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    RegisterPhoneVerifyFragment fragment = this.fragment;
                    if (fragment != null) {
                        FragmentKt.findNavController(fragment).popBackStack();
                    }
                }
                return;
            }
            RegisterPhoneVerifyFragment fragment2 = this.fragment;
            if (fragment2 != null) {
                // A null state skips the resend, just as a positive one does.
                Integer sendCodeState = (Integer) fragment2.getViewModel().sendCodeState.getValue();
                // a new code may only be requested once the countdown has run out
                if (sendCodeState != null && sendCodeState.intValue() <= 0) {
                    PhoneVerifyViewModel viewModel = fragment2.getViewModel();
                    // The resend result, requested for the view model's phoneNumber, feeds two
                    // consumers. It becomes a source of the view model's resultMediator, and it is
                    // observed with the fragment's view lifecycle owner, so that observer is
                    // removed once the view is destroyed.
                    LiveData resendResult = MeRepository.INSTANCE.resendVerifyCode(viewModel.phoneNumber);
                    MediatorLiveData resultMediator = viewModel.resultMediator;
                    PasswordFormObserver resultObserver = new PasswordFormObserver(viewModel, 2);
                    resultMediator.addSource(resendResult, new FunctionObserver(resultObserver, 11));
                    LifecycleOwner viewLifecycleOwner = fragment2.getViewLifecycleOwner();
                    SmsSendResultHandler sendResultHandler = new SmsSendResultHandler(fragment2);
                    resendResult.observe(viewLifecycleOwner, new FunctionObserver(sendResultHandler, 17));
                }
            }
            return;
        }
        RegisterPhoneVerifyFragment fragment3 = this.fragment;
        if (fragment3 != null) {
            // Reads the shared view model's profile directly; with no profile loaded, the click
            // does nothing.
            UserProfileData profile = (UserProfileData) fragment3.getSharedViewModel().profile.getValue();
            if (profile != null) {
                UserProfileProperties property = profile.getProperties();
                // A referral program that exists with ended null or false leads to the referral
                // code screen. Missing properties, a missing program or ended true all go to
                // afterPhoneVerify.
                if ((property != null ? property.referralProgram : null) != null) {
                    Boolean ended = property.referralProgram.ended;
                    if (ended == null || !ended) {
                        FragmentKt.findNavController(fragment3).navigate(new ReferralCodeDirections(0));
                        return;
                    }
                }
                FragmentKt.findNavController(fragment3).navigate(NavigationActions.afterPhoneVerify());
            }
        }
    }

    /**
     * True while any bit waits for executeBindings, including bits set during a pass that is still
     * running.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Overwrites the flags with 8192 rather than ORing; since 8192 is in every mask, the next pass
     * refreshes everything anyway.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8192;
        }
        requestRebind();
    }

    /**
     * Ids 10, 23 and 30 match the notifyPropertyChanged ids in the setters. A value of the wrong
     * type for its id fails the cast, and any other id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (10 == variableId) {
            setFragment((RegisterPhoneVerifyFragment) variable);
        } else if (23 == variableId) {
            setStateHolder((FriendViewModel) variable);
        } else if (30 != variableId) {
            return false;
        } else {
            setVerifyViewModel((PhoneVerifyViewModel) variable);
        }
        return true;
    }
}

/*
 * Binds one comment row. The avatar, name and subject text come either from a campaign or from a
 * question held by the QuestionDetailViewModel. The included input binding (emptyState) gets four
 * LiveData values from the same view model. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits under the
 * lock, derives more bits for the campaign and anonymous cases, and writes only the views whose
 * bits are set. Text typed into the included field goes back through emailAttrChanged and
 * textListener into resultMediator.
 */
package app.binding2;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.restful.pojo.UserProfileData;
import com.obvadex.ui.main.explore.DisplayQuestion;
import com.obvadex.ui.main.explore.item.CampaignItem;
import com.obvadex.ui.main.home.CommentFragment;
import com.obvadex.util.ui.widget.TagableTextView;

import app.util.CommonUtils;
import app.viewmodel.QuestionDetailViewModel;

public final class CommentItemBindingImpl extends AbstractTagListBinding {

    /**
     * emailAttrChanged calls this listener. It is not created in this class, so it must be
     * assigned before the included field reports an edit.
     */
    public TextInverseListener2 textListener;

    /**
     * Set to textListener in each pass that handles the full-rebind bit 0x80.
     */
    public TextInverseListener2 mOldVal0;

    /**
     * Layout index 0 includes one other layout, the emptyState binding, at view index 4. The table
     * has room for 7 views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

    /**
     * Maps ids of views that have no binding expressions to their indexes (5 and 6) in the
     * bound-view array.
     */
    public static final SparseIntArray sViewIds;
    static {
        sIncludes.setIncludes(0, new String[]{"widget_comment_text_field"}, new int[]{4}, new int[]{2131558667});
        sViewIds = new SparseIntArray();
        sViewIds.put(2131362077, 5);
        sViewIds.put(2131362579, 6);
    }

    /**
     * Bits: 0x1 included binding changed, 0x2 resultMediator, 0x4 isEnabled, 0x8 isAnonymousOwner,
     * 0x10 isSubmitting, 0x20 view state replaced, 0x80 full rebind. Bits from 0x100 up are set
     * only on the local copy inside executeBindings.
     */
    public long mDirtyFlags;
    // The names this binding uses for the base's composeEmptyState, profileOptionList and
    // sendButton.
    public final ProfileInputBinding emptyState;
    public final TagableTextView tagText;
    public final TextView timeText;

    /**
     * Runs textListener when the included field's email (property 4) changes.
     */
    public final ViewDataBinding.PropertyChangedInverseListener emailAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(4) {
        @Override
        public void onChange() {
            textListener.onChange();
        }
    };

    /**
     * Hands all views to the base binding and keeps aliases for the included field, the tag text
     * and the name text. No dirty bit is set here, so nothing binds until a setter or
     * invalidateAll runs.
     */
    public CommentItemBindingImpl(DataBindingComponent comp, View root, ConstraintLayout parent,
                                  ImageView image, RecyclerView list, ProfileInputBinding feedbackField,
                                  TagableTextView feedbackText, TextView title) {
        super(comp, root, parent, image, list, feedbackField, feedbackText, title);
        this.emptyState = feedbackField;
        this.tagText = feedbackText;
        this.timeText = title;
    }

    @Override
    public final void setViewState(QuestionDetailViewModel newViewState) {
        this.mViewState = newViewState;
        synchronized (this) {
            // 0x20 is in every view-state mask (0xa0, 0xa2, 0xa4, 0xa8, 0xb0). The next pass
            // therefore re-reads all four LiveData fields and the profile, question and campaign.
            mDirtyFlags |= 0x20L;
        }
        // Property id 32 is the same id that setVariable routes here.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * Each block tests a mask of source bits, reads only the values those bits cover, and leaves
     * the rest null or false. The view writes at the end use the same masks.
     */
    @Override
    public final void executeBindings() {

        long mDirty1;
        synchronized (this) {
            // The bits are copied and cleared under the lock. A change that arrives mid-pass then
            // sets fresh bits for the next pass instead of being lost.
            mDirty1 = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionDetailViewModel detailObj = this.mViewState;
        boolean anonymous = false;
        java.lang.String textValue;
        java.lang.Boolean enabledValue;
        java.lang.String userPic;
        boolean isCampaign;
        java.lang.Boolean validValue;
        java.lang.Boolean visibleValue;
        // 0xbe is the union of the view-state bit, the full-rebind bit and the four LiveData bits.
        // When none of them is set, every local keeps its empty value.
        if ((mDirty1 & 0xbeL) != 0) {
            if ((mDirty1 & 0xa2L) != 0) {
                LiveData<String> liveData3;
                if (detailObj != null) {
                    liveData3 = detailObj.resultMediator;
                } else {
                    liveData3 = null;
                }
                // Re-registers local field 1 on the current resultMediator. A replaced view model
                // drops its old observer, and later value changes arrive in onFieldChange with id
                // 1.
                updateLiveDataRegistration(1, liveData3);

                if (liveData3 != null) {
                    textValue = liveData3.getValue();
                } else {
                    textValue = null;
                }
            } else {
                textValue = null;
            }
            if ((mDirty1 & 0xa4L) != 0) {
                LiveData<Boolean> liveData6;
                if (detailObj != null) {
                    liveData6 = detailObj.isEnabled;
                } else {
                    liveData6 = null;
                }
                updateLiveDataRegistration(2, liveData6);

                if (liveData6 != null) {
                    enabledValue = liveData6.getValue();
                } else {
                    enabledValue = null;
                }
            } else {
                enabledValue = null;
            }
            // The profile, questionId and the campaign-or-question routing depend only on the view
            // state. They are recomputed on 0x20 or 0x80.
            long userDirty = mDirty1 & 0xa0L;
            if (userDirty != 0) {
                UserProfileData profileUser;
                java.lang.String listState;
                if (detailObj != null) {
                    profileUser = detailObj.profile;
                    listState = detailObj.questionId;
                } else {
                    listState = null;
                    profileUser = null;
                }
                userPic = profileUser != null ? profileUser.getProfilePic() : null;
                // compares contents
                isCampaign = "CAMPAIGN".equals(listState);
                // Example: questionId "CAMPAIGN" adds 0x8a00 (campaign subject 0x200, creator name
                // 0x800, creator picture 0x8000). Any other value, including null, adds 0x4500
                // (question subject 0x100, name 0x400, picture 0x4000).
                if (userDirty != 0) {
                    if(isCampaign) {
                        mDirty1 |= 0x8a00L;
                    } else {mDirty1 |= 0x4500L;
                    }
                }
            } else {
                isCampaign = false;
                userPic = null;
            }
            if ((mDirty1 & 0xa8L) != 0) {
                LiveData<Boolean> liveData15;
                if (detailObj != null) {
                    liveData15 = detailObj.isAnonymousOwner;
                } else {
                    liveData15 = null;
                }
                updateLiveDataRegistration(3, liveData15);

                if (liveData15 != null) {
                    validValue = liveData15.getValue();
                } else {
                    validValue = null;
                }
            } else {
                validValue = null;
            }
            if ((mDirty1 & 0xb0L) != 0) {
                LiveData<Boolean> liveData18;
                if (detailObj != null) {
                    liveData18 = detailObj.isSubmitting;
                } else {
                    liveData18 = null;
                }
                updateLiveDataRegistration(4, liveData18);

                if (liveData18 != null) {
                    visibleValue = liveData18.getValue();
                } else {
                    visibleValue = null;
                }
            } else {
                visibleValue = null;
            }
        } else {
            isCampaign = false;
            validValue = null;
            userPic = null;
            textValue = null;
            enabledValue = null;
            visibleValue = null;
        }
        DisplayQuestion question;
        Spanned questionSubj;
        java.lang.String campaignUserName;
        java.lang.String campaignPic;
        Spanned subjText;
        // 0xcf00 covers both routed sets, so only the source chosen above is read.
        if ((0xcf00L & mDirty1) != 0) {
            if ((0x4500L & mDirty1) != 0) {
                if (detailObj != null) {
                    question = detailObj.question;
                } else {
                    question = null;
                }
                if ((0x4400L & mDirty1) != 0) {
                    if (question != null) {
                        // anonymous stays false when question is null.
                        anonymous = question.isAnonymousQuestion();
                    }
                    // Picture route: an anonymous question marks 0x2000, which means no creator
                    // picture. Otherwise 0x1000 asks for the creator's picture.
                    if ((mDirty1 & 0x4000L) != 0) {
                        if(anonymous) {
                            mDirty1 |= 0x2000L;
                        } else {mDirty1 |= 0x1000L;
                        }
                    }
                    // Name route: an anonymous question marks 0x20000 and later uses a fixed
                    // string resource. Otherwise 0x10000 asks for the creator's user name.
                    if ((mDirty1 & 0x400L) != 0) {
                        if(anonymous) {
                            mDirty1 |= 0x20000L;
                        } else {mDirty1 |= 0x10000L;
                        }
                    }
                }
                // getSubject needs a Context, which is taken from the root view.
                questionSubj = (0x100L & mDirty1) != 0 && question != null ? question.getSubject(this.getRoot().getContext()) : null;
            } else {
                question = null;
                questionSubj = null;
            }
            if ((0x8a00L & mDirty1) != 0) {
                CampaignItem campaign;
                if (detailObj != null) {
                    campaign = detailObj.campaign;
                } else {
                    campaign = null;
                }
                if ((0x8800L & mDirty1) != 0) {
                    UserProfileData creator;
                    if (campaign != null) {
                        creator = campaign.getCreator();
                    } else {
                        creator = null;
                    }
                    campaignUserName = (mDirty1 & 0x800L) != 0 && creator != null ? creator.getUserName() : null;
                    campaignPic = (mDirty1 & 0x8000L) != 0 && creator != null ? creator.getProfilePic() : null;
                } else {
                    campaignPic = null;
                    campaignUserName = null;
                }
                subjText = (mDirty1 & 0x200L) != 0 && campaign != null ? campaign.getSubject(this.getRoot().getContext()) : null;
            } else {
                subjText = null;
                campaignPic = null;
                campaignUserName = null;
            }
        } else {
            subjText = null;
            question = null;
            questionSubj = null;
            campaignPic = null;
            campaignUserName = null;
        }
        long viewStateDirty = 0xa0L & mDirty1;
        // campaign comments show the campaign's subject and creator, others the question's
        if (viewStateDirty != 0) {
            if (!isCampaign) {
                subjText = questionSubj;
            }
        } else {
            subjText = null;
        }
        java.lang.String questionUserName;
        java.lang.String questionPic;
        // 0x11000 is set only for a non-anonymous question, so the creator is read only when its
        // name or picture will be shown.
        if ((mDirty1 & 0x11000L) != 0) {
            UserProfileData creator;
            if (question != null) {
                creator = question.getCreator();
            } else {
                creator = null;
            }
            questionUserName = (mDirty1 & 0x10000L) != 0 && creator != null ? creator.getUserName() : null;
            questionPic = (mDirty1 & 0x1000L) != 0 && creator != null ? creator.getProfilePic() : null;
        } else {
            questionPic = null;
            questionUserName = null;
        }
        // Example: a non-campaign, anonymous question has 0x4000 and anonymous true, so the
        // picture becomes null and the avatar gets the fallback drawable passed below. A campaign
        // pass lacks 0x4000, so the question picture is cleared before the campaign picture is
        // chosen.
        if ((mDirty1 & 0x4000L) == 0 || anonymous) {
            questionPic = null;
        }
        if ((mDirty1 & 0x400L) != 0) {
            // For an anonymous question, the creator name is replaced by a fixed string resource.
            if (anonymous) {
                questionUserName = this.timeText.getResources().getString(2132017760);
            }
        } else {
            // Without 0x400 (a campaign, or no view-state change) the question name is discarded.
            questionUserName = null;
        }
        java.lang.String nameText;
        // Example: when isCampaign is true, the name and picture come from the campaign creator.
        // When false, they are the question values worked out above.
        if (viewStateDirty != 0) {
            nameText = isCampaign ? campaignUserName : questionUserName;
            if (isCampaign) {
                questionPic = campaignPic;
            }
        } else {
            nameText = null;
            questionPic = null;
        }
        // Views driven by the view state are written only on 0x20 or 0x80. The view model's
        // profile picture goes to the included field through setName.
        if (viewStateDirty != 0) {
            ImageView avatar = this.avatarImage;
            CommonUtils.setCircularImage(avatar, questionPic, AppCompatResources.getDrawable(avatar.getContext(), 2131231147));
            this.emptyState.setName(userPic);
            TextViewBindingAdapter.setText(this.tagText, subjText);
            TextViewBindingAdapter.setText(this.timeText, nameText);
        }
        // The included field's email follows resultMediator (bit 0x2).
        if ((mDirty1 & 0xa2L) != 0) {
            this.emptyState.setEmail(textValue);
        }
        long listenerDirty = 0x80L & mDirty1;
        // Attaching the inverse listener only on a full rebind is enough, because emptyState is
        // final and stays the same object for the life of this binding.
        if (listenerDirty != 0) {
            ViewDataBinding.setBindingInverseListener(this.emptyState, null, emailAttrChanged);
        }
        // Each remaining LiveData feeds one setter on the included binding. A value may be null
        // when the view model or its LiveData is null.
        if ((0xa8L & mDirty1) != 0) {
            this.emptyState.setNameValid(validValue);
        }
        if ((mDirty1 & 0xa4L) != 0) {
            this.emptyState.setEmailValid(enabledValue);
        }
        if ((mDirty1 & 0xb0L) != 0) {
            this.emptyState.setPasswordVisible(visibleValue);
        }
        if (listenerDirty != 0) {
            mOldVal0 = textListener;
        }
        // Runs in every pass, after the included binding's variables were set above, so it also
        // applies changes flagged only on that binding.
        ViewDataBinding.executeBindingsOn(this.emptyState);
    }

    /**
     * Also reports work pending in the included binding, since that binding runs as part of this
     * one.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask used by executeBindings. The next pass rewrites every view and
            // reattaches the inverse listener, and the included binding is invalidated as well.
            mDirtyFlags = 0x80L;
        }
        this.emptyState.invalidateAll();
        requestRebind();
    }

    /**
     * Local field 0 is the included binding. Ids 1 to 4 match the updateLiveDataRegistration
     * calls. Each handler reacts only to fieldIndex 0, the whole-value change a LiveData reports,
     * and marks one bit. Returning true asks for a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldIndex) {
        switch (localFieldId) {
            case 0 :
                return onChangeFeedbackField((ProfileInputBinding) object, fieldIndex);
            case 1 :
                return onChangeViewStateTextValue((MediatorLiveData<String>) object, fieldIndex);
            case 2 :
                return onChangeViewStateEnabledValue((MutableLiveData<Boolean>) object, fieldIndex);
            case 3 :
                return onChangeViewStateValidValue((MutableLiveData<Boolean>) object, fieldIndex);
            case 4 :
                return onChangeViewStateVisibleValue((LiveData<Boolean>) object, fieldIndex);
        }
        return false;
    }

    /**
     * Bit 0x1 only makes hasPendingBindings true and schedules a pass. The pass itself always runs
     * the included binding.
     */
    private boolean onChangeFeedbackField(ProfileInputBinding feedbackField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewStateTextValue(MediatorLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewStateEnabledValue(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewStateValidValue(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeViewStateVisibleValue(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so its LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyState.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Id 32 sets the view state. Id 8 is accepted and cast to CommentFragment but not stored. Any
     * other id returns false.
     */
    @Override
    public final boolean setVariable(int id, java.lang.Object vol) {
        boolean usedId = true;
        if (32 == id) {
            setViewState((QuestionDetailViewModel) vol);
        } else {
            usedId = 8 == id;
            if (usedId) {
                CommentFragment fragment = (CommentFragment) vol;
            } else {
                usedId = false;
            }
        }
        return usedId;
    }

}

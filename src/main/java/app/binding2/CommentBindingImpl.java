/*
 * Binds a comment screen to a QuestionDetailViewModel and forwards part of its state to an
 * included widget_comment_text_field binding. setViewState marks bit 0x20. Each of four LiveData
 * fields read in executeBindings is registered in its own slot, so a later value change arrives
 * through onFieldChange as its own bit. executeBindings then derives further bits from the data,
 * choosing between campaign and question values and between named and anonymous creators, so only
 * the getters a case needs are called. It sets the avatar, subject and name views, passes
 * variables to the included binding and executes it in the same pass, while email changes in the
 * include come back through emailAttrChanged and textListener.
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

public final class CommentBindingImpl extends AbstractTagListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray sViewsWithIds;
    public CommentTextListener textListener;
    /**
     * Filled from textListener in executeBindings whenever bit 0x80 is present.
     */
    public CommentTextListener textListenerpendingTextListener;
    /**
     * Bits 0x1 to 0x10 follow the observed slots 0 to 4, 0x20 is a new view state and 0x80 a full
     * invalidation; bits from 0x100 upward are derived inside executeBindings to pick campaign or
     * question, and named or anonymous, values.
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
            // textListener is called without a null check, so it has to be assigned before the
            // included field reports an email change.
            textListener.onChange();
        }
    };

    static {
        // Records that the view at index 0 holds one include, the widget_comment_text_field layout
        // bound at index 4, together with its layout resource id.
        sIncludes.setIncludes(0, new String[]{"widget_comment_text_field"}, new int[]{4}, new int[]{2131558667});
        sViewsWithIds = new SparseIntArray();
        // Maps four view resource ids to the binding indices 5 through 8.
        sViewsWithIds.put(2131362077, 5);
        sViewsWithIds.put(2131362579, 6);
        sViewsWithIds.put(2131362716, 7);
        sViewsWithIds.put(2131362717, 8);
    }

    public CommentBindingImpl(DataBindingComponent component, View view, ConstraintLayout layout, ImageView avatarImage, RecyclerView recyclerView, ProfileInputBinding emptyState, TagableTextView tagText, TextView timeText) {
        super(component, view, layout, avatarImage, recyclerView, emptyState, tagText, timeText);
        this.emptyState = emptyState;
        this.tagText = tagText;
        this.timeText = timeText;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 32 sets the view state; id 8 is cast to CommentFragment and accepted without being
        // stored or marking anything dirty; any other id returns false.
        if (32 == variableId) {
            this.setViewState((QuestionDetailViewModel) variable);
        } else {
            if (8 != variableId) {
                return false;
            }
            CommentFragment fragment = (CommentFragment) variable;
        }
        return true;
    }

    @Override
    public final void setViewState(QuestionDetailViewModel viewState) {
        this.mViewState = viewState;
        synchronized (this) {
            // 0x20 is part of every mask that reads from the view state, so a new state renews all
            // four LiveData registrations and rebinds every bound view.
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // localFieldId is the registration slot: 0 is the included binding and 1 to 4 are the
        // LiveData registered in executeBindings. Only fieldId 0, a change of the whole object,
        // sets that slot's bit and returns true; other fields and slots are ignored.
        switch (localFieldId) {
            case 0:
                ProfileInputBinding emptyStateBinding = (ProfileInputBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            case 1:
                MediatorLiveData emailData = (MediatorLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                        changed = true;
                    }
                }
                return changed;
            case 2:
                MutableLiveData emailValidData = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            case 3:
                MutableLiveData nameValidData = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                        changed = true;
                    }
                }
                return changed;
            case 4:
                LiveData passwordVisibleData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                        changed = true;
                    }
                }
                return changed;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        QuestionDetailViewModel viewState = this.mViewState;
        boolean anonymous = false;
        String email;
        Boolean emailValid;
        String profilePic;
        boolean isCampaign;
        Boolean nameValid;
        Boolean passwordVisible;
        // 0xbe joins bits 0x2 to 0x20 and 0x80, so a change that only sets 0x1 in the included
        // binding skips every read here and leaves all values null.
        if ((0xbeL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xa2L) != 0L) {
                LiveData emailData;
                if (viewState != null) {
                    emailData = viewState.resultMediator;
                } else {
                    emailData = null;
                }
                // Moves slot 1 to the current resultMediator, or clears it when there is no view
                // state, so later value changes arrive through onFieldChange case 1 as bit 0x2.
                this.updateLiveDataRegistration(1, emailData);
                if (emailData != null) {
                    email = (String) emailData.getValue();
                } else {
                    email = null;
                }
            } else {
                email = null;
            }
            if ((dirtyFlags & 0xa4L) != 0L) {
                LiveData emailValidData;
                if (viewState != null) {
                    emailValidData = viewState.isEnabled;
                } else {
                    emailValidData = null;
                }
                // Slot 2 follows isEnabled, whose value becomes the included binding's emailValid.
                this.updateLiveDataRegistration(2, emailValidData);
                if (emailValidData != null) {
                    emailValid = (Boolean) emailValidData.getValue();
                } else {
                    emailValid = null;
                }
            } else {
                emailValid = null;
            }
            long viewStateFlags = dirtyFlags & 0xa0L;
            if (viewStateFlags != 0L) {
                UserProfileData user;
                String type;
                if (viewState != null) {
                    user = viewState.profile;
                    type = viewState.questionId;
                } else {
                    type = null;
                    user = null;
                }
                profilePic = user != null ? user.getProfilePic() : null;
                // Calling equals on the literal keeps a null questionId from throwing and counts
                // it as not a campaign.
                isCampaign = "CAMPAIGN".equals(type);
                if (viewStateFlags != 0L) {
                    // a campaign takes its subject and creator from the campaign, otherwise from the question
                    if (isCampaign) {
                        // 0x8a00 asks for the campaign's creator picture (0x8000), creator name
                        // (0x800) and subject (0x200); 0x4500 asks for the question's creator
                        // picture (0x4000), creator name (0x400) and subject (0x100).
                        dirtyFlags |= 0x8a00L;
                    } else {
                        dirtyFlags |= 0x4500L;
                    }
                }
            } else {
                isCampaign = false;
                profilePic = null;
            }
            if ((dirtyFlags & 0xa8L) != 0L) {
                LiveData nameValidData;
                if (viewState != null) {
                    nameValidData = viewState.isAnonymousOwner;
                } else {
                    nameValidData = null;
                }
                // Slot 3 follows isAnonymousOwner, passed on as the included binding's nameValid.
                this.updateLiveDataRegistration(3, nameValidData);
                if (nameValidData != null) {
                    nameValid = (Boolean) nameValidData.getValue();
                } else {
                    nameValid = null;
                }
            } else {
                nameValid = null;
            }
            if ((dirtyFlags & 0xb0L) != 0L) {
                LiveData passwordVisibleData;
                if (viewState != null) {
                    passwordVisibleData = viewState.isSubmitting;
                } else {
                    passwordVisibleData = null;
                }
                // Slot 4 follows isSubmitting, passed on as passwordVisible.
                this.updateLiveDataRegistration(4, passwordVisibleData);
                if (passwordVisibleData != null) {
                    passwordVisible = (Boolean) passwordVisibleData.getValue();
                } else {
                    passwordVisible = null;
                }
            } else {
                passwordVisible = null;
            }
        } else {
            isCampaign = false;
            nameValid = null;
            profilePic = null;
            email = null;
            emailValid = null;
            passwordVisible = null;
        }

        DisplayQuestion question;
        Spanned questionSubject;
        String campaignCreatorName;
        String campaignCreatorPic;
        Spanned subject;
        // 0xcf00 is the union of the six branch bits set above, so this block runs only after the
        // view state or a full invalidation chose a branch.
        if ((0xcf00L & dirtyFlags) != 0L) {
            if ((0x4500L & dirtyFlags) != 0L) {
                if (viewState != null) {
                    question = viewState.question;
                } else {
                    question = null;
                }
                if ((0x4400L & dirtyFlags) != 0L) {
                    if (question != null) {
                        // With no question, anonymous stays false and the creator is handled as
                        // named.
                        anonymous = question.isAnonymousQuestion();
                    }
                    // A second level of derived bits: a named question gets 0x1000 and 0x10000,
                    // which request the creator's picture and name under mask 0x11000 below, while
                    // an anonymous one gets 0x2000 and 0x20000 instead.
                    if ((dirtyFlags & 0x4000L) != 0L) {
                        if (anonymous) {
                            dirtyFlags |= 0x2000L;
                        } else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                    if ((dirtyFlags & 0x400L) != 0L) {
                        if (anonymous) {
                            dirtyFlags |= 0x20000L;
                        } else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                }
                // The question subject is built only in the question branch (0x100), using the
                // root view's context.
                questionSubject = (0x100L & dirtyFlags) != 0L && question != null ? question.getSubject(this.getRoot().getContext()) : null;
            } else {
                question = null;
                questionSubject = null;
            }
            if ((0x8a00L & dirtyFlags) != 0L) {
                CampaignItem campaign;
                if (viewState != null) {
                    campaign = viewState.campaign;
                } else {
                    campaign = null;
                }
                if ((0x8800L & dirtyFlags) != 0L) {
                    UserProfileData creator;
                    if (campaign != null) {
                        creator = campaign.getCreator();
                    } else {
                        creator = null;
                    }
                    // Each campaign creator value is read only when its own bit is set; a campaign
                    // with no creator yields a null name and picture.
                    campaignCreatorName = (dirtyFlags & 0x800L) != 0L && creator != null ? creator.getUserName() : null;
                    campaignCreatorPic = (dirtyFlags & 0x8000L) != 0L && creator != null ? creator.getProfilePic() : null;
                } else {
                    campaignCreatorPic = null;
                    campaignCreatorName = null;
                }
                subject = (dirtyFlags & 0x200L) != 0L && campaign != null ? campaign.getSubject(this.getRoot().getContext()) : null;
            } else {
                subject = null;
                campaignCreatorPic = null;
                campaignCreatorName = null;
            }
        } else {
            subject = null;
            question = null;
            questionSubject = null;
            campaignCreatorPic = null;
            campaignCreatorName = null;
        }

        // Views are written only when the view state changed or everything was invalidated (0xa0);
        // subject then holds the campaign subject for a campaign and the question subject
        // otherwise.
        long bindFlags = 0xa0L & dirtyFlags;
        if (bindFlags != 0L) {
            if (!isCampaign) {
                subject = questionSubject;
            }
        } else {
            subject = null;
        }

        String questionCreatorName;
        String questionCreatorPic;
        // Example: a named question sets 0x1000 and 0x10000, so getCreator runs once and both name
        // and picture are read; an anonymous question sets neither bit and getCreator is not
        // called.
        if ((dirtyFlags & 0x11000L) != 0L) {
            UserProfileData creator;
            if (question != null) {
                creator = question.getCreator();
            } else {
                creator = null;
            }
            questionCreatorName = (dirtyFlags & 0x10000L) != 0L && creator != null ? creator.getUserName() : null;
            questionCreatorPic = (dirtyFlags & 0x1000L) != 0L && creator != null ? creator.getProfilePic() : null;
        } else {
            questionCreatorPic = null;
            questionCreatorName = null;
        }
        // anonymous questions hide the creator's picture and show a placeholder name
        if ((dirtyFlags & 0x4000L) == 0L || anonymous) {
            questionCreatorPic = null;
        }
        // For an anonymous question the name becomes a string resource read through timeText; for
        // a named one it stays the creator's name; without bit 0x400 it is null.
        if ((dirtyFlags & 0x400L) != 0L) {
            if (anonymous) {
                questionCreatorName = this.timeText.getResources().getString(2132017760);
            }
        } else {
            questionCreatorName = null;
        }

        String creatorName;
        if (bindFlags != 0L) {
            // For a campaign the campaign values replace the question ones, so questionCreatorPic
            // ends up holding whichever picture the avatar should show.
            creatorName = isCampaign ? campaignCreatorName : questionCreatorName;
            if (isCampaign) {
                questionCreatorPic = campaignCreatorPic;
            }
        } else {
            creatorName = null;
            questionCreatorPic = null;
        }

        if (bindFlags != 0L) {
            ImageView avatarImage = this.avatarImage;
            // The avatar shows that picture as a circle with a drawable resource supplied next to
            // it, and the picture from viewState.profile is passed to the included binding's name
            // variable.
            CommonUtils.setCircularImage(avatarImage, questionCreatorPic, AppCompatResources.getDrawable(avatarImage.getContext(), 2131231147));
            this.emptyState.setName(profilePic);
            TextViewBindingAdapter.setText(this.tagText, subject);
            TextViewBindingAdapter.setText(this.timeText, creatorName);
        }

        if ((dirtyFlags & 0xa2L) != 0L) {
            // The included binding's email follows resultMediator whenever slot 1 or the view
            // state changed.
            this.emptyState.setEmail(email);
        }

        long invalidateFlags = 0x80L & dirtyFlags;
        if (invalidateFlags != 0L) {
            // Registering the inverse listener only under 0x80 attaches emailAttrChanged once per
            // full invalidation rather than on every rebind.
            ViewDataBinding.setBindingInverseListener(this.emptyState, null, this.emailAttrChanged);
        }

        if ((0xa8L & dirtyFlags) != 0L) {
            this.emptyState.setNameValid(nameValid);
        }

        if ((dirtyFlags & 0xa4L) != 0L) {
            this.emptyState.setEmailValid(emailValid);
        }

        if ((dirtyFlags & 0xb0L) != 0L) {
            this.emptyState.setPasswordVisible(passwordVisible);
        }

        if (invalidateFlags != 0L) {
            // Uses the same 0x80 condition as the listener registration above, so both change
            // together.
            this.textListenerpendingTextListener = this.textListener;
        }

        // Runs the included binding's pending work right after its variables were set, so it
        // renders in this same pass; the call sits outside every flag check.
        ViewDataBinding.executeBindingsOn(this.emptyState);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 128 is 0x80, which every read mask contains; the included binding is invalidated as
            // well, so both redraw completely.
            this.mDirtyFlags = 128L;
        }

        this.emptyState.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included binding counts too, because this binding's executeBindings
        // is what runs it.
        return this.emptyState.hasPendingBindings();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included binding gets the same owner, so its LiveData observations follow the same
        // lifecycle.
        this.emptyState.setLifecycleOwner(owner);
    }

}

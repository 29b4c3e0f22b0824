/*
 * Binds a question-detail layout that embeds three included comment cells. setQuestion and
 * setDiscussions store their values, set bits 8 and 16 and request a rebind; invalidateAll sets
 * bit 32 and invalidates each cell. executeBindings reads and clears the mask, fills date, author,
 * answer button and answer group from the question, and picks for each of the first three
 * discussions an emoji from the setDiscussions list by pseudonym. Lifecycle owner, pending checks
 * and invalidation are forwarded to the three cells, whose bindings run at the end of every
 * executeBindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.util.CommonUtils;

import com.obvadex.R;
import com.obvadex.restful.pojo.AnonymousEmoji;
import com.obvadex.restful.pojo.Discussion;
import com.obvadex.restful.pojo.UserProfileData;
import com.obvadex.ui.main.explore.DisplayQuestion;
import com.obvadex.util.ui.widget.TagableTextView;

import java.util.List;

public final class QuestionDetailBinding extends ExploreQuestionBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bits 1, 2 and 4 flag changes in the three cells, 8 the question, 16 the list from
     * setDiscussions and 32 a full refresh; higher bits are added during executeBindings to record
     * which branch each derived value took.
     */
    public long mDirtyFlags;

    @Override
    public final void setDiscussions(List list) {
        // The list stored here is read in executeBindings as the pool of emojis, not as the
        // question's discussions.
        this.discussions = list;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void setQuestion(DisplayQuestion displayQuestion) {
        this.question = displayQuestion;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    // The bits of dirtyFlags mark which bound values and which derived branches need refreshing.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing the mask under the lock means bits set by a setter during this
            // pass are kept for the next pass.
            this.mDirtyFlags = 0;
        }
        DisplayQuestion question = this.question;
        List emojis = this.discussions;
        int totalNumberOfDiscussions;
        boolean anonymousQuestion;
        boolean noDiscussions;
        List<Discussion> discussions;
        boolean firstMissing;
        boolean secondMissing;
        boolean thirdMissing;
        String date;
        int answerGroupVisibility;
        Discussion firstDiscussion;
        Discussion secondDiscussion;
        Discussion thirdDiscussion;
        // Mask 0x38 is bit 8, 16 or 32; mask 0x28 narrows it to the question or a full refresh, so
        // a list-only change skips the question fields.
        if ((dirtyFlags & 0x38L) != 0L) {
            long questionFlags = dirtyFlags & 0x28L;
            if (questionFlags != 0L) {
                // A null question counts as zero discussions, not anonymous and without a date.
                if (question != null) {
                    date = question.getDate();
                    totalNumberOfDiscussions = question.getTotalNumberOfDiscussions();
                    anonymousQuestion = question.isAnonymousQuestion();
                } else {
                    totalNumberOfDiscussions = 0;
                    anonymousQuestion = false;
                    date = null;
                }
                if (questionFlags != 0L) {
                    if (anonymousQuestion) {
                        // An anonymous question takes the branch that later replaces the name with
                        // a string resource and drops the picture; otherwise bit 0x40 enables
                        // reading the creator's picture and 0x10000000 the creator's user name.
                        dirtyFlags |= 0x20000080L;
                    } else {
                        dirtyFlags |= 0x10000040L;
                    }
                }
                // Bit 0x200000 selects the string-resource answer label for zero discussions;
                // 0x100000 selects the numeric count.
                noDiscussions = totalNumberOfDiscussions == 0;
                if ((dirtyFlags & 0x28L) != 0L) {
                    if (noDiscussions) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                noDiscussions = false;
                totalNumberOfDiscussions = 0;
                anonymousQuestion = false;
                date = null;
            }
            if (question != null) {
                discussions = question.getDiscussions();
            } else {
                discussions = null;
            }
            if (discussions != null) {
                // Entries at positions 0, 1 and 2 become the three cells' discussions; a null
                // entry counts as missing.
                firstDiscussion = ViewDataBinding.getFromList(discussions, 0);
                secondDiscussion = ViewDataBinding.getFromList(discussions, 1);
                thirdDiscussion = ViewDataBinding.getFromList(discussions, 2);
            } else {
                firstDiscussion = null;
                secondDiscussion = null;
                thirdDiscussion = null;
            }
            firstMissing = firstDiscussion == null;
            secondMissing = secondDiscussion == null;
            thirdMissing = thirdDiscussion == null;
            if ((dirtyFlags & 0x28L) != 0L) {
                dirtyFlags |= firstMissing ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                // Each present discussion gets its own bit (0x400000, 0x1000000, 0x40000000 for
                // first, second, third), which later enables reading its pseudonym.
                if (firstMissing) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                if (secondMissing) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                if (thirdMissing) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                // Visibility 8 is View.GONE and 0 is View.VISIBLE: the answer group is hidden when
                // there is no first discussion.
                answerGroupVisibility = firstMissing ? 8 : 0;
            } else {
                answerGroupVisibility = 0;
            }
        } else {
            noDiscussions = false;
            totalNumberOfDiscussions = 0;
            anonymousQuestion = false;
            firstMissing = false;
            secondMissing = false;
            thirdMissing = false;
            answerGroupVisibility = 0;
            discussions = null;
            firstDiscussion = null;
            secondDiscussion = null;
            thirdDiscussion = null;
            date = null;
        }
        Integer firstPseudonym;
        boolean firstNoPseudonym;
        Integer secondPseudonym;
        boolean secondNoPseudonym;
        Integer thirdPseudonym;
        boolean thirdNoPseudonym;
        String userName;
        String profilePic;
        // Mask 0x51400040 is any discussion-present bit, the non-anonymous user-name bit
        // 0x10000000 or the picture bit 0x40; without them no pseudonym or creator field is read.
        if ((dirtyFlags & 0x51400040L) != 0L) {
            if ((dirtyFlags & 0x41400000L) != 0L) {
                if (question != null) {
                    discussions = question.getDiscussions();
                }
                long firstFlags = dirtyFlags & 0x400000L;
                if (firstFlags != 0L) {
                    if (discussions != null) {
                        firstDiscussion = ViewDataBinding.getFromList(discussions, 0);
                    }
                    if (firstDiscussion != null) {
                        firstPseudonym = firstDiscussion.getPseudonym();
                    } else {
                        firstPseudonym = null;
                    }
                    // A present discussion with a null pseudonym sets 0x200 and gets no emoji; a
                    // non-null one sets 0x100, leading to the emoji lookup. The second and third
                    // use 0x800/0x400 and 0x80000/0x40000.
                    firstNoPseudonym = firstPseudonym == null;
                    if (firstFlags != 0L) {
                        if (firstNoPseudonym) {
                            dirtyFlags |= 0x200L;
                        } else {
                            dirtyFlags |= 0x100L;
                        }
                    }
                } else {
                    firstNoPseudonym = false;
                    firstPseudonym = null;
                }
                long secondFlags = dirtyFlags & 0x1000000L;
                if (secondFlags != 0L) {
                    if (discussions != null) {
                        secondDiscussion = ViewDataBinding.getFromList(discussions, 1);
                    }
                    if (secondDiscussion != null) {
                        secondPseudonym = secondDiscussion.getPseudonym();
                    } else {
                        secondPseudonym = null;
                    }
                    secondNoPseudonym = secondPseudonym == null;
                    if (secondFlags != 0L) {
                        if (secondNoPseudonym) {
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                } else {
                    secondNoPseudonym = false;
                    secondPseudonym = null;
                }
                long thirdFlags = dirtyFlags & 0x40000000L;
                if (thirdFlags != 0L) {
                    if (discussions != null) {
                        thirdDiscussion = ViewDataBinding.getFromList(discussions, 2);
                    }
                    if (thirdDiscussion != null) {
                        thirdPseudonym = thirdDiscussion.getPseudonym();
                    } else {
                        thirdPseudonym = null;
                    }
                    thirdNoPseudonym = thirdPseudonym == null;
                    if (thirdFlags != 0L) {
                        if (thirdNoPseudonym) {
                            dirtyFlags |= 0x80000L;
                        } else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                } else {
                    thirdNoPseudonym = false;
                    thirdPseudonym = null;
                }
            } else {
                firstNoPseudonym = false;
                secondNoPseudonym = false;
                thirdNoPseudonym = false;
                firstPseudonym = null;
                secondPseudonym = null;
                thirdPseudonym = null;
            }
            if ((0x10000040L & dirtyFlags) != 0L) {
                UserProfileData creator;
                if (question != null) {
                    creator = question.getCreator();
                } else {
                    creator = null;
                }
                // Each creator field is read only on its own branch bit, so an anonymous question
                // never reads the creator's name or picture.
                userName = (dirtyFlags & 0x10000000L) != 0L && creator != null ? creator.getUserName() : null;
                profilePic = (dirtyFlags & 0x40L) != 0L && creator != null ? creator.getProfilePic() : null;
            } else {
                profilePic = null;
                userName = null;
            }
        } else {
            firstNoPseudonym = false;
            secondNoPseudonym = false;
            thirdNoPseudonym = false;
            profilePic = null;
            userName = null;
            firstPseudonym = null;
            secondPseudonym = null;
            thirdPseudonym = null;
        }
        // With discussions the count becomes the label, for example 4 discussions give "4"; with
        // none it is replaced by a string resource below.
        String answerText = (0x100000L & dirtyFlags) != 0L ? String.valueOf(totalNumberOfDiscussions) : null;
        if ((dirtyFlags & 0x28L) != 0L) {
            // An anonymous question gets a null picture and a string resource in place of the
            // creator's name.
            if (anonymousQuestion) {
                profilePic = null;
            }
            if (noDiscussions) {
                answerText = this.answerButton.getResources().getString(2132017762);
            }
            if (anonymousQuestion) {
                userName = this.nameText.getResources().getString(2132017760);
            }
        } else {
            answerText = null;
            profilePic = null;
            userName = null;
        }
        // Mask 0x40500 is set when any of the three discussions has a pseudonym, the only case in
        // which the emoji pool matters.
        long emojiFlags = dirtyFlags & 0x40500L;
        boolean noEmojis;
        if (emojiFlags != 0L) {
            noEmojis = emojis == null;
            if (emojiFlags != 0L) {
                // A null pool sets 0x200000000; a non-null pool sets 0x100000000 so its size is
                // checked next.
                if (noEmojis) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        } else {
            noEmojis = false;
        }
        int emojiCount;
        boolean emptyEmojis;
        if ((dirtyFlags & 0x100000000L) != 0L) {
            if (emojis != null) {
                emojiCount = emojis.size();
            } else {
                emojiCount = 0;
            }
            emptyEmojis = emojiCount == 0;
        } else {
            emojiCount = 0;
            emptyEmojis = false;
        }
        if ((dirtyFlags & 0x40500L) != 0L) {
            if (noEmojis) {
                // A null pool is treated as empty, so no emoji lookup follows.
                emptyEmojis = true;
            }
            if ((dirtyFlags & 0x100L) != 0L) {
                // For each discussion with a pseudonym, an empty pool sets a no-emoji bit (0x2000,
                // 0x20000, 0x8000000) and a non-empty pool a lookup bit (0x1000, 0x10000,
                // 0x4000000).
                if (emptyEmojis) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                if (emptyEmojis) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x40000L) != 0L) {
                if (emptyEmojis) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        } else {
            emptyEmojis = false;
        }
        AnonymousEmoji firstEmoji;
        AnonymousEmoji secondEmoji;
        AnonymousEmoji thirdEmoji;
        // Mask 0x4011000 is any of the three lookup bits, each set only for a non-empty pool, so
        // emojiCount is positive and the modulo below never divides by zero.
        if ((dirtyFlags & 0x4011000L) != 0L) {
            if (emojis != null) {
                emojiCount = emojis.size();
            }
            if (question != null) {
                discussions = question.getDiscussions();
            }
            if ((dirtyFlags & 0x1000L) != 0L) {
                if (discussions != null) {
                    firstDiscussion = ViewDataBinding.getFromList(discussions, 0);
                }
                // The pseudonym picks an emoji cyclically: pseudonym -7 with 3 emojis gives 7 % 3
                // = 1, the second emoji; for a given pool the same pseudonym always picks the same
                // emoji.
                int emojiIndex = Math.abs(ViewDataBinding.safeUnbox(firstDiscussion != null ? firstDiscussion.getPseudonym() : firstPseudonym))
                        % emojiCount;
                if (emojis != null) {
                    firstEmoji = (AnonymousEmoji) ViewDataBinding.getFromList(emojis, emojiIndex);
                } else {
                    firstEmoji = null;
                }
            } else {
                firstEmoji = null;
            }
            if ((dirtyFlags & 0x10000L) != 0L) {
                if (discussions != null) {
                    secondDiscussion = ViewDataBinding.getFromList(discussions, 1);
                }
                int emojiIndex = Math.abs(ViewDataBinding.safeUnbox(secondDiscussion != null ? secondDiscussion.getPseudonym() : secondPseudonym))
                        % emojiCount;
                if (emojis != null) {
                    secondEmoji = (AnonymousEmoji) ViewDataBinding.getFromList(emojis, emojiIndex);
                } else {
                    secondEmoji = null;
                }
            } else {
                secondEmoji = null;
            }
            if ((dirtyFlags & 0x4000000L) != 0L) {
                if (discussions != null) {
                    thirdDiscussion = ViewDataBinding.getFromList(discussions, 2);
                }
                int emojiIndex = Math.abs(ViewDataBinding.safeUnbox(thirdDiscussion != null ? thirdDiscussion.getPseudonym() : thirdPseudonym))
                        % emojiCount;
                if (emojis != null) {
                    thirdEmoji = (AnonymousEmoji) ViewDataBinding.getFromList(emojis, emojiIndex);
                } else {
                    thirdEmoji = null;
                }
            } else {
                thirdEmoji = null;
            }
        } else {
            firstEmoji = null;
            thirdEmoji = null;
            secondEmoji = null;
        }
        // These checks discard a looked-up emoji unless its discussion reached the lookup: the
        // discussion must be present, its pseudonym non-null, and the pool non-empty.
        if ((dirtyFlags & 0x100L) == 0L || emptyEmojis) {
            firstEmoji = null;
        }
        if ((dirtyFlags & 0x400L) == 0L || emptyEmojis) {
            secondEmoji = null;
        }
        if ((dirtyFlags & 0x40000L) == 0L || emptyEmojis) {
            thirdEmoji = null;
        }
        if ((dirtyFlags & 0x400000L) == 0L || firstNoPseudonym) {
            firstEmoji = null;
        }
        if ((dirtyFlags & 0x1000000L) == 0L || secondNoPseudonym) {
            secondEmoji = null;
        }
        if ((0x40000000L & dirtyFlags) == 0L || thirdNoPseudonym) {
            thirdEmoji = null;
        }
        long discussionFlags = 0x38L & dirtyFlags;
        // A missing discussion never shows an emoji; when none of bits 8, 16 and 32 is set all
        // three are cleared and setEmoji is skipped.
        if (discussionFlags != 0L) {
            if (firstMissing) {
                firstEmoji = null;
            }
            if (secondMissing) {
                secondEmoji = null;
            }
            if (thirdMissing) {
                thirdEmoji = null;
            }
        } else {
            firstEmoji = null;
            thirdEmoji = null;
            secondEmoji = null;
        }
        if (discussionFlags != 0L) {
            // Emojis are pushed on any question, list or full refresh, so a new pool alone updates
            // the cells.
            this.firstCommentCell.setEmoji(firstEmoji);
            this.secondCommentCell.setEmoji(secondEmoji);
            this.thirdCommentCell.setEmoji(thirdEmoji);
        }
        // Discussions, hidden states and header texts depend only on the question, so a list-only
        // change skips them; the first cell gets no setHidden call, and its absence hides the
        // answer group instead.
        if ((dirtyFlags & 0x28L) != 0L) {
            this.firstCommentCell.setDiscussion(firstDiscussion);
            this.secondCommentCell.setDiscussion(secondDiscussion);
            this.secondCommentCell.setHidden(secondMissing);
            this.thirdCommentCell.setDiscussion(thirdDiscussion);
            this.thirdCommentCell.setHidden(thirdMissing);
            TextViewBindingAdapter.setText(this.answerButton, answerText);
            this.answerGroup.setVisibility(answerGroupVisibility);
            TextViewBindingAdapter.setText(this.dateText, date);
            ImageView avatarImage = this.avatarImage;
            // The avatar receives the picture URL, null for anonymous questions, together with a
            // drawable resource.
            CommonUtils.setCircularImage(avatarImage, profilePic, AppCompatResources.getDrawable(avatarImage.getContext(), 2131231147));
            TextViewBindingAdapter.setText(this.nameText, userName);
        }
        // The included cells run their own pending bindings on every pass, whatever this binding's
        // mask holds.
        ViewDataBinding.executeBindingsOn(this.firstCommentCell);
        ViewDataBinding.executeBindingsOn(this.secondCommentCell);
        ViewDataBinding.executeBindingsOn(this.thirdCommentCell);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending when this binding has bits set or any of the three cells reports pending work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstCommentCell.hasPendingBindings()) {
            return true;
        }
        if (!this.secondCommentCell.hasPendingBindings()) {
            return this.thirdCommentCell.hasPendingBindings();
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 32 over any pending bits, which both top-level masks 0x38 and 0x28
            // include; each cell is invalidated too so it rebinds fully.
            this.mDirtyFlags = 32;
        }
        this.firstCommentCell.invalidateAll();
        this.secondCommentCell.invalidateAll();
        this.thirdCommentCell.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        DiscussionBinding discussionBinding;
        // Local ids 0, 1 and 2 are the three comment cells; a change with field id 0 sets bit 1, 2
        // or 4 respectively, and any other id returns false.
        switch (localFieldId) {
            case 0:
                discussionBinding = (DiscussionBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 1:
                discussionBinding = (DiscussionBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case 2:
                discussionBinding = (DiscussionBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each included cell receives the same owner, so its LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.firstCommentCell.setLifecycleOwner(lifecycleOwner);
        this.secondCommentCell.setLifecycleOwner(lifecycleOwner);
        this.thirdCommentCell.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 21 routes to setQuestion and id 7 to setDiscussions; any other id returns false.
        if (21 == variableId) {
            setQuestion((DisplayQuestion) variable);
        } else if (7 != variableId) {
            return false;
        } else {
            setDiscussions((List) variable);
        }
        return true;
    }

    static {
        // 17 binding slots: the three cells included into layout index 1 take slots 7, 8 and 9,
        // all from the same comment-cell layout, and VIEW_IDS maps seven more views to slots 10 to
        // 16.
        IncludedLayouts includedLayouts = new IncludedLayouts(17);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"cell_open_end_question_comment", "cell_open_end_question_comment", "cell_open_end_question_comment"}, new int[]{7, 8, 9}, new int[]{R.layout.cell_open_end_question_comment, R.layout.cell_open_end_question_comment, R.layout.cell_open_end_question_comment});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.starDarkIcon, 10);
        VIEW_IDS.put(R.id.emptyStar, 11);
        VIEW_IDS.put(R.id.userNameLayout, 12);
        VIEW_IDS.put(R.id.achievement, 13);
        VIEW_IDS.put(R.id.answerButton, 14);
        VIEW_IDS.put(R.id.answerGroup, 15);
        VIEW_IDS.put(R.id.bottomGroup, 16);
    }

    public QuestionDetailBinding(DataBindingComponent dataBindingComponent, View view, DiscussionBinding discussionBinding, DiscussionBinding discussionBinding2, DiscussionBinding discussionBinding3, View view2, Button button, Group group, ConstraintLayout constraintLayout, TextView textView, TagableTextView tagableTextView, ImageView imageView, TextView textView2, View view3) {
        super(dataBindingComponent, view, discussionBinding, discussionBinding2, discussionBinding3, view2, button, group, constraintLayout, textView, tagableTextView, imageView, textView2, view3);
    }
}

/*
 * Binds an open-ended question cell by turning a DisplayQuestion and an emoji list into view state
 * through a bitmask of dirty flags. The setters and invalidateAll record bits in pendingFlags
 * under the instance lock and request a rebind. executeBindings snapshots and clears those bits,
 * derives further bits for each case it decides, and writes only the views whose inputs changed.
 * The cases are anonymous or named author, zero or some discussions, each comment slot filled or
 * empty, pseudonym present, and emoji list empty. The three included DiscussionBinding cells
 * receive a discussion, a hidden flag and an emoji, and their own bindings run at the end of every
 * pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.util.CommonUtils;
import com.obvadex.restful.pojo.AnonymousEmoji;
import com.obvadex.restful.pojo.Discussion;
import com.obvadex.restful.pojo.UserProfileData;
import com.obvadex.ui.main.explore.DisplayQuestion;
import com.obvadex.util.ui.widget.TagableTextView;

import java.util.List;

public final class ExploreQuestionBindingImpl extends ExploreQuestionBinding {

    /**
     * Seventeen view slots in the layout; slot 1 holds the three included comment layouts at slots
     * 7, 8 and 9, which become the three DiscussionBinding children.
     */
    public static final IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(17);

    /**
     * Maps further view ids to slots 10 to 16 of the view array.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Dirty bits waiting for the next executeBindings. Bits 0x1, 0x2 and 0x4 mark a change in the
     * first, second or third comment cell. Every read and write happens inside synchronized
     * (this).
     */
    public long pendingFlags;

    static {
        INCLUDES.setIncludes(1,
                new String[]{"cell_open_end_question_comment", "cell_open_end_question_comment",
                "cell_open_end_question_comment"}, new int[]{7, 8, 9}, new int[]{2131558454, 2131558454, 2131558454});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362778, 10);
        viewIdMap.put(2131362274, 11);
        viewIdMap.put(2131362404, 12);
        viewIdMap.put(2131362119, 13);
        viewIdMap.put(2131362054, 14);
        viewIdMap.put(2131362060, 15);
        viewIdMap.put(2131362055, 16);
    }

    @Override
    public final void setDiscussions(@Nullable List value) {
        super.discussions = value;
        synchronized (this) {
            this.pendingFlags |= 16L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void setQuestion(@Nullable DisplayQuestion value) {
        super.question = value;
        synchronized (this) {
            this.pendingFlags |= 8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0L;
        }
        // bit 0x8: question, bit 0x10: emoji list, bit 0x20: full rebind
        DisplayQuestion question1 = super.question;
        List list = super.discussions;
        int totalNumberOfDiscussions;
        boolean anonymousQuestion;
        boolean noDiscussions;
        List<Discussion> questionDiscussions;
        boolean firstMissing;
        boolean secondMissing;
        boolean thirdMissing;
        String date;
        int groupVisibility;
        Discussion firstDiscussion;
        Discussion secondDiscussion;
        Discussion thirdDiscussion;
        // Stage one runs when the question, the list or everything changed (0x8 | 0x10 | 0x20 =
        // 0x38); the values that come only from the question need 0x28.
        if ((dirtyFlags & 0x38L) != 0L) {
            long questionDirty = dirtyFlags & 0x28L;
            if (questionDirty != 0L) {
                // A null question gives a null date, zero discussions and a named author, so the
                // row is still bound, with empty values.
                if (question1 != null) {
                    date = question1.getDate();
                    totalNumberOfDiscussions = question1.getTotalNumberOfDiscussions();
                    anonymousQuestion = question1.isAnonymousQuestion();
                } else {
                    totalNumberOfDiscussions = 0;
                    anonymousQuestion = false;
                    date = null;
                }
                if (questionDirty != 0L) {
                    // Anonymous sets 0x20000080 and named sets 0x10000040; later, 0x10000000
                    // allows the creator's user name and 0x40 allows the creator's picture.
                    if (anonymousQuestion) {
                        dirtyFlags |= 0x20000080L;
                    } else {
                        dirtyFlags |= 0x10000040L;
                    }
                }
                // Zero discussions sets 0x200000, otherwise 0x100000; only 0x100000 lets the total
                // be turned into the answer button's text.
                noDiscussions = totalNumberOfDiscussions == 0;
                if ((dirtyFlags & 0x28L) != 0L) {
                    if (noDiscussions) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                // Only the list changed, so the question-only values keep their defaults; they are
                // not written to views, because those writes need 0x28.
                noDiscussions = false;
                totalNumberOfDiscussions = 0;
                anonymousQuestion = false;
                date = null;
            }
            // The slots are read even when only the list changed, because the emoji step needs to
            // know which comment slots are filled.
            if (question1 != null) {
                questionDiscussions = question1.getDiscussions();
            } else {
                questionDiscussions = null;
            }
            if (questionDiscussions != null) {
                // getFromList returns null for an index past the end, so a question with two
                // discussions leaves thirdDiscussion null and thirdMissing true.
                firstDiscussion = ViewDataBinding.getFromList(questionDiscussions, 0);
                secondDiscussion = ViewDataBinding.getFromList(questionDiscussions, 1);
                thirdDiscussion = ViewDataBinding.getFromList(questionDiscussions, 2);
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
            // Each slot records filled or empty as a pair of bits: first 0x400000/0x800000, second
            // 0x1000000/0x2000000, third 0x40000000/0x80000000. The filled bit gates that slot's
            // pseudonym and emoji work.
            if ((dirtyFlags & 0x38L) != 0L) {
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
                // 8 is View.GONE and 0 is View.VISIBLE: the answer group is hidden when the
                // question has no first discussion.
                groupVisibility = firstMissing ? 8 : 0;
            } else {
                groupVisibility = 0;
            }
        } else {
            noDiscussions = false;
            totalNumberOfDiscussions = 0;
            anonymousQuestion = false;
            firstMissing = false;
            secondMissing = false;
            thirdMissing = false;
            groupVisibility = 0;
            questionDiscussions = null;
            firstDiscussion = null;
            secondDiscussion = null;
            thirdDiscussion = null;
            date = null;
        }
        Integer firstPseudonym;
        boolean firstPseudonymMissing;
        Integer secondPseudonym;
        boolean secondPseudonymMissing;
        Integer thirdPseudonym;
        boolean thirdPseudonymMissing;
        String userName;
        String profilePic;
        // Stage two runs when any slot is filled or the author is named (0x51400040).
        if ((dirtyFlags & 0x51400040L) != 0L) {
            // 0x41400000 is the union of the three filled-slot bits.
            if ((dirtyFlags & 0x41400000L) != 0L) {
                if (question1 != null) {
                    questionDiscussions = question1.getDiscussions();
                }
                // For a filled first slot, a present pseudonym sets 0x100 and a missing one sets
                // 0x200; a comment can get an emoji only with the present bit.
                long firstShown = dirtyFlags & 0x400000L;
                if (firstShown != 0L) {
                    if (questionDiscussions != null) {
                        firstDiscussion = ViewDataBinding.getFromList(questionDiscussions, 0);
                    }
                    if (firstDiscussion != null) {
                        firstPseudonym = firstDiscussion.getPseudonym();
                    } else {
                        firstPseudonym = null;
                    }
                    firstPseudonymMissing = firstPseudonym == null;
                    if (firstShown != 0L) {
                        if (firstPseudonymMissing) {
                            dirtyFlags |= 0x200L;
                        } else {
                            dirtyFlags |= 0x100L;
                        }
                    }
                } else {
                    firstPseudonymMissing = false;
                    firstPseudonym = null;
                }
                // The second slot uses 0x400 for a present pseudonym and 0x800 for a missing one.
                long secondShown = dirtyFlags & 0x1000000L;
                if (secondShown != 0L) {
                    if (questionDiscussions != null) {
                        secondDiscussion = ViewDataBinding.getFromList(questionDiscussions, 1);
                    }
                    if (secondDiscussion != null) {
                        secondPseudonym = secondDiscussion.getPseudonym();
                    } else {
                        secondPseudonym = null;
                    }
                    secondPseudonymMissing = secondPseudonym == null;
                    if (secondShown != 0L) {
                        if (secondPseudonymMissing) {
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                } else {
                    secondPseudonymMissing = false;
                    secondPseudonym = null;
                }
                // The third slot uses 0x40000 for a present pseudonym and 0x80000 for a missing
                // one.
                long thirdShown = dirtyFlags & 0x40000000L;
                if (thirdShown != 0L) {
                    if (questionDiscussions != null) {
                        thirdDiscussion = ViewDataBinding.getFromList(questionDiscussions, 2);
                    }
                    if (thirdDiscussion != null) {
                        thirdPseudonym = thirdDiscussion.getPseudonym();
                    } else {
                        thirdPseudonym = null;
                    }
                    thirdPseudonymMissing = thirdPseudonym == null;
                    if (thirdShown != 0L) {
                        if (thirdPseudonymMissing) {
                            dirtyFlags |= 0x80000L;
                        } else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                } else {
                    thirdPseudonymMissing = false;
                    thirdPseudonym = null;
                }
            } else {
                firstPseudonymMissing = false;
                secondPseudonymMissing = false;
                thirdPseudonymMissing = false;
                firstPseudonym = null;
                secondPseudonym = null;
                thirdPseudonym = null;
            }
            // Creator data is read only for a named author; userName needs 0x10000000 and
            // profilePic needs 0x40, and the named branch sets both together.
            if ((0x10000040L & dirtyFlags) != 0L) {
                UserProfileData creator;
                if (question1 != null) {
                    creator = question1.getCreator();
                } else {
                    creator = null;
                }
                userName = (dirtyFlags & 0x10000000L) != 0L && creator != null ? creator.getUserName() : null;
                profilePic = (dirtyFlags & 0x40L) != 0L && creator != null ? creator.getProfilePic() : null;
            } else {
                profilePic = null;
                userName = null;
            }
        } else {
            firstPseudonymMissing = false;
            secondPseudonymMissing = false;
            thirdPseudonymMissing = false;
            profilePic = null;
            userName = null;
            firstPseudonym = null;
            secondPseudonym = null;
            thirdPseudonym = null;
        }
        // With some discussions the button shows the total, for example 12 discussions gives "12".
        String discussionCount = (0x100000L & dirtyFlags) != 0L ? String.valueOf(totalNumberOfDiscussions) : null;
        // On a question change these values are overridden: an anonymous author hides the picture
        // and takes the name from a string resource, and zero discussions replaces the count with
        // a string resource. Without 0x28 all three stay null, and they are not written.
        if ((dirtyFlags & 0x28L) != 0L) {
            if (anonymousQuestion) {
                profilePic = null;
            }
            if (noDiscussions) {
                discussionCount = this.answerButton.getResources().getString(2132017762);
            }
            if (anonymousQuestion) {
                userName = nameText.getResources().getString(2132017760);
            }
        } else {
            discussionCount = null;
            profilePic = null;
            userName = null;
        }
        // Stage three starts only if some filled slot has a pseudonym (0x100, 0x400 or 0x40000,
        // together 0x40500); a null list sets 0x200000000 and a non-null one sets 0x100000000.
        long emojiDirty = dirtyFlags & 0x40500L;
        boolean noEmojiList;
        if (emojiDirty != 0L) {
            noEmojiList = list == null;
            if (emojiDirty != 0L) {
                if (noEmojiList) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        } else {
            noEmojiList = false;
        }
        int size;
        boolean emojisEmpty;
        // Only a non-null list is measured; after the next step, an empty list counts the same as
        // a null one.
        if ((dirtyFlags & 0x100000000L) != 0L) {
            if (list != null) {
                size = list.size();
            } else {
                size = 0;
            }
            emojisEmpty = size == 0;
        } else {
            size = 0;
            emojisEmpty = false;
        }
        // For each slot with a pseudonym, an empty or null list sets the no-emoji bit (0x2000,
        // 0x20000, 0x8000000) and a non-empty list sets the lookup bit (0x1000, 0x10000,
        // 0x4000000).
        if ((dirtyFlags & 0x40500L) != 0L) {
            if (noEmojiList) {
                emojisEmpty = true;
            }
            if ((dirtyFlags & 0x100L) != 0L) {
                if (emojisEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                if (emojisEmpty) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x40000L) != 0L) {
                if (emojisEmpty) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        } else {
            emojisEmpty = false;
        }
        AnonymousEmoji firstEmoji;
        AnonymousEmoji secondEmoji;
        AnonymousEmoji thirdEmoji;
        // Lookup runs only when some slot got its lookup bit, which needs a non-null, non-empty
        // list, so the size used in the modulo below is above zero.
        if ((dirtyFlags & 0x4011000L) != 0L) {
            if (list != null) {
                size = list.size();
            }
            if (question1 != null) {
                questionDiscussions = question1.getDiscussions();
            }
            // the emoji shown for a comment is picked by its pseudonym
            if ((dirtyFlags & 0x1000L) != 0L) {
                if (questionDiscussions != null) {
                    firstDiscussion = ViewDataBinding.getFromList(questionDiscussions, 0);
                }
                // The index is the pseudonym's absolute value modulo the list size, so equal
                // pseudonyms map to the same emoji: pseudonym -7 with 3 emojis gives 7 % 3 = 1,
                // the second entry.
                int emojiIndex = Math.abs(ViewDataBinding.safeUnbox(firstDiscussion != null ? firstDiscussion.getPseudonym() : firstPseudonym))
                        % size;
                if (list != null) {
                    firstEmoji = (AnonymousEmoji) ViewDataBinding.getFromList(list, emojiIndex);
                } else {
                    firstEmoji = null;
                }
            } else {
                firstEmoji = null;
            }
            if ((dirtyFlags & 0x10000L) != 0L) {
                if (questionDiscussions != null) {
                    secondDiscussion = ViewDataBinding.getFromList(questionDiscussions, 1);
                }
                int emojiIndex = Math.abs(ViewDataBinding.safeUnbox(secondDiscussion != null ? secondDiscussion.getPseudonym() : secondPseudonym))
                        % size;
                if (list != null) {
                    secondEmoji = (AnonymousEmoji) ViewDataBinding.getFromList(list, emojiIndex);
                } else {
                    secondEmoji = null;
                }
            } else {
                secondEmoji = null;
            }
            if ((dirtyFlags & 0x4000000L) != 0L) {
                if (questionDiscussions != null) {
                    thirdDiscussion = ViewDataBinding.getFromList(questionDiscussions, 2);
                }
                int emojiIndex = Math.abs(ViewDataBinding.safeUnbox(thirdDiscussion != null ? thirdDiscussion.getPseudonym() : thirdPseudonym))
                        % size;
                if (list != null) {
                    thirdEmoji = (AnonymousEmoji) ViewDataBinding.getFromList(list, emojiIndex);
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
        // The clearing chain drops an emoji unless all of these hold: its slot had a pseudonym,
        // the list was non-empty, the slot was filled, and the question or list changed. Any one
        // failed check sends null to the cell.
        if ((dirtyFlags & 0x100L) == 0L || emojisEmpty) {
            firstEmoji = null;
        }
        if ((dirtyFlags & 0x400L) == 0L || emojisEmpty) {
            secondEmoji = null;
        }
        if ((dirtyFlags & 0x40000L) == 0L || emojisEmpty) {
            thirdEmoji = null;
        }
        if ((dirtyFlags & 0x400000L) == 0L || firstPseudonymMissing) {
            firstEmoji = null;
        }
        if ((dirtyFlags & 0x1000000L) == 0L || secondPseudonymMissing) {
            secondEmoji = null;
        }
        if ((0x40000000L & dirtyFlags) == 0L || thirdPseudonymMissing) {
            thirdEmoji = null;
        }
        long listDirty = 0x38L & dirtyFlags;
        if (listDirty != 0L) {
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
        // Emojis are pushed to the cells whenever the question or list changed, so a cell whose
        // slot empties loses its old emoji.
        if (listDirty != 0L) {
            firstCommentCell.setEmoji(firstEmoji);
            secondCommentCell.setEmoji(secondEmoji);
            thirdCommentCell.setEmoji(thirdEmoji);
        }
        // Only the second and third cells get setHidden; an empty first slot is handled by hiding
        // the answer group instead.
        if ((dirtyFlags & 0x28L) != 0L) {
            firstCommentCell.setDiscussion(firstDiscussion);
            secondCommentCell.setDiscussion(secondDiscussion);
            secondCommentCell.setHidden(secondMissing);
            thirdCommentCell.setDiscussion(thirdDiscussion);
            thirdCommentCell.setHidden(thirdMissing);
            TextViewBindingAdapter.setText(this.answerButton, discussionCount);
            answerGroup.setVisibility(groupVisibility);
            TextViewBindingAdapter.setText(this.dateText, date);
            ImageView avatar = this.avatarImage;
            // profilePic is null for an anonymous author or a missing creator; a drawable resource
            // from the avatar's context is passed alongside it.
            CommonUtils.setCircularImage(avatar, profilePic, AppCompatResources.getDrawable(avatar.getContext(), 2131231147));
            TextViewBindingAdapter.setText(this.nameText, userName);
        }
        // Child bindings run on every pass, even when this binding had no bits of its own, so
        // changes pending in a cell are applied together with the parent.
        ViewDataBinding.executeBindingsOn(firstCommentCell);
        ViewDataBinding.executeBindingsOn(secondCommentCell);
        ViewDataBinding.executeBindingsOn(thirdCommentCell);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
        }
        if (firstCommentCell.hasPendingBindings()) {
            return true;
        }
        if (secondCommentCell.hasPendingBindings()) {
            return true;
        }
        if (thirdCommentCell.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 32L;
        }
        firstCommentCell.invalidateAll();
        secondCommentCell.invalidateAll();
        thirdCommentCell.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int binding, Object trans, int initial) {
        switch (binding) {
            case 0: {
                return onFieldChangeWFirstCommentCell((DiscussionBinding) trans, initial);
            }
            case 1: {
                return onFieldChangeWSecondCommentCell((DiscussionBinding) trans, initial);
            }
            case 2: {
                return onFieldChangeWThirdCommentCell((DiscussionBinding) trans, initial);
            }
        }
        return false;
    }

    /**
     * Only a change reported with field id 0 sets this cell's bit, 0x1, and returns true; other
     * ids are ignored.
     */
    private boolean onFieldChangeWFirstCommentCell(DiscussionBinding exploreQuestionQuestionText, int initial) {
        if (initial == 0) {
            synchronized (this) {
                this.pendingFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same as the first cell, with bit 0x2.
     */
    private boolean onFieldChangeWSecondCommentCell(DiscussionBinding exploreQuestionQuestionText, int initial) {
        if (initial == 0) {
            synchronized (this) {
                this.pendingFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same as the first cell, with bit 0x4.
     */
    private boolean onFieldChangeWThirdCommentCell(DiscussionBinding exploreQuestionQuestionText, int initial) {
        if (initial == 0) {
            synchronized (this) {
                this.pendingFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstCommentCell.setLifecycleOwner(lifecycleOwner);
        secondCommentCell.setLifecycleOwner(lifecycleOwner);
        thirdCommentCell.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variable, Object variableBinding) {
        if (21 == variable) {
            setQuestion((DisplayQuestion) variableBinding);
        } else if (7 == variable) {
            setDiscussions((List) variableBinding);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Passes every argument through unchanged and sets no pending bits, so nothing is bound until
     * a setter or invalidateAll runs.
     */
    public ExploreQuestionBindingImpl(DataBindingComponent bindingComponent, View root, DiscussionBinding answerContext0, DiscussionBinding answerContext1, DiscussionBinding answerContext2, View view, Button button, Group group, ConstraintLayout constraintLayout, TextView textView, TagableTextView tagableTextView, ImageView imageView, TextView textView2, View view2) {
        super(bindingComponent, root, answerContext0, answerContext1, answerContext2, view, button, group, constraintLayout, textView, tagableTextView, imageView, textView2, view2);
    }

}

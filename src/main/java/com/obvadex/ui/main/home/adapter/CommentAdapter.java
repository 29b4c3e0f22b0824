/*
 * Shows a comment thread in a RecyclerView with three kinds of row: a load-previous button at the
 * top while older pages remain, one row per comment, and a single placeholder row when there are
 * no comments. Row positions map onto the discussions list by subtracting one while the button is
 * shown, so getItemViewType, getItemCount, getItemId, binding and the submit methods all read the
 * same list and loadedAll flag. Pages from submitList are put at the front, while single comments
 * are appended or removed with matching notify calls. Once the adapter is attached, a swipe helper
 * makes comment rows swipeable both ways: the viewer's own comment goes to onDelete, anyone else's
 * to onReply, and the row is then rebound.
 */
package com.obvadex.ui.main.home.adapter;

import app.binding2.ButtonBinding;
import app.binding2.DiscussionItemBinding;
import app.binding2.ProfileItemBinding;
import app.explore.questions.DispatchingClickListener;
import app.explore.questions.FooterViewHolder;
import app.explore.questions.HeaderViewHolder;
import app.adapter2.ItemViewHolder;

import com.google.android.gms.common.util.CollectionUtils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.R;
import com.obvadex.restful.pojo.AnonymousEmoji;
import com.obvadex.restful.pojo.Discussion;
import com.obvadex.restful.pojo.UserProfileData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Optional emoji pool for anonymous authors; when it is null, anonymous comments are bound
     * with no emoji.
     */
    private final List<AnonymousEmoji> emojis;
    /**
     * The viewing user; its user name decides whether a swiped comment counts as the viewer's own
     * (delete) or someone else's (reply).
     */
    private final UserProfileData me;
    /**
     * Comments, oldest first, changed here only by the submit methods; getDiscussions hands out
     * this same live list rather than a copy.
     */
    private final List<Discussion> discussions = new ArrayList<>();
    private final ActionListener listener;

    /**
     * False while older pages may remain; position 0 is then the load-previous button and every
     * comment row sits one position after its list index.
     */
    private boolean loadedAll;

    public static final int TYPE_LOAD_PREV = 0;
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_ERROR = 2;

    public CommentAdapter(
            UserProfileData me,
            List<AnonymousEmoji> emojis,
            ActionListener listener
    ) {
        this.me = me;
        this.emojis = emojis;
        this.listener = listener;
        // Row ids come from getItemId, which lets RecyclerView keep rows matched to comments when
        // pages are put in front.
        setHasStableIds(true);
    }

    @NonNull public List<Discussion> getDiscussions() {
        return discussions;
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, @Type int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each view type inflates its own layout; an unknown type falls through to the same holder
        // as the placeholder row.
        switch (viewType) {
            case TYPE_COMMENT:
                return new FooterViewHolder(
                        DiscussionItemBinding.inflate(inflater, parent, false)
                                .getRoot()
                );
            case TYPE_LOAD_PREV:
                return new HeaderViewHolder(
                        ButtonBinding.inflate(inflater, parent, false)
                                .getRoot()
                );
            case TYPE_ERROR:
            default:
                return new ItemViewHolder(
                        ProfileItemBinding.inflate(inflater, parent, false)
                );
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_COMMENT:
                // Example: with three comments and the button shown, position 2 reads
                // discussions[1].
                Discussion element = discussions.get(position - (loadedAll ? 0 : 1));
                AnonymousEmoji emoji = null;
                if (element.isAnonymous() && element.getPseudonym() != null && emojis != null) {
                    // The same pseudonym always maps to the same emoji; for example, pseudonym -7
                    // with five emojis gives index 2.
                    int index = Math.abs(element.getPseudonym()) % emojis.size();
                    emoji = emojis.get(index);
                }
                DiscussionItemBinding binding1 =
                        (DiscussionItemBinding) DataBindingUtil.getBinding(((FooterViewHolder) holder).itemView);
                binding1.setDiscussion(element);
                binding1.setEmoji(emoji);
                binding1.content.setText(element.getMessage());
                DiscussionItemBinding binding2 = (DiscussionItemBinding) DataBindingUtil.getBinding(holder.itemView);
                break;
            // The placeholder row shows the empty-comments text.
            case TYPE_ERROR:
                ((ItemViewHolder) holder).bind(R.string.commentEmpty);
                break;
            case TYPE_LOAD_PREV:
                ButtonBinding buttonBinding =
                        (ButtonBinding) DataBindingUtil.getBinding(((HeaderViewHolder) holder).itemView);
                // Clicks are forwarded to the listener through a DispatchingClickListener with
                // code 0, and each bind sets a fresh click listener.
                buttonBinding.button.setOnClickListener(
                        new DispatchingClickListener(listener, 0));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list shows only the placeholder row, whatever loadedAll says, so the button
        // never shows without comments.
        if (CollectionUtils.isEmpty(discussions))
            return TYPE_ERROR;
        else if (position == 0 && !loadedAll)
            return TYPE_LOAD_PREV;
        else
            return TYPE_COMMENT;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Rows can be swiped toward START or END and have no drag directions; long-press dragging
        // is off and onMove refuses every move.
        new ItemTouchHelper(
                new ItemTouchHelper.SimpleCallback(
                        0,
                        ItemTouchHelper.START | ItemTouchHelper.END
                ) {
                    @Override
                    public boolean isLongPressDragEnabled() {
                        return false;
                    }

                    @Override
                    public boolean isItemViewSwipeEnabled() {
                        return super.isItemViewSwipeEnabled();
                    }

                    @Override
                    public int getSwipeDirs(
                            @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder
                    ) {
                        return super.getSwipeDirs(recyclerView, viewHolder);
                    }

                    @Override
                    public boolean onMove(
                            @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder,
                            @NonNull RecyclerView.ViewHolder target
                    ) {
                        return false;
                    }

                    @Override
                    public void onChildDraw(
                            @NonNull Canvas c,
                            @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
                        View itemView = viewHolder.itemView;
                        int position = viewHolder.getBindingAdapterPosition();
                        // Returning before the super call also skips the default translation, so a
                        // row with no position is not moved.
                        if (position == RecyclerView.NO_POSITION)
                            return;

                        Object tag = DataBindingUtil.getBinding(itemView);
                        // Only comment rows have a DiscussionItemBinding, so the button and
                        // placeholder rows stop here without drawing.
                        if (!(tag instanceof DiscussionItemBinding))
                            return;

                        Discussion discussion = ((DiscussionItemBinding) tag).mDiscussion;
                        if (discussion.getCreator() == null)
                            return;

                        // Own comments reveal a delete action, others a reply action
                        boolean isMine = TextUtils.equals(
                                discussion.getCreator().getUserName(),
                                me.getUserName()
                        );
                        // The coloured strip covers the area the swipe uncovers: for dX -300 on a
                        // row whose right edge is 1080 it spans 780 to 1080, and for dX 300 with
                        // left edge 0 it spans 0 to 300.
                        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                        p.setColor(isMine ? Color.RED : Color.GRAY);
                        RectF background = new RectF(
                                dX < 0 ? itemView.getRight() + dX : itemView.getLeft(),
                                itemView.getTop(),
                                dX < 0 ? itemView.getRight() : itemView.getLeft() + dX,
                                itemView.getBottom()
                        );
                        c.drawRect(background, p);

                        Paint text = new Paint();
                        text.setColor(Color.WHITE);
                        text.setTextSize(50);
                        text.setTextAlign(Paint.Align.CENTER);
                        // Ascent is negative, so textY is the positive height above the baseline;
                        // putting the baseline at top + (height + textY) / 2 centres the letters
                        // vertically.
                        float textY = -text.getFontMetrics().ascent;
                        String message = itemView.getResources().getString(
                                isMine ? R.string.delete : R.string.reply
                        );
                        // The label centre sits 200 px beyond the row edge and moves with the
                        // swipe: right edge 1080 with dX -300 puts it at 980, and left edge 0 with
                        // dX 300 puts it at 100.
                        float textX = (dX < 0 ? itemView.getRight() + 200 : itemView.getLeft() - 200) + dX;
                        c.drawText(
                                message,
                                textX,
                                itemView.getTop() + ((itemView.getHeight() + textY) / 2),
                                text
                        );
                        // The default call translates the row by dX over the strip drawn above.
                        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                    }

                    @Override
                    public void onSwiped(
                            @NonNull RecyclerView.ViewHolder viewHolder,
                            int direction
                    ) {
                        // Same checks as in onChildDraw: only comment rows with a known creator
                        // trigger an action.
                        Object tag = DataBindingUtil.getBinding(viewHolder.itemView);
                        if (tag == null)
                            return;

                        if (!(tag instanceof DiscussionItemBinding))
                            return;

                        Discussion discussion = ((DiscussionItemBinding) tag).mDiscussion;
                        if (discussion.getCreator() == null)
                            return;

                        // Ownership is decided by user name equality, as in the drawing code, so
                        // the colour shown matches the action taken.
                        if (TextUtils.equals(
                                discussion.getCreator().getUserName(),
                                me.getUserName()
                        )) {
                            listener.onDelete(discussion);
                        } else {
                            listener.onReply(discussion.getCreator());
                        }
                        // ItemTouchHelper leaves a swiped row off screen, so notifying a change
                        // rebinds it back into place; any actual removal is left to the listener
                        // and submitDeleteDiscussion.
                        notifyItemChanged(viewHolder.getAdapterPosition());
                    }
                }
        ).attachToRecyclerView(recyclerView);
    }

    @Override
    public long getItemId(int position) {
        // Only comment rows carry a discussion id, while the button and placeholder rows return 0;
        // at most one of those two rows exists at a time, since the placeholder needs an empty
        // list and the button a non-empty one.
        switch (getItemViewType(position)) {
            case TYPE_COMMENT:
                return discussions.get(
                        position - (loadedAll ? 0 : 1)
                ).getId();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Example: four comments with the button shown give five rows, or four once loadedAll is
        // true; no comments give the single placeholder row.
        return CollectionUtils.isEmpty(discussions) ? 1 : discussions.size() + (loadedAll ? 0 : 1);
    }

    public void submitNewDiscussion(Discussion discussion) {
        discussions.add(discussion);
        // Appends at the end. The notified position is the last index plus the button offset. The
        // first comment takes the place of the error row, so every row is bound again.
        if (discussions.size() == 1) notifyDataSetChanged();
        else notifyItemInserted(discussions.size() + (loadedAll ? 0 : 1) - 1);
    }

    public void submitDeleteDiscussion(Discussion discussion) {
        // The index is taken before removal because the notified position needs it; remove matches
        // by equals and drops the first match.
        int index = discussions.indexOf(discussion);
        discussions.remove(discussion);
        // Removing the last comment brings back the error row, so every row is bound again.
        if (discussions.isEmpty()) notifyDataSetChanged();
        else notifyItemRemoved(index + (loadedAll ? 0 : 1));
    }

    public void submitList(List<Discussion> comments, boolean loadedAll) {
        // An empty page can still end paging. loadedAll is updated before notifying so the count
        // already excludes the button row at 0; with no comments the error row stays.
        if (CollectionUtils.isEmpty(comments)) {
            if (this.loadedAll != loadedAll) {
                this.loadedAll = loadedAll;
                if (!CollectionUtils.isEmpty(discussions)) notifyItemRemoved(0);
            }
        } else {
            // Older pages go at the front, so discussions stays oldest first. The inserted range
            // starts after the button row if it is still shown; the last page takes away the
            // button (or error) row.
            discussions.addAll(0, comments);
            if (!this.loadedAll && loadedAll) notifyItemRemoved(0);
            this.loadedAll = loadedAll;
            notifyItemRangeInserted(loadedAll ? 0 : 1, comments.size());
        }
    }

    /**
     * Source-only marker for the view type parameter; it names no allowed values itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type { }

    /**
     * Receives user actions from this adapter: onReply and onDelete come from swipes, and the
     * listener is also passed to the button row's click dispatcher.
     */
    public interface ActionListener {
        void onLoadPrevClicked();
        void onReply(UserProfileData creator);
        void onDelete(Discussion discussion);
    }

}

/*
 * Abstract data-binding holder for an option cell that shows one EmojiTextView driven by a
 * DisplayOption. setEmojiData, implemented by the generated subclass, stores emojiData and
 * schedules a rebind. inflate creates the binding from a layout resource through DataBindingUtil.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.obvadex.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import app.campaign.DisplayOption;

public abstract class EmojiTextBinding extends ViewDataBinding {
    public static final int NONE;
    /**
     * Read on each executeBindings; when null, the subclass treats the option as not voted.
     */
    public DisplayOption emojiData;
    public final EmojiTextView emojiText;

    static {
        NONE = 0;
    }

    public abstract void setEmojiData(DisplayOption displayOption);

    public EmojiTextBinding(DataBindingComponent dataBindingComponent, View view, EmojiTextView emojiTextView) {
        super((Object) dataBindingComponent, view, 0);
        this.emojiText = emojiTextView;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and may be null.
     */
    public static EmojiTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.cell_text_only_option, root, attachToRoot);
    }
}

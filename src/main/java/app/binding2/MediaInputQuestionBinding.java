package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.obvadex.ui.main.explore.campaign.view.MediaInputQuestionView;

/**
 * Question View Binding
 */
public final class MediaInputQuestionBinding implements ViewBinding {

    /** Root view to return */
    public final LinearLayout rootView;

    /** View used for answering question */
    public final MediaInputQuestionView questionInput;

    /** Main constructor */
    public MediaInputQuestionBinding(LinearLayout root, MediaInputQuestionView input) {
        // Views are stored exactly as given. No lookup or null check happens here, so callers must
        // pass the matching views.
        rootView = root;
        questionInput = input;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** Builds the row in code: a LinearLayout holding one MediaInputQuestionView. */
    public static MediaInputQuestionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        // a ViewPager2 page fills the pager
        root.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        MediaInputQuestionView input = new MediaInputQuestionView(inflater.getContext(), null);
        root.addView(input);
        if (attachToParent) parent.addView(root);
        return new MediaInputQuestionBinding(root, input);
    }
}

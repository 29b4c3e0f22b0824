/*
 * Abstract data-binding base for a campaign question screen: it holds the layout's close icon,
 * next and skip buttons, two progress bars, rank view, toolbar and question pager as final fields.
 * It leaves the fragment and view model setters to a concrete subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.viewmodel.CampaignViewModel2;

import com.obvadex.ui.common.RankView;
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment;

public abstract class CampaignQuestionFragmentBindingBase extends ViewDataBinding {
    public final ImageView closeIcon;
    public final Button nextButton;
    public final ProgressBar progressBar;
    public final ViewPager2 questionPager;
    public final ProgressBar questionRequestLoading;
    public final RankView questionRequestRank;
    public final Button skipButton;
    public final Toolbar toolbar;
    /**
     * Both stay null until a subclass setter assigns them; this base class never reads them.
     */
    public CampaignQuestionFragment mFragment;
    public CampaignViewModel2 mViewModel;

    public abstract void setFragment(CampaignQuestionFragment fragment);

    public abstract void setViewModel(CampaignViewModel2 viewModel);

    /**
     * Views arrive in an order that differs from the field order; the two ProgressBar parameters
     * share a type, as do the two Button parameters, so swapping either pair at a call site still
     * compiles.
     */
    public CampaignQuestionFragmentBindingBase(DataBindingComponent bindingComponent, View root, ImageView closeIcon2, Button nextButton2, Button skipButton2, ProgressBar progressBar2, RankView questionRequestRank2, ProgressBar questionRequestLoading2, Toolbar toolbar2, ViewPager2 questionPager2) {
        // The last argument is the number of observable local fields the binding can track, here
        // 2.
        super((Object) bindingComponent, root, 2);
        this.closeIcon = closeIcon2;
        this.nextButton = nextButton2;
        this.skipButton = skipButton2;
        this.progressBar = progressBar2;
        this.questionRequestRank = questionRequestRank2;
        this.questionRequestLoading = questionRequestLoading2;
        this.toolbar = toolbar2;
        this.questionPager = questionPager2;
    }
}

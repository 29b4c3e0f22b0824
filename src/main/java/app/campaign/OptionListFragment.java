/*
 * Shows a vertical, divided list of users for one option passed in as a parcelable argument. A
 * fragment-scoped view model built from the option's id supplies a paged list, while a view model
 * shared with the hosting activity supplies friend lists. Both are observed through the view
 * lifecycle and feed the same adapter.
 */
package app.campaign;

import app.viewmodel.FriendViewModel;
import app.viewmodel.ParamViewModelFactory;
import app.viewmodel.PagedListViewModel;

import app.binding2.RecyclerLayoutBinding;

import app.binding.MultiObserver;
import app.compose.SettingObserver;
import app.friends.ui.VotedUserAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvadex.R;

public class OptionListFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Inflating through DataBindingUtil is what lets onViewCreated recover the binding from the
    // root view with getBinding.
    return DataBindingUtil.inflate(
        inflater, R.layout.layout_statistics_vote_list, container, false
    ).getRoot();

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final RecyclerLayoutBinding binding = DataBindingUtil.getBinding(view);

    // The arguments must hold a DisplayOption under "OPTION"; otherwise option is null and the
    // getId call below throws.
    DisplayOption option = requireArguments().getParcelable("OPTION");

    ParamViewModelFactory factory = new ParamViewModelFactory(option.getId());
    // The factory passes the option id into the model; the provider is scoped to this fragment, so
    // the model outlives configuration changes but is not shared with other fragments.
    PagedListViewModel model = new ViewModelProvider(this, factory).get(PagedListViewModel.class);

    // Activity-scoped, so every fragment in the same activity gets this same instance.
    FriendViewModel activityModel = new ViewModelProvider(requireActivity()).get(FriendViewModel.class);

    final VotedUserAdapter adapter = new VotedUserAdapter(activityModel, new MultiCallback(this, 0));

    binding.recyclerView.setAdapter(adapter);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
    binding.recyclerView.setLayoutManager(mLayoutManager);
    DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(requireContext(),
        mLayoutManager.getOrientation());
    mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_line));
    binding.recyclerView.addItemDecoration(mDividerItemDecoration);

    // Observing with the view lifecycle owner drops these observers when the view is destroyed, so
    // a recreated view does not receive duplicate callbacks.
    model.pagedList.observe(getViewLifecycleOwner(), new MultiObserver(2, binding, adapter));
    activityModel.getFriendLists().observe(getViewLifecycleOwner(), new SettingObserver(adapter, 4));
  }
}

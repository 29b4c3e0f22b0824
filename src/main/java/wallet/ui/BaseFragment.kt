package wallet.ui

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered disabled; subclasses enable it when they need to intercept back presses.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            // Disabling first lets the dispatcher reach the next callback or the activity;
            // otherwise this callback would receive the press again.
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}

package phonenumber.navigation

import com.obvadex.ui.phonenumber.phonenumberflowselection.PhoneNumberFlowSelectionFragment

/**
 * index picks what is supplied: 0 the arguments bundle, 1 the fragment, and anything else the
 * Koin parameters holding its strategy.
 */
class PhoneNumberFlowSelectionProvider(val fragment: PhoneNumberFlowSelectionFragment, val index: Int) : () -> Any {
  override operator fun invoke(): Any {
    return when (index) {
      // Null arguments throw here rather than giving an empty bundle.
      0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
      1 -> fragment
      else -> org.koin.core.parameter.parametersOf(fragment.navArgs.navigationStrategy)
    }
  }
}

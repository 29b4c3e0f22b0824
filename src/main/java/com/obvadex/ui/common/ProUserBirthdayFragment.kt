/*
 * Collects a date of birth and submits it with the user's other answers to a campaign. onCreate
 * takes FriendViewModel from the activity, which carries the shared profile, and a fragment-scoped
 * ValueMappedViewModel for this screen. submitBirthday merges day, month and year into the answers
 * and sends them through MeRepository.put. onViewCreated attaches the back-press callback and the
 * date field's listeners, and back asks for confirmation before leaving.
 */
package com.obvadex.ui.common

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding2.ProUserBirthdayBinding
import app.question.callbacks.DialogClickListener
import app.question.callbacks.FunctionDelegateObserver
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvadex.R
import com.obvadex.core.repository.MeRepository
import com.obvadex.core.util.converter.UserUtils
import app.ui.listeners2.ProUserBirthdayObserver
import app.ui.listeners2.ProUserNameFragmentArgs
import notification.PredictionChoiceItem
import app.ui.register.FocusChangeHandler
import app.ui.register.FragmentEditorActionListener
import app.viewmodel.FriendViewModel
import app.viewmodel.ValueMappedViewModel
import answer.voice.ItemActions
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale

class ProUserBirthdayFragment : Fragment() {

    var sharedViewModel: FriendViewModel? = null

    var birthdayViewModel: ValueMappedViewModel? = null

    fun submitBirthday(view: View?) {
        birthdayViewModel!!.mappedValue.value
        val date = birthdayViewModel!!.mappedValue.value
        // The flag is a Boolean: false stops the submit, and a null flag throws
        // NullPointerException.
        if (!(date!!)) {
            return
        }

        // Read and validate the navigation arguments
        val args = requireArguments()
        args.classLoader = ProUserNameFragmentArgs::class.java.classLoader
        // A missing or null requiredFieldKeys, or a missing campaignId, throws
        // IllegalArgumentException before anything is sent.
        if (!args.containsKey("requiredFieldKeys")) {
            throw IllegalArgumentException("Required argument \"requiredFieldKeys\" is missing and does not have an android:defaultValue")
        }
        if (args.getStringArray("requiredFieldKeys") == null) {
            throw IllegalArgumentException("Argument \"requiredFieldKeys\" is marked as non-null but was passed a null value.")
        }
        if (!args.containsKey("campaignId")) {
            throw IllegalArgumentException("Required argument \"campaignId\" is missing and does not have an android:defaultValue")
        }
        val campaignId = args.getInt("campaignId")
        val profileResponse = sharedViewModel!!.profile.value!!
        val rawValue = birthdayViewModel!!.rawValue.value!!

        // Prepare answers
        val formData: MutableMap<String, String> = UserUtils.mapAnswers(profileResponse).toMutableMap()

        // Build dob
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the raw text is parsed in the locale's medium date style. In US English,
            // "Mar 5, 1990" gives day 5, month 3 and year 1990, and text in any other format
            // throws DateTimeParseException.
            val localDate =
                    LocalDate.parse(rawValue, DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))

            formData["date_of_birth[day]"] = localDate.dayOfMonth.toString()
            formData["date_of_birth[month]"] = localDate.monthValue.toString()
            formData["date_of_birth[year]"] = localDate.year.toString()
        } else {
            // Below API 26 the raw text must be a timestamp such as 1990-03-05T12:00:00+00:00. On
            // a device set to UTC this gives 5, 3 and 1990, because the fields are formatted in
            // the device time zone.
            val rawDf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())

            fun getRawDate(): Date? = rawDf.parse(rawValue)

            val rawDate = getRawDate()
            if (rawDate != null) {
                formData["date_of_birth[day]"] = SimpleDateFormat("d", Locale.getDefault()).format(rawDate)
                formData["date_of_birth[month]"] = SimpleDateFormat("M", Locale.getDefault()).format(rawDate)
                formData["date_of_birth[year]"] = SimpleDateFormat("yyyy", Locale.getDefault()).format(
                        rawDate
                )
            }
        }

        // The result is added as a source of mappedMediator and is also observed with the view
        // lifecycle, so that observer is removed when the view is destroyed.
        val x = MeRepository.put("campaign", campaignId, formData)
        birthdayViewModel!!.mappedMediator.addSource(x, FunctionDelegateObserver(ItemActions(birthdayViewModel!!, 22), 3))

        x.observe(viewLifecycleOwner, ProUserBirthdayObserver(x, this))
    }

    /**
     * Cancel only dismisses the dialog, and Exit hands the choice to DialogClickListener.
     */
    fun back() {
        val listener = DialogClickListener(this, 9)
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.exit_editing_title)
                .setMessage(R.string.exit_editing_text)
                .setPositiveButton(android.R.string.cancel, null as DialogInterface.OnClickListener?)
                .setNegativeButton(R.string.exit, listener)
                .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope lets other fragments of the same activity share this profile.
        sharedViewModel =
                ViewModelProvider(requireActivity())[FriendViewModel::class.java]
        birthdayViewModel =
                ViewModelProvider(this)[ValueMappedViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding2 = DataBindingUtil.inflate<ProUserBirthdayBinding>(
                inflater,
                R.layout.layout_pro_user_birthday,
                container,
                false
        )
        binding2.fragment = this
        binding2.viewModel = birthdayViewModel
        binding2.lifecycleOwner = viewLifecycleOwner
        return binding2.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                PredictionChoiceItem(this, 4)
        )

        val binding2 = DataBindingUtil.getBinding<ProUserBirthdayBinding>(view)!!

        // Hide soft keyboard when set input mode
        val etDob = binding2.birthdayLayout.editText!!
        etDob.setOnEditorActionListener(
                FragmentEditorActionListener(
                        this,
                        7
                )
        )

        // Focus does not raise the soft keyboard. Focus changes go to FocusChangeHandler, which
        // receives this fragment and the field.
        etDob.setShowSoftInputOnFocus(false)
        etDob.onFocusChangeListener = FocusChangeHandler(2, this, etDob)
    }
}

/*
 * Turns one profile field schema plus the user's profile data into a single editable row. The
 * first constraint decides the input type and the choice list. The field key decides the title,
 * the displayed value, the verified and pending flags, and which choices are ticked. All text
 * passes through I18nManager for localization. The constructor's order matters: the key must be
 * set first, because the title, value, verification and selection steps all read it.
 */
package com.obvadex.ui.dialogFragment.schema;

import com.annimon.stream.Stream;

import android.text.TextUtils;

import com.obvadex.core.util.manager.I18nManager;
import com.obvadex.core.util.manager.PhoneNumUtil;
import com.obvadex.restful.pojo.FieldsSchema;
import com.obvadex.restful.pojo.UserProfileData;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.WordUtils;

public class EditProfileSchema {

  /**
   * Field name from the schema. Every switch below branches on it, and a Java switch on a null
   * String throws NullPointerException.
   */
  String key;
  String title;
  /**
   * Display string. It stays null when the profile has nothing usable for the key.
   */
  String value;
  int type;
  /**
   * Raw choice keys. choices holds their localized labels and selectedItems holds one flag per
   * key, both in the same order.
   */
  List<String> choiceKeys;
  CharSequence[] choices;
  boolean[] selectedItems;
  boolean isVerified;
  boolean isBasic;
  /**
   * Set only for phone and email. It is true when a non-empty new value in the profile properties
   * is awaiting change and is shown instead of the current one.
   */
  public boolean isPending;

  /**
   * Kept only in source; it marks ints meant to hold one of the TYPE_ constants below.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface Type {}

  public static final int TYPE_TEXT = 0;
  public static final int TYPE_CHOICES = 1;
  public static final int TYPE_MULTIPLE_CHOICES = 2;
  public static final int TYPE_DATE = 3;

  private static boolean isString(Object value) {
    return (value instanceof String);
  }

  /**
   * Scans the list with equals and returns true at the first match. For example, selected
   * ["a","b"] with choice "b" gives true. The argument is cast to List, so callers check
   * instanceof List first.
   */
  public static Boolean isChoiceSelected(Object selectedValues, String choice) {
    Iterator iterator = Stream.of((List) selectedValues).iterator();
    while (iterator.hasNext()) {
      if (choice.equals(iterator.next())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Casts to String, so callers pass only values already checked to be String.
   */
  private static String localizeValue(Object value) {
    return I18nManager.Companion.getInstance().getLocalizedString((String) value);
  }

  public EditProfileSchema(FieldsSchema schema, UserProfileData userProfile) {
    // Only the first constraint is read, so the schema must carry at least one.
    FieldsSchema.Constraint constraint = schema.getConstraints().get(0);
    // A null multiple flag is treated as single choice.
    setType(constraint.getConstraint(),
            constraint.getMultiple() != null ? constraint.getMultiple() : false
    );

    setKey(schema.getField());
    setIsBasic(schema.isBasic());
    setTitle();
    setValue(userProfile);
    setVerified(userProfile);
    // Choice labels are built whenever the constraint has choices, regardless of the type.
    setChoices(constraint.getChoices());
    setSelectedItems(userProfile, constraint.getChoices());
  }

  private void setKey(String key) {
    this.key = key;
  }

  private void setIsBasic(Boolean isBasic) {
    // A null isBasic counts as false.
    this.isBasic = (isBasic != null && isBasic);
  }

  /**
   * For example, key "first_name" becomes "first name", then "First Name", which is then used as
   * the localization key.
   */
  private void setTitle() {
    title = I18nManager.Companion.getInstance().getLocalizedString(
            WordUtils.capitalize(
                    StringUtils.replace(key, "_", " ")
            )
    );
  }

  private void setVerified(UserProfileData userProfile) {
    // Only email and phone can be verified; every other key is unverified.
    switch (key) {
      case "email": {
        isVerified = userProfile.getEmailVerified();
        break;
      }
      case "phone": {
        isVerified = userProfile.getPhoneVerified();
        break;
      }
      default: {
        isVerified = false;
      }
    }
  }

  /**
   * One user only has one value for one editProfile item
   *
   * @param userProfile Target User Profile
   */
  private void setValue(UserProfileData userProfile) {
    // Reset first so that keys with no usable data end with a null value.
    value = null;
    switch (key) {
      case "gender": {
        // Only the first letter is upper-cased, e.g. "male" becomes "Male", before lookup.
        value = I18nManager.Companion.getInstance().getLocalizedString(
                StringUtils.capitalize(userProfile.getGender())
        );
        break;
      }
      case "phone": {
        String phone = userProfile.getPhone();
        if (userProfile.getProperties() != null && userProfile.getProperties().newPhone != null && !userProfile.getProperties().newPhone.isEmpty()) {
          isPending = true;
          phone = userProfile.getProperties().newPhone;
        } else {
          isPending = false;
        }
        // With no phone number, the field shows only "+" followed by the HK country calling code,
        // ready for the number to be typed.
        if (TextUtils.isEmpty(phone)) {
          PhoneNumberUtil phoneNumUtil = PhoneNumUtil.getInstance();
          value = "+" + phoneNumUtil.getCountryCodeForRegion("HK");
        } else {
          value = PhoneNumUtil.getFullNumber(phone);
        }
        break;
      }
      case "email": {
        if (userProfile.getProperties() != null && userProfile.getProperties().newEmail != null && !userProfile.getProperties().newEmail.isEmpty()) {
          isPending = true;
          value = userProfile.getProperties().newEmail;
        } else {
          isPending = false;
          value = userProfile.getEmail();
        }
        break;
      }
      case "first_name": {
        value = userProfile.getFirstName();
        break;
      }
      case "last_name": {
        value = userProfile.getLastName();
        break;
      }
      case "birthday": {
        LocalDateTime dateTime = userProfile.getDateOfBirthDateTime();
        if (dateTime != null) {
          // Formatted in the MEDIUM localized date style; a null birthday leaves value null.
          value = dateTime.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM));
        }
        break;
      }
      case "company_name": {
        value = userProfile.getCompanyName();
        break;
      }
      default: {
        // Keys without their own case are read from the extras map, which may hold a String or a
        // List.
        if (userProfile.getExtras() != null && userProfile.getExtras().containsKey(key)) {
          Object extraValue = userProfile.getExtras().get(key);
          if (extraValue instanceof String) {
            value = localizeValue(extraValue);
          } else if (extraValue instanceof List) {
            List extraValueList = (List) extraValue;
            // An empty list leaves value null.
            if (extraValueList.size() == 0) return;
            // Make sure all items are String
            Iterator items = Stream.of(extraValueList).iterator();
            while (items.hasNext()) {
              // Any non-String item aborts with value null, before localizeValue's String cast
              // could fail.
              if (!isString(items.next())) return;
            }
            Iterator localized = Stream
                    .of(extraValueList)
                    .map(EditProfileSchema::localizeValue)
                    .iterator();
            StringBuilder builder = new StringBuilder();
            // Items are joined with ", ", e.g. localized ["A","B"] becomes "A, B".
            while (localized.hasNext()) {
              CharSequence item = (CharSequence) localized.next();
              if (builder.length() > 0) {
                builder.append(", ");
              }
              builder.append(item);
            }
            value = builder.length() != 0 ? builder.toString() : "";
          }
        }
        break;
      }
    }
  }

  public String getKey() {
    return key;
  }

  public String getTitle() {
    return title;
  }

  public String getValue() {
    return value;
  }

  /**
   * Lets the editor overwrite the displayed value; nothing else is recomputed.
   */
  public void setValue(String value) {
    this.value = value;
  }


  public int getType() {
    return type;
  }

  /**
   * "date" maps to TYPE_DATE, "choices" to TYPE_CHOICES or TYPE_MULTIPLE_CHOICES, and "text" or
   * any unknown string to TYPE_TEXT.
   */
  private void setType(String type, boolean isMultipleChoices) {
    switch (type) {
      case "date": {
        this.type = TYPE_DATE;
        break;
      }
      case "choices": {
        this.type = isMultipleChoices ? TYPE_MULTIPLE_CHOICES : TYPE_CHOICES;
        break;
      }
      case "text":
      default: {
        this.type = TYPE_TEXT;
      }
    }
  }

  public List<String> getChoiceKeys() {
    return choiceKeys;
  }

  private void setChoices(List<String> choiceKeys) {
    // Null choices leave both choiceKeys and choices null.
    if (choiceKeys == null) return;
    final I18nManager i18nManager = I18nManager.Companion.getInstance();
    this.choiceKeys = choiceKeys;
    this.choices = (CharSequence[]) Stream
            .of(choiceKeys)
            .map(i18nManager::getLocalizedString)
            .toList()
            .toArray(new CharSequence[0]);
  }

  public CharSequence[] getChoices() {
    return choices;
  }

  public boolean[] getSelectedItems() {
    return selectedItems;
  }

  /**
   * Public overload that stores a selection made in the editor, replacing the one derived from the
   * profile.
   */
  public void setSelectedItems(boolean[] selection) {
    selectedItems = selection;
  }

  private void setSelectedItems(UserProfileData userProfile, List<String> choices) {
    // selectedItems stays null unless there are choices and the extras hold a List under this key.
    if (choices == null || choices.size() == 0) return;
    if (userProfile.getExtras() == null || !userProfile.getExtras().containsKey(key)) return;
    Object extraValue = userProfile.getExtras().get(key);
    if (!(extraValue instanceof List)) return;
    final List selectedValues = (List) extraValue;
    // One flag per choice, in choice order. For example, choices ["a","b","c"] with selected ["c"]
    // give [false,false,true].
    final Boolean[] selectedItems = (Boolean[]) Stream
            .of(choices)
            .map(choice -> isChoiceSelected(selectedValues, choice))
            .toList()
            .toArray(new Boolean[choices.size()]);
    // Unboxing cannot meet null here, because isChoiceSelected always returns true or false.
    this.selectedItems = ArrayUtils.toPrimitive(selectedItems);
  }

  public boolean getVerified() {
    return isVerified;
  }

  public boolean getIsBasic() {
    return isBasic;
  }
}

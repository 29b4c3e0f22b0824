/*
 * Turns one server FieldsSchema into a localized form-field description with a key, title, hint,
 * input type and display choices. The constructor must run its setters in order: key, then type,
 * then title, then hint, then choices. The title comes from the key, and the hint copies the
 * title. Localized text comes from per-locale translation maps keyed by the web API locale, with
 * I18nManager as the fallback. selectedItems is not set here and stays null until setSelectedItems
 * is called.
 */
package com.obvadex.ui.main.explore.item;

import com.annimon.stream.Stream;

import android.content.Context;

import androidx.annotation.Nullable;

import com.obvadex.core.util.manager.I18nManager;
import com.obvadex.core.util.manager.LocaleManager;
import com.obvadex.restful.pojo.FieldsSchema;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.WordUtils;

public class CampaignSchema {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_CHOICES = 1;
    public static final int TYPE_MULTIPLE_CHOICES = 2;
    public static final int TYPE_DATE = 3;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
    String key;
    String title;
    String hint;
    Boolean isBasic;
    int type;
    CharSequence[] choices;
    List<String> choiceKeys;

    boolean[] selectedItems;


    public CampaignSchema(FieldsSchema fieldsSchema, Context context) {
        setIsBasic(fieldsSchema);
        setKey(fieldsSchema.getField());
        // A field with no constraints keeps only key and isBasic. Type stays 0 (TYPE_TEXT), and
        // title, hint and choices stay null.
        if (fieldsSchema.getConstraints() == null || fieldsSchema.getConstraints()
            .size() == 0) {
            return;
        }
        // Only the first constraint is used; any others are ignored.
        FieldsSchema.Constraint constraint = fieldsSchema.getConstraints()
            .get(0);
        // A null multiple flag is treated as single choice.
        setType(constraint.getConstraint(), (constraint.getMultiple() != null && constraint.getMultiple()));
        setTitle(constraint.getTranslations(), context);
        setHint();
        setChoices(constraint.getChoices(), constraint.getTranslations(), context);
    }


    @Nullable
    private String findText(@Nullable Map<String, Map<String, String>> translations, Context context, String keyText) {
        if (translations == null) {
            return null;
        }

        String locale = LocaleManager.getWebAPILocale(context);
        Map<String, String> answers = translations.get(locale);

        if (answers == null) {
            if ((answers == null) && (answers = translations.get("en")) != null) {
                for (Map.Entry<String, String> entry : answers.entrySet()) {
                    if (entry.getKey().equalsIgnoreCase(keyText)) {
                        return entry.getValue();
                    }
                }
            }
            return null;

        } else {

            for (Map.Entry<String, String> entry : answers.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(keyText)) {
                    return entry.getValue();
                }
            }

            // Falls back to English when the current locale has no match
            if ((answers = translations.get("en")) != null) {
                for (Map.Entry<String, String> entry : answers.entrySet()) {
                    if (entry.getKey().equalsIgnoreCase(keyText)) {
                        return entry.getValue();
                    }
                }
            }
            return null;
        }
    }


    /**
     * Null keys leave choiceKeys and choices null. Unlike findText, this has no "en" fallback: a
     * missing locale map localizes every key through I18nManager instead.
     */
    private void setChoices(List<String> choiceKeys, Map<String, Map<String, String>> translations, Context context) {
        if (choiceKeys == null) {
            return;
        }
        this.choiceKeys = choiceKeys;

        if (translations == null) {
            I18nManager instance = I18nManager.Companion.getInstance();
            choices = Stream.of(choiceKeys).map(instance::getLocalizedString)
                .toList()
                .toArray(new CharSequence[0]);
        } else {
            String locale = LocaleManager.getWebAPILocale(context);
            Map<String, String> answers = translations.get(locale);
            if (answers == null) {
                I18nManager instance = I18nManager.Companion.getInstance();
                choices = Stream.of(choiceKeys).map(instance::getLocalizedString)
                    .toList()
                    .toArray(new CharSequence[0]);
            } else {
                List<CharSequence> temp = new ArrayList<>();
                for (String choiceKey : choiceKeys) {
                    // A key with no translation in the locale map is shown as the raw key.
                    if (answers.get(choiceKey) != null) {
                        temp.add(answers.get(choiceKey));
                    } else {
                        temp.add(choiceKey);
                    }
                }
                // The array's runtime type is String[], so only Strings can later be stored into
                // it without ArrayStoreException.
                choices = temp.toArray(new String[0]);
            }
        }
    }


    private void setHint() {
        this.hint = this.title;
    }


    private void setIsBasic(FieldsSchema fieldsSchema) {
        this.isBasic = fieldsSchema.isBasic();
    }


    private void setKey(String key) {
        this.key = key;
    }


    private void setTitle(@Nullable Map<String, Map<String, String>> translations, Context context) {
        // For key "first_name", keyText is "first name". If no translation matches, the lookup
        // falls back to I18nManager with "First Name", because WordUtils.capitalize uppercases
        // each word.
        String keyText = StringUtils.replace(this.key, "_", " ");
        String answer = findText(translations, context, keyText);

        if (answer == null || answer.isEmpty()) {
            answer = I18nManager.Companion.getInstance()
                .getLocalizedString(WordUtils.capitalize(keyText));
        }

        this.title = answer;
    }


    private void setType(String constrain, boolean isMultiple) {
        // A null constraint name makes this switch throw NullPointerException. Unknown names fall
        // back to TYPE_TEXT.
        switch (constrain) {
            case "text":
                this.type = TYPE_TEXT;
                break;

            case "choices":
                if (!isMultiple) {
                    this.type = TYPE_CHOICES;
                } else {
                    this.type = TYPE_MULTIPLE_CHOICES;
                }
                break;
            case "date":
                this.type = TYPE_DATE;
                break;

            default:
                this.type = TYPE_TEXT;
                break;
        }
    }


    public List<String> getChoiceKeys() {
        return choiceKeys;
    }


    public CharSequence[] getChoices() {
        return choices;
    }


    public String getHint() {
        return hint;
    }


    public Boolean getIsBasic() {
        return isBasic;
    }


    public String getKey() {
        return key;
    }


    public boolean[] getSelectedItems() {
        return selectedItems;
    }


    public String getTitle() {
        return title;
    }


    public int getType() {
        return type;
    }


    public void setSelectedItems(boolean[] selectedItems) {
        this.selectedItems = selectedItems;
    }
}

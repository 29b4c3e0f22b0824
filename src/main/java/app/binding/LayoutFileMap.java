/*
 * Builds, once when the class loads, a static lookup from layout key strings to layout resource
 * ids. Each key has the form folder/name_0, where folder is layout or layout-night, and its value
 * is the matching R.layout constant. Callers get an id by passing the exact key string, and
 * nothing is computed at lookup time. The map is filled only inside the static block below.
 */
package app.binding;

import java.util.HashMap;

import com.obvadex.R;

/**
 * Abstract and without instance members, so all use goes through the static map.
 */
public abstract class LayoutFileMap {

    /**
     * Final reference, assigned once in the static block. A get returns null for any key not
     * listed here, so a caller that unboxes the Integer to int must handle that case first.
     */
    public static final HashMap<String, Integer> layoutIds;

    static {
        // An initial capacity of 96 rounds up to a table of 128 buckets. At the default 0.75 load
        // factor its resize threshold is 96, so the 96 puts below fill it without a rehash, and a
        // 97th entry would trigger one resize.
        layoutIds = new HashMap<String, Integer>(96);
        // Example: a lookup of layout/ad_general_0 returns R.layout.ad_general. Every key ends in
        // _0, so a lookup of layout/ad_general misses and returns null.
        layoutIds.put("layout/ad_general_0", R.layout.ad_general);
        layoutIds.put("layout/cell_campaign_openend_question_0", R.layout.cell_campaign_openend_question);
        layoutIds.put("layout/cell_campaign_question_0", R.layout.cell_campaign_question);
        layoutIds.put("layout/cell_campaign_slider_question_0", R.layout.cell_campaign_slider_question);
        layoutIds.put("layout/cell_campaign_voice_input_question_0", R.layout.cell_campaign_voice_input_question);
        layoutIds.put("layout/cell_comment_0", R.layout.cell_comment);
        layoutIds.put("layout/cell_comment_load_more_0", R.layout.cell_comment_load_more);
        layoutIds.put("layout/cell_common_error_0", R.layout.cell_common_error);
        layoutIds.put("layout/cell_coupon_0", R.layout.cell_coupon);
        layoutIds.put("layout/cell_coupon_placeholder_0", R.layout.cell_coupon_placeholder);
        layoutIds.put("layout/cell_dialog_choose_obvadex_avatar_0", R.layout.cell_dialog_choose_obvadex_avatar);
        layoutIds.put("layout/cell_edit_profile_bio_field_0", R.layout.cell_edit_profile_bio_field);
        layoutIds.put("layout/cell_edit_profile_field_0", R.layout.cell_edit_profile_field);
        layoutIds.put("layout/cell_edit_profile_header_0", R.layout.cell_edit_profile_header);
        layoutIds.put("layout/cell_error_0", R.layout.cell_error);
        layoutIds.put("layout/cell_footer_progress_0", R.layout.cell_footer_progress);
        // Night pair: layout-night/cell_open_end_question_0 and layout/cell_open_end_question_0
        // are two keys with the same id. Either folder resolves to one layout, and because values
        // repeat, no reverse lookup from id to key would be unique.
        layoutIds.put("layout-night/cell_open_end_question_0", R.layout.cell_open_end_question);
        layoutIds.put("layout/cell_open_end_question_0", R.layout.cell_open_end_question);
        // Keys match only as whole strings, so cell_open_end_question2_0 is separate from
        // cell_open_end_question_0 and resolves to its own id.
        layoutIds.put("layout/cell_open_end_question2_0", R.layout.cell_open_end_question2);
        layoutIds.put("layout/cell_open_end_question_comment_0", R.layout.cell_open_end_question_comment);
        layoutIds.put("layout/cell_option_0", R.layout.cell_option);
        layoutIds.put("layout/cell_option_full_screen_0", R.layout.cell_option_full_screen);
        layoutIds.put("layout/cell_pro_user_field_0", R.layout.cell_pro_user_field);
        // Same pattern for cell_question: both folder prefixes resolve to one id, while
        // cell_question2 below is a distinct key with its own id.
        layoutIds.put("layout-night/cell_question_0", R.layout.cell_question);
        layoutIds.put("layout/cell_question_0", R.layout.cell_question);
        layoutIds.put("layout/cell_question2_0", R.layout.cell_question2);
        layoutIds.put("layout-night/cell_question_ad_0", R.layout.cell_question_ad);
        layoutIds.put("layout/cell_question_ad_0", R.layout.cell_question_ad);
        layoutIds.put("layout/cell_question_fact_0", R.layout.cell_question_fact);
        layoutIds.put("layout/cell_spotify_playlist_0", R.layout.cell_spotify_playlist);
        layoutIds.put("layout/cell_tag_0", R.layout.cell_tag);
        layoutIds.put("layout/cell_text_only_option_0", R.layout.cell_text_only_option);
        layoutIds.put("layout/cell_trending_fun_fact_0", R.layout.cell_trending_fun_fact);
        layoutIds.put("layout/cell_trending_question_0", R.layout.cell_trending_question);
        layoutIds.put("layout/cell_trending_question_placeholder_0", R.layout.cell_trending_question_placeholder);
        layoutIds.put("layout/cell_tutorial_0", R.layout.cell_tutorial);
        layoutIds.put("layout/cell_user_0", R.layout.cell_user);
        // Here the plain layout key is put before the night key. HashMap ignores insertion order,
        // so the order of these puts has no effect on lookups.
        layoutIds.put("layout-night/cell_user_0", R.layout.cell_user);
        layoutIds.put("layout/cell_wallet_record_0", R.layout.cell_wallet_record);
        layoutIds.put("layout/cell_wallet_record_placeholder_0", R.layout.cell_wallet_record_placeholder);
        layoutIds.put("layout/cell_wallet_setting_bank_0", R.layout.cell_wallet_setting_bank);
        layoutIds.put("layout/cell_wallet_setting_header_0", R.layout.cell_wallet_setting_header);
        layoutIds.put("layout/cell_wallet_setting_others_0", R.layout.cell_wallet_setting_others);
        layoutIds.put("layout/dialog_choose_obvadex_avatar_0", R.layout.dialog_choose_obvadex_avatar);
        layoutIds.put("layout/dialog_edit_profile_0", R.layout.dialog_edit_profile);
        layoutIds.put("layout/dialog_option_menu_0", R.layout.dialog_option_menu);
        layoutIds.put("layout/dialog_question_title_details_0", R.layout.dialog_question_title_details);
        layoutIds.put("layout/layout_blocklist_details_0", R.layout.layout_blocklist_details);
        // Eight layouts appear under both folders: cell_open_end_question, cell_question,
        // cell_question_ad, cell_user, layout_campaign_details, layout_comment, layout_statistics
        // and layout_statistics_vote_list. That gives 96 keys but only 88 distinct ids.
        layoutIds.put("layout-night/layout_campaign_details_0", R.layout.layout_campaign_details);
        layoutIds.put("layout/layout_campaign_details_0", R.layout.layout_campaign_details);
        layoutIds.put("layout/layout_campaign_question_0", R.layout.layout_campaign_question);
        layoutIds.put("layout-night/layout_comment_0", R.layout.layout_comment);
        layoutIds.put("layout/layout_comment_0", R.layout.layout_comment);
        layoutIds.put("layout/layout_common_web_0", R.layout.layout_common_web);
        layoutIds.put("layout/layout_dialog_spotify_login_0", R.layout.layout_dialog_spotify_login);
        layoutIds.put("layout/layout_display_questions_0", R.layout.layout_display_questions);
        layoutIds.put("layout/layout_display_questions2_0", R.layout.layout_display_questions2);
        layoutIds.put("layout/layout_follow_details_0", R.layout.layout_follow_details);
        layoutIds.put("layout/layout_forgot_user_name_0", R.layout.layout_forgot_user_name);
        layoutIds.put("layout/layout_hashtag_questions_0", R.layout.layout_hashtag_questions);
        layoutIds.put("layout/layout_invite_friend_0", R.layout.layout_invite_friend);
        // layout/layout_main_0 maps to R.layout.layout_main. The layout_ prefix belongs to the
        // resource name, so it appears after the slash as well as in the folder part.
        layoutIds.put("layout/layout_main_0", R.layout.layout_main);
        layoutIds.put("layout/layout_media_0", R.layout.layout_media);
        layoutIds.put("layout/layout_media_bottom_sheet_0", R.layout.layout_media_bottom_sheet);
        layoutIds.put("layout/layout_more_action_bottom_sheet_0", R.layout.layout_more_action_bottom_sheet);
        layoutIds.put("layout/layout_photo_bottom_sheet_0", R.layout.layout_photo_bottom_sheet);
        layoutIds.put("layout/layout_pro_user_birthday_0", R.layout.layout_pro_user_birthday);
        layoutIds.put("layout/layout_pro_user_gender_0", R.layout.layout_pro_user_gender);
        layoutIds.put("layout/layout_pro_user_name_0", R.layout.layout_pro_user_name);
        layoutIds.put("layout/layout_referral_code_0", R.layout.layout_referral_code);
        layoutIds.put("layout/layout_register_password_0", R.layout.layout_register_password);
        layoutIds.put("layout/layout_register_phone_verify_0", R.layout.layout_register_phone_verify);
        layoutIds.put("layout/layout_register_username_0", R.layout.layout_register_username);
        layoutIds.put("layout/layout_reset_password_0", R.layout.layout_reset_password);
        layoutIds.put("layout/layout_search_result_0", R.layout.layout_search_result);
        layoutIds.put("layout/layout_sign_in_help_0", R.layout.layout_sign_in_help);
        layoutIds.put("layout/layout_sign_in_menu_0", R.layout.layout_sign_in_menu);
        layoutIds.put("layout/layout_single_question_0", R.layout.layout_single_question);
        layoutIds.put("layout/layout_sponsored_details_0", R.layout.layout_sponsored_details);
        layoutIds.put("layout/layout_spotify_playlist_add_bottom_sheet_0", R.layout.layout_spotify_playlist_add_bottom_sheet);
        layoutIds.put("layout/layout_spotify_playlist_new_bottom_sheet_0", R.layout.layout_spotify_playlist_new_bottom_sheet);
        layoutIds.put("layout/layout_spotify_web_0", R.layout.layout_spotify_web);
        layoutIds.put("layout/layout_statistics_0", R.layout.layout_statistics);
        // Again the day key comes before the night key. If a key were put twice, the later put
        // would replace the earlier value without any error, because put overwrites an existing
        // key.
        layoutIds.put("layout-night/layout_statistics_0", R.layout.layout_statistics);
        layoutIds.put("layout/layout_statistics_vote_list_0", R.layout.layout_statistics_vote_list);
        layoutIds.put("layout-night/layout_statistics_vote_list_0", R.layout.layout_statistics_vote_list);
        layoutIds.put("layout/layout_tutorial_0", R.layout.layout_tutorial);
        layoutIds.put("layout/layout_update_password_0", R.layout.layout_update_password);
        layoutIds.put("layout/layout_video_player_0", R.layout.layout_video_player);
        layoutIds.put("layout/layout_wallet_0", R.layout.layout_wallet);
        layoutIds.put("layout/layout_wallet_bank_setting_0", R.layout.layout_wallet_bank_setting);
        layoutIds.put("layout/layout_wallet_record_0", R.layout.layout_wallet_record);
        layoutIds.put("layout/layout_wallet_setting_0", R.layout.layout_wallet_setting);
        layoutIds.put("layout/layout_wallet_withdraw_0", R.layout.layout_wallet_withdraw);
        layoutIds.put("layout/list_tag_user_0", R.layout.list_tag_user);
        // Last of the 96 entries. No key repeats, so the map's size equals the number of put
        // calls.
        layoutIds.put("layout/widget_comment_text_field_0", R.layout.widget_comment_text_field);
    }
}

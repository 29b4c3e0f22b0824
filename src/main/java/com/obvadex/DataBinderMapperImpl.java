/*
 * Turns a layout resource id, plus the tag on an inflated root view, into the matching generated
 * binding object for this app's data-bound layouts. A static table maps each registered R.layout
 * id to a dense index from 1 to 88. getDataBinder reads that index and requires a non-null view
 * tag. It sends indexes 1 to 50 to getDataBinderFirstGroup and handles 51 to 88 in its own switch.
 * Within each case the exact tag string picks the binding class, including separate classes for
 * layout-night resources, and a tag that matches none throws; getLayoutId and convertBrIdToString
 * answer reverse lookups from two shared maps.
 */
package com.obvadex;

import app.binding.BindingKeys;
import app.binding.LayoutFileMap;

import app.binding2.ActionCardBinding;
import app.binding2.DisplayQuestionBindingImpl;
import app.binding2.DisplayQuestionBindingImpl2;
import app.binding2.MediaQuestionBinding;
import app.binding2.VoiceInputBindingImpl;
import app.binding2.DiscussionBindingImpl2;
import app.binding2.ButtonBindingImpl;
import app.binding2.ProfileItemBindingImpl;
import app.binding2.CouponItemBinding;
import app.binding2.CardSmallBinding;
import app.binding2.AvatarBindingImpl;
import app.binding2.LiveTextInputBinding;
import app.binding2.EditProfileBinding2;
import app.binding2.TextFieldBindingImpl;
import app.binding2.ConstraintTextsBindingImpl;
import app.binding2.LinearContainerBindingImpl;
import app.binding2.CellOpenEndQuestion2BindingImpl;
import app.binding2.ExploreQuestionBindingImpl;
import app.binding2.QuestionDetailBinding;
import app.binding2.DiscussionBinding;
import app.binding2.DiscussionBindingImpl;
import app.binding2.ItemTransactionBinding;
import app.binding2.ItemInfoBinding;
import app.binding2.CampaignFormBindingImpl;
import app.binding2.DisplayQuestionBinding2;
import app.binding2.ChoiceItemBinding;
import app.binding2.ItemSummaryBindingImpl;
import app.binding2.QuestionCardBindingImpl;
import app.binding2.QuestionCardBinding;
import app.binding2.PollOptionBinding;
import app.binding2.CardContentBindingImpl;
import app.binding2.PlaceholderBindingImpl;
import app.binding2.EmojiTextBindingImpl;
import app.binding2.DetailCardBindingImpl;
import app.binding2.QuestionItemBinding2;
import app.binding2.CardItemBinding2;
import app.binding2.ImageResourceBindingImpl;
import app.binding2.PasswordFieldBindingImpl;
import app.binding2.CheckableItemBinding;
import app.binding2.ItemCardBindingImpl;
import app.binding2.HeaderBinding;
import app.binding2.BankInfoItemBinding;
import app.binding2.ListItemTextBindingImpl;
import app.binding2.ItemSelectableBindingImpl;
import app.binding2.ChooseAvatarBinding;
import app.binding2.EditProfileBinding4;
import app.binding2.ChooseAvatarBinding2;
import app.binding2.QuestionItemBinding;
import app.binding2.PlainBindingImpl;
import app.binding2.CampaignDetailsBinding2;
import app.binding2.CampaignDetailsBinding3;
import app.binding2.CampaignQuestionBinding;
import app.binding2.CommentItemBindingImpl;
import app.binding2.TextInverseListener2;
import app.binding2.CommentBindingImpl;
import app.binding2.CommentTextListener;
import app.binding2.ToolbarWebBinding;
import app.binding2.CardItemBinding;
import app.binding2.DisplayQuestionBindingImpl3;
import app.binding2.DisplayQuestionBinding6;
import app.binding2.FollowDetailsBinding;
import app.binding2.ForgotUserNameBinding2;
import app.binding2.ToolbarTitleBinding2;
import app.binding2.InviteFriendBindingImpl;
import app.binding2.HomeNavBindingImpl;
import app.binding2.ComposeItemBinding;
import app.binding2.ThreeTextBindingImpl;
import app.binding2.MoreActionDialogBindingImpl;
import app.binding2.AddPhotoBottomSheetBindingImpl;
import app.binding2.ProUserBirthdayBinding2;
import app.binding2.ProUserGenderBinding;
import app.binding2.ProUserNameBinding2;
import app.binding2.ReferralCodeBindingImpl;
import app.binding2.RegisterPasswordBindingImpl;
import app.binding2.RegisterPhoneVerifyFragmentBinding;
import app.binding2.RegisterUsernameBinding;
import app.binding2.ResetPasswordBindingImpl;
import app.binding2.SimpleLayoutBindingImpl;
import app.binding2.SignInHelpBinding2;
import app.binding2.SignInMenuBinding2;
import app.binding2.ToolbarBindingImpl;
import app.binding2.SponsoredDetailsBindingImpl;
import app.binding2.CardListBindingImpl;
import app.binding2.SearchBindingImpl;
import app.binding2.ToolbarWebViewBinding;
import app.binding2.StatisticsTabsBinding;
import app.binding2.StatisticsTabBinding;
import app.binding2.RecyclerListBindingImpl;
import app.binding2.RecyclerListAltBindingImpl;
import app.binding2.TabLayoutBinding;
import app.binding2.UpdatePasswordBinding2;
import app.binding2.VideoPlayerBindingImpl;
import app.binding2.WalletBankSetupBinding2;
import app.binding2.MainWalletBinding2;
import app.binding2.WalletRecordsBindingImpl;
import app.binding2.RecyclerToolbarBinding;
import app.binding2.WalletWithdrawBinding2;
import app.binding2.TagUserItemBindingImpl;
import app.binding2.ProfileInputBinding;
import app.binding2.ProfileFormBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.BindingAccess;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.ui.common.currency.CurrencyEditText;
import com.obvadex.ui.common.pinterestview.PinterestView;
import com.obvadex.ui.main.explore.OptionMenuLayout;
import com.obvadex.ui.main.explore.campaign.view.VoiceInputQuestionView;
import com.obvadex.util.ui.CustomSwipeRefreshLayout;
import com.obvadex.util.ui.widget.TagView;
import com.obvadex.util.ui.widget.TagableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no instance fields. Every lookup goes through static tables that are filled once in the
 * static initializer, so separate instances of this mapper give identical answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Builds a fresh one-element list on each call, holding a new base adapters mapper from the data
   * binding library, and reports it as this mapper's only dependency.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added on the next line, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Indexes start at 1, not 0, because SparseIntArray.get returns 0 for a key it lacks, and
   * getDataBinder treats 0 as an unregistered layout. The constants run without gaps up to 88, and
   * each value decides which dispatch group builds that layout.
   */
  private static final int LAYOUT_ADGENERAL = 1;

  private static final int LAYOUT_CELLCAMPAIGNOPENENDQUESTION = 2;

  private static final int LAYOUT_CELLCAMPAIGNQUESTION = 3;

  private static final int LAYOUT_CELLCAMPAIGNSLIDERQUESTION = 4;

  private static final int LAYOUT_CELLCAMPAIGNVOICEINPUTQUESTION = 5;

  private static final int LAYOUT_CELLCOMMENT = 6;

  private static final int LAYOUT_CELLCOMMENTLOADMORE = 7;

  private static final int LAYOUT_CELLCOMMONERROR = 8;

  private static final int LAYOUT_CELLCOUPON = 9;

  private static final int LAYOUT_CELLCOUPONPLACEHOLDER = 10;

  private static final int LAYOUT_CELLDIALOGCHOOSEVOTEEAVATAR = 11;

  private static final int LAYOUT_CELLEDITPROFILEBIOFIELD = 12;

  private static final int LAYOUT_CELLEDITPROFILEFIELD = 13;

  private static final int LAYOUT_CELLEDITPROFILEHEADER = 14;

  private static final int LAYOUT_CELLERROR = 15;

  private static final int LAYOUT_CELLFOOTERPROGRESS = 16;

  private static final int LAYOUT_CELLOPENENDQUESTION = 17;

  private static final int LAYOUT_CELLOPENENDQUESTION2 = 18;

  private static final int LAYOUT_CELLOPENENDQUESTIONCOMMENT = 19;

  private static final int LAYOUT_CELLOPTION = 20;

  private static final int LAYOUT_CELLOPTIONFULLSCREEN = 21;

  private static final int LAYOUT_CELLPROUSERFIELD = 22;

  private static final int LAYOUT_CELLQUESTION = 23;

  private static final int LAYOUT_CELLQUESTION2 = 24;

  private static final int LAYOUT_CELLQUESTIONAD = 25;

  private static final int LAYOUT_CELLQUESTIONFACT = 26;

  private static final int LAYOUT_CELLSPOTIFYPLAYLIST = 27;

  private static final int LAYOUT_CELLTAG = 28;

  private static final int LAYOUT_CELLTEXTONLYOPTION = 29;

  private static final int LAYOUT_CELLTRENDINGFUNFACT = 30;

  private static final int LAYOUT_CELLTRENDINGQUESTION = 31;

  private static final int LAYOUT_CELLTRENDINGQUESTIONPLACEHOLDER = 32;

  private static final int LAYOUT_CELLTUTORIAL = 33;

  private static final int LAYOUT_CELLUSER = 34;

  private static final int LAYOUT_CELLWALLETRECORD = 35;

  private static final int LAYOUT_CELLWALLETRECORDPLACEHOLDER = 36;

  private static final int LAYOUT_CELLWALLETSETTINGBANK = 37;

  private static final int LAYOUT_CELLWALLETSETTINGHEADER = 38;

  private static final int LAYOUT_CELLWALLETSETTINGOTHERS = 39;

  private static final int LAYOUT_DIALOGCHOOSEVOTEEAVATAR = 40;

  private static final int LAYOUT_DIALOGEDITPROFILE = 41;

  private static final int LAYOUT_DIALOGOPTIONMENU = 42;

  private static final int LAYOUT_DIALOGQUESTIONTITLEDETAILS = 43;

  private static final int LAYOUT_LAYOUTBLOCKLISTDETAILS = 44;

  private static final int LAYOUT_LAYOUTCAMPAIGNDETAILS = 45;

  private static final int LAYOUT_LAYOUTCAMPAIGNQUESTION = 46;

  private static final int LAYOUT_LAYOUTCOMMENT = 47;

  private static final int LAYOUT_LAYOUTCOMMONWEB = 48;

  private static final int LAYOUT_LAYOUTDIALOGSPOTIFYLOGIN = 49;

  /**
   * Last index of the first group: (50 - 1) / 50 is 0, so this layout's case lives in
   * getDataBinderFirstGroup.
   */
  private static final int LAYOUT_LAYOUTDISPLAYQUESTIONS = 50;

  /**
   * First index of the second group: (51 - 1) / 50 is 1, so its case is in the inline switch of
   * getDataBinder. Moving a constant across the 50 boundary means moving its case to the other
   * switch, or the layout falls through to a null result.
   */
  private static final int LAYOUT_LAYOUTDISPLAYQUESTIONS2 = 51;

  private static final int LAYOUT_LAYOUTFOLLOWDETAILS = 52;

  private static final int LAYOUT_LAYOUTFORGOTUSERNAME = 53;

  private static final int LAYOUT_LAYOUTHASHTAGQUESTIONS = 54;

  private static final int LAYOUT_LAYOUTINVITEFRIEND = 55;

  private static final int LAYOUT_LAYOUTMAIN = 56;

  private static final int LAYOUT_LAYOUTMEDIA = 57;

  private static final int LAYOUT_LAYOUTMEDIABOTTOMSHEET = 58;

  private static final int LAYOUT_LAYOUTMOREACTIONBOTTOMSHEET = 59;

  private static final int LAYOUT_LAYOUTPHOTOBOTTOMSHEET = 60;

  private static final int LAYOUT_LAYOUTPROUSERBIRTHDAY = 61;

  private static final int LAYOUT_LAYOUTPROUSERGENDER = 62;

  private static final int LAYOUT_LAYOUTPROUSERNAME = 63;

  private static final int LAYOUT_LAYOUTREFERRALCODE = 64;

  private static final int LAYOUT_LAYOUTREGISTERPASSWORD = 65;

  private static final int LAYOUT_LAYOUTREGISTERPHONEVERIFY = 66;

  private static final int LAYOUT_LAYOUTREGISTERUSERNAME = 67;

  private static final int LAYOUT_LAYOUTRESETPASSWORD = 68;

  private static final int LAYOUT_LAYOUTSEARCHRESULT = 69;

  private static final int LAYOUT_LAYOUTSIGNINHELP = 70;

  private static final int LAYOUT_LAYOUTSIGNINMENU = 71;

  private static final int LAYOUT_LAYOUTSINGLEQUESTION = 72;

  private static final int LAYOUT_LAYOUTSPONSOREDDETAILS = 73;

  private static final int LAYOUT_LAYOUTSPOTIFYPLAYLISTADDBOTTOMSHEET = 74;

  private static final int LAYOUT_LAYOUTSPOTIFYPLAYLISTNEWBOTTOMSHEET = 75;

  private static final int LAYOUT_LAYOUTSPOTIFYWEB = 76;

  private static final int LAYOUT_LAYOUTSTATISTICS = 77;

  private static final int LAYOUT_LAYOUTSTATISTICSVOTELIST = 78;

  private static final int LAYOUT_LAYOUTTUTORIAL = 79;

  private static final int LAYOUT_LAYOUTUPDATEPASSWORD = 80;

  private static final int LAYOUT_LAYOUTVIDEOPLAYER = 81;

  private static final int LAYOUT_LAYOUTWALLET = 82;

  private static final int LAYOUT_LAYOUTWALLETBANKSETTING = 83;

  private static final int LAYOUT_LAYOUTWALLETRECORD = 84;

  private static final int LAYOUT_LAYOUTWALLETSETTING = 85;

  private static final int LAYOUT_LAYOUTWALLETWITHDRAW = 86;

  private static final int LAYOUT_LISTTAGUSER = 87;

  /**
   * Highest index, equal to the capacity given to INTERNAL_LAYOUT_ID_LOOKUP. (88 - 1) / 50 is 1,
   * so it is in group 1. A new index from 89 to 100 would still land in group 1. An index of 101
   * or more gives group 2, which no branch of getDataBinder handles, so that layout would get
   * null.
   */
  private static final int LAYOUT_WIDGETCOMMENTTEXTFIELD = 88;

  /**
   * Maps R.layout ids, which are arbitrary resource integers, to the dense indexes above so the
   * switches can use small constants. Capacity 88 matches the 88 entries put in the static block.
   * Looking up an id that was never put here yields 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(88);

  static {
    // Each put pairs one resource id with its index; the switches depend on that pairing, not on
    // the order of these lines. Putting the same resource id twice would keep only the last index,
    // because SparseIntArray.put replaces an existing key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.ad_general, LAYOUT_ADGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_campaign_openend_question, LAYOUT_CELLCAMPAIGNOPENENDQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_campaign_question, LAYOUT_CELLCAMPAIGNQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_campaign_slider_question, LAYOUT_CELLCAMPAIGNSLIDERQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_campaign_voice_input_question, LAYOUT_CELLCAMPAIGNVOICEINPUTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_comment, LAYOUT_CELLCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_comment_load_more, LAYOUT_CELLCOMMENTLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_common_error, LAYOUT_CELLCOMMONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_coupon, LAYOUT_CELLCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_coupon_placeholder, LAYOUT_CELLCOUPONPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_dialog_choose_obvadex_avatar, LAYOUT_CELLDIALOGCHOOSEVOTEEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_edit_profile_bio_field, LAYOUT_CELLEDITPROFILEBIOFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_edit_profile_field, LAYOUT_CELLEDITPROFILEFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_edit_profile_header, LAYOUT_CELLEDITPROFILEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_error, LAYOUT_CELLERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_footer_progress, LAYOUT_CELLFOOTERPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_open_end_question, LAYOUT_CELLOPENENDQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_open_end_question2, LAYOUT_CELLOPENENDQUESTION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_open_end_question_comment, LAYOUT_CELLOPENENDQUESTIONCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_option, LAYOUT_CELLOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_option_full_screen, LAYOUT_CELLOPTIONFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_pro_user_field, LAYOUT_CELLPROUSERFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_question, LAYOUT_CELLQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_question2, LAYOUT_CELLQUESTION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_question_ad, LAYOUT_CELLQUESTIONAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_question_fact, LAYOUT_CELLQUESTIONFACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_spotify_playlist, LAYOUT_CELLSPOTIFYPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_tag, LAYOUT_CELLTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_text_only_option, LAYOUT_CELLTEXTONLYOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_trending_fun_fact, LAYOUT_CELLTRENDINGFUNFACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_trending_question, LAYOUT_CELLTRENDINGQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_trending_question_placeholder, LAYOUT_CELLTRENDINGQUESTIONPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_tutorial, LAYOUT_CELLTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_user, LAYOUT_CELLUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_wallet_record, LAYOUT_CELLWALLETRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_wallet_record_placeholder, LAYOUT_CELLWALLETRECORDPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_wallet_setting_bank, LAYOUT_CELLWALLETSETTINGBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_wallet_setting_header, LAYOUT_CELLWALLETSETTINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.cell_wallet_setting_others, LAYOUT_CELLWALLETSETTINGOTHERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.dialog_choose_obvadex_avatar, LAYOUT_DIALOGCHOOSEVOTEEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.dialog_edit_profile, LAYOUT_DIALOGEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.dialog_option_menu, LAYOUT_DIALOGOPTIONMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.dialog_question_title_details, LAYOUT_DIALOGQUESTIONTITLEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_blocklist_details, LAYOUT_LAYOUTBLOCKLISTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_campaign_details, LAYOUT_LAYOUTCAMPAIGNDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_campaign_question, LAYOUT_LAYOUTCAMPAIGNQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_comment, LAYOUT_LAYOUTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_common_web, LAYOUT_LAYOUTCOMMONWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_dialog_spotify_login, LAYOUT_LAYOUTDIALOGSPOTIFYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_display_questions, LAYOUT_LAYOUTDISPLAYQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_display_questions2, LAYOUT_LAYOUTDISPLAYQUESTIONS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_follow_details, LAYOUT_LAYOUTFOLLOWDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_forgot_user_name, LAYOUT_LAYOUTFORGOTUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_hashtag_questions, LAYOUT_LAYOUTHASHTAGQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_invite_friend, LAYOUT_LAYOUTINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_main, LAYOUT_LAYOUTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_media, LAYOUT_LAYOUTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_media_bottom_sheet, LAYOUT_LAYOUTMEDIABOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_more_action_bottom_sheet, LAYOUT_LAYOUTMOREACTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_photo_bottom_sheet, LAYOUT_LAYOUTPHOTOBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_pro_user_birthday, LAYOUT_LAYOUTPROUSERBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_pro_user_gender, LAYOUT_LAYOUTPROUSERGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_pro_user_name, LAYOUT_LAYOUTPROUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_referral_code, LAYOUT_LAYOUTREFERRALCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_register_password, LAYOUT_LAYOUTREGISTERPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_register_phone_verify, LAYOUT_LAYOUTREGISTERPHONEVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_register_username, LAYOUT_LAYOUTREGISTERUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_reset_password, LAYOUT_LAYOUTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_search_result, LAYOUT_LAYOUTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_sign_in_help, LAYOUT_LAYOUTSIGNINHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_sign_in_menu, LAYOUT_LAYOUTSIGNINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_single_question, LAYOUT_LAYOUTSINGLEQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_sponsored_details, LAYOUT_LAYOUTSPONSOREDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_spotify_playlist_add_bottom_sheet, LAYOUT_LAYOUTSPOTIFYPLAYLISTADDBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_spotify_playlist_new_bottom_sheet, LAYOUT_LAYOUTSPOTIFYPLAYLISTNEWBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_spotify_web, LAYOUT_LAYOUTSPOTIFYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_statistics, LAYOUT_LAYOUTSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_statistics_vote_list, LAYOUT_LAYOUTSTATISTICSVOTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_tutorial, LAYOUT_LAYOUTTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_update_password, LAYOUT_LAYOUTUPDATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_video_player, LAYOUT_LAYOUTVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_wallet, LAYOUT_LAYOUTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_wallet_bank_setting, LAYOUT_LAYOUTWALLETBANKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_wallet_record, LAYOUT_LAYOUTWALLETRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_wallet_setting, LAYOUT_LAYOUTWALLETSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.layout_wallet_withdraw, LAYOUT_LAYOUTWALLETWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.list_tag_user, LAYOUT_LISTTAGUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obvadex.R.layout.widget_comment_text_field, LAYOUT_WIDGETCOMMENTTEXTFIELD);
  }

  // Handles the localized layout ids 1 to 50.
  public static ViewDataBinding getDataBinderFirstGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // An index with no case here leaves the switch and returns null. A known index whose tag
    // matches none of its literals throws IllegalArgumentException naming the received tag. The
    // method is public, so a direct caller passing a null tag also gets that exception, with null
    // in the message, since each test calls equals on the literal.
    switch(localizedLayoutId) {
      case  LAYOUT_ADGENERAL: {
        // The literal is on the left of equals, so tag may be any object; a tag that is not an
        // equal String just fails the test and reaches the throw below.
        if ("layout/ad_general_0".equals(tag)) {
          // Binding types built as (view, component) get no mapped views, flag reset or tag clears
          // from this method; whatever setup they need happens inside their own constructors.
          return new ActionCardBinding(view, component);
        }
        // Reached for any non-matching tag, for example a tag naming a different layout than the
        // resource id resolved to; the message carries the tag so the mismatch can be read from
        // the log.
        throw new IllegalArgumentException("The tag for ad_general is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLCAMPAIGNOPENENDQUESTION: {
        if ("layout/cell_campaign_openend_question_0".equals(tag)) {
          // Requests 14 slots. The constructor below reads slot 0 and indexes up to 13, so the
          // count must stay above the highest index read. Null is passed where the include-bearing
          // layouts further down pass an INCLUDES table.
          Object[] bindings = BindingAccess.mapBindings(component, view, 14, null, DisplayQuestionBindingImpl.sViewsWithIds);
          // Each slot is cast to the view class the constructor expects, so a view class changed
          // in the XML surfaces as a ClassCastException here. Slots go in constructor order, not
          // index order: slot 9 is the first argument, slot 0 the eleventh.
          DisplayQuestionBindingImpl binding = new DisplayQuestionBindingImpl(component, view,
              (LinearLayout) bindings[9], (CurrencyEditText) bindings[12], (EmojiTextView) bindings[1],
              (TextInputEditText) bindings[8], (TextView) bindings[11], (ImageView) bindings[2],
              (ConstraintLayout) bindings[3], (AspectRatioFrameLayout) bindings[5], (ConstraintLayout) bindings[4],
              (StyledPlayerView) bindings[6], (NestedScrollView) bindings[0], (TextView) bindings[13],
              (TextInputLayout) bindings[7]);
          // -1L sets all 64 bits of the flag word in two's complement. Every builder in this class
          // that uses mapBindings does this on its own flag field, whose name differs by class
          // (mDirtyFlags, dirtyFlags, pendingFlags).
          binding.mDirtyFlags = -1L;
          // Only these three views have their tags cleared; the other mapped views keep whatever
          // tag they carry. The clears run after mapBindings has finished with the view tree.
          binding.subjectView.setTag(null);
          binding.imageView.setTag(null);
          binding.scrollView.setTag(null);
          // Sets the root tag after the child tags are cleared and just before invalidateAll.
          // Every mapBindings builder in this class follows this same order.
          BindingAccess.setRootTag(binding, view);
          // Comes last, once the fields, flags and tags are in place, so the first evaluation runs
          // against a fully set-up binding.
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_campaign_openend_question is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLCAMPAIGNQUESTION: {
        if ("layout/cell_campaign_question_0".equals(tag)) {
          // Same constructor-only pattern as ad_general: only the tag test happens here.
          return new DisplayQuestionBindingImpl2(view, component);
        }
        throw new IllegalArgumentException("The tag for cell_campaign_question is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLCAMPAIGNSLIDERQUESTION: {
        if ("layout/cell_campaign_slider_question_0".equals(tag)) {
          // Requests 12 slots. The Slider comes from slot 11, the highest index read, so 12 is the
          // smallest count that covers it.
          Object[] bindings = BindingAccess.mapBindings(component, view, 12, null, MediaQuestionBinding.viewIdMap);
          // Slot 0 is passed as the NestedScrollView, seventh in the argument list. Slot 9 is not
          // passed to the constructor.
          MediaQuestionBinding binding = new MediaQuestionBinding(component, view,
              (EmojiTextView) bindings[2], (ImageView) bindings[1], (ConstraintLayout) bindings[5],
              (AspectRatioFrameLayout) bindings[7], (ConstraintLayout) bindings[6], (StyledPlayerView) bindings[8],
              (NestedScrollView) bindings[0], (Slider) bindings[11], (EmojiTextView) bindings[4],
              (EmojiTextView) bindings[3], (EmojiTextView) bindings[10]);
          // This class names its flag field dirtyFlags rather than mDirtyFlags; the value and its
          // purpose match the other builders.
          binding.dirtyFlags = -1L;
          // Five views are cleared here, more than the three in the previous mapped case; the set
          // of cleared views differs per layout.
          binding.subtitleView.setTag(null);
          binding.imageView.setTag(null);
          binding.scrollContainer.setTag(null);
          binding.firstTextView.setTag(null);
          binding.secondTextView.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_campaign_slider_question is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLCAMPAIGNVOICEINPUTQUESTION: {
        if ("layout/cell_campaign_voice_input_question_0".equals(tag)) {
          // A one-slot mapping with neither an include table nor an id table. Slot 0 is read
          // straight from the returned array and cast to VoiceInputQuestionView, the only view
          // this binding receives.
          VoiceInputQuestionView voiceInputView = (VoiceInputQuestionView) BindingAccess.mapBindings(component, view, 1, null, null)[0];
          // The same view is then reached through binding.voiceInput for the tag clear, so the
          // cast above must match the constructor's parameter type.
          VoiceInputBindingImpl binding = new VoiceInputBindingImpl(component, view, voiceInputView);
          binding.mDirtyFlags = -1L;
          binding.voiceInput.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_campaign_voice_input_question is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLCOMMENT: {
        if ("layout/cell_comment_0".equals(tag)) {
          // Constructor-only binding for the comment cell; a mismatched tag falls through to the
          // throw below.
          return new DiscussionBindingImpl2(view, component);
        }
        throw new IllegalArgumentException("The tag for cell_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLCOMMENTLOADMORE: {
        if ("layout/cell_comment_load_more_0".equals(tag)) {
          // Two slots: slot 1 is the Button handed to the constructor, and slot 0 is only cast to
          // LinearLayout so its tag can be cleared.
          Object[] bindings = BindingAccess.mapBindings(component, view, 2, null, ButtonBindingImpl.sViewsWithIds);
          ButtonBindingImpl binding = new ButtonBindingImpl(component, view, (Button) bindings[1]);
          // The outer LinearLayout is not a field of this binding, so its tag is cleared through
          // the mapped array instead of a binding field.
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_comment_load_more is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLCOMMONERROR: {
        if ("layout/cell_common_error_0".equals(tag)) {
          // Three slots, all passed to the constructor: the ConstraintLayout from slot 0, then
          // slots 2 and 1.
          Object[] bindings = BindingAccess.mapBindings(component, view, 3, null, ProfileItemBindingImpl.sViewsWithIds);
          ProfileItemBindingImpl binding = new ProfileItemBindingImpl(component, view,
              (ConstraintLayout) bindings[0], (TextView) bindings[2], (ImageView) bindings[1]);
          binding.mDirtyFlags = -1L;
          // binding.layout holds the ConstraintLayout from slot 0, so this is the only tag cleared
          // for this layout.
          binding.layout.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_common_error is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLCOUPON: {
        if ("layout/cell_coupon_0".equals(tag)) {
          // Six slots. The constructor reads slots 0 to 4, including a plain View from slot 4, and
          // all five are cleared below.
          Object[] bindings = BindingAccess.mapBindings(component, view, 6, null, CouponItemBinding.viewIdMap);
          CouponItemBinding binding = new CouponItemBinding(component, view,
              (MaterialCardView) bindings[0], (ConstraintLayout) bindings[1], (ImageView) bindings[3],
              (View) bindings[4], (ImageView) bindings[2]);
          binding.dirtyFlags = -1L;
          // Each field cleared here maps to one constructor argument: cardView from slot 0, layout
          // from slot 1, couponImage from slot 3, dimOverlay from slot 4, iconImage from slot 2.
          binding.cardView.setTag(null);
          binding.layout.setTag(null);
          binding.couponImage.setTag(null);
          binding.dimOverlay.setTag(null);
          binding.iconImage.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLCOUPONPLACEHOLDER: {
        if ("layout/cell_coupon_placeholder_0".equals(tag)) {
          // Five slots, but only slot 0, the card, and slot 3, a plain View, go to the
          // constructor; only the card's tag is cleared.
          Object[] bindings = BindingAccess.mapBindings(component, view, 5, null, CardSmallBinding.VIEW_IDS);
          CardSmallBinding binding = new CardSmallBinding(component, view,
              (MaterialCardView) bindings[0], (View) bindings[3]);
          binding.dirtyFlags = -1L;
          binding.cardView.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_coupon_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLDIALOGCHOOSEVOTEEAVATAR: {
        if ("layout/cell_dialog_choose_obvadex_avatar_0".equals(tag)) {
          // Both trailing arguments are null, so no id table is supplied for this layout. Slot 1
          // still holds the ImageView passed to the constructor.
          Object[] bindings = BindingAccess.mapBindings(component, view, 2, null, null);
          AvatarBindingImpl binding = new AvatarBindingImpl(component, view,
              (ImageView) bindings[1]);
          // The avatar image is cleared through its binding field, and slot 0 through a
          // ConstraintLayout cast on the next line, because the outer layout is not held by the
          // binding.
          binding.dirtyFlags = -1L;
          binding.avatarImage.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_dialog_choose_obvadex_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLEDITPROFILEBIOFIELD: {
        if ("layout/cell_edit_profile_bio_field_0".equals(tag)) {
          // Constructor-only binding; unlike most mapped cases, nothing here resets flags or calls
          // setRootTag.
          return new LiveTextInputBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for cell_edit_profile_bio_field is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLEDITPROFILEFIELD: {
        if ("layout/cell_edit_profile_field_0".equals(tag)) {
          // Same constructor-only pattern as the bio field case above.
          return new EditProfileBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for cell_edit_profile_field is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLEDITPROFILEHEADER: {
        if ("layout/cell_edit_profile_header_0".equals(tag)) {
          // Three slots: slot 2 is taken as a plain View and slot 1 as the TextView stored in
          // label. Slot 0 is cleared through a ConstraintLayout cast.
          Object[] bindings = BindingAccess.mapBindings(component, view, 3, null, TextFieldBindingImpl.sViewsWithIds);
          TextFieldBindingImpl binding = new TextFieldBindingImpl(component, view,
              (View) bindings[2], (TextView) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.label.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_edit_profile_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLERROR: {
        if ("layout/cell_error_0".equals(tag)) {
          // Four slots. The constructor reads the ConstraintLayout from slot 0 and TextViews from
          // slots 3 and 2; only the root layout's tag is cleared.
          Object[] bindings = BindingAccess.mapBindings(component, view, 4, null, ConstraintTextsBindingImpl.viewIndexes);
          ConstraintTextsBindingImpl binding = new ConstraintTextsBindingImpl(component, view,
              (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2]);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_error is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLFOOTERPROGRESS: {
        if ("layout/cell_footer_progress_0".equals(tag)) {
          // Two slots, with only slot 0, the LinearLayout held as container, passed on.
          Object[] bindings = BindingAccess.mapBindings(component, view, 2, null, LinearContainerBindingImpl.viewIndexes);
          LinearContainerBindingImpl binding = new LinearContainerBindingImpl(component, view,
              (LinearLayout) bindings[0]);
          binding.dirtyFlags = -1L;
          binding.container.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_footer_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLOPENENDQUESTION: {
        // Two XML variants share one index. The layout-night tag is the standard Android
        // night-mode resource folder, and each variant has its own binding class. The order of the
        // tests varies between cases and does not change the result, since one tag can equal at
        // most one literal.
        if ("layout-night/cell_open_end_question_0".equals(tag)) {
          // Both variants use 17 slots and pass includes. With includes, slots 7, 8 and 9 hold the
          // bindings of the three included comment layouts rather than plain views, which is why
          // they are cast to DiscussionBinding.
          Object[] bindings = BindingAccess.mapBindings(component, view, 17,
              QuestionDetailBinding.INCLUDES, QuestionDetailBinding.VIEW_IDS);
          // Slot 0 is not passed to the constructor; it is cleared through a MaterialCardView cast
          // after the named fields.
          QuestionDetailBinding binding = new QuestionDetailBinding(component, view,
              (DiscussionBinding) bindings[7], (DiscussionBinding) bindings[8],
              (DiscussionBinding) bindings[9], (View) bindings[14], (Button) bindings[6],
              (Group) bindings[5], (ConstraintLayout) bindings[1], (TextView) bindings[4],
              (TagableTextView) bindings[13], (ImageView) bindings[2], (TextView) bindings[3], (View) bindings[10]);
          // Flags are reset before the included bindings are registered on the following lines.
          binding.mDirtyFlags = -1L;
          // Registers the three included comment bindings with this binding, in the same order as
          // the constructor's first three arguments.
          BindingAccess.setContainedBinding(binding, binding.firstCommentCell);
          BindingAccess.setContainedBinding(binding, binding.secondCommentCell);
          BindingAccess.setContainedBinding(binding, binding.thirdCommentCell);
          // Clears the plain views taken from slots 6, 5, 1, 4 and 2, then slot 0 and slot 3 on
          // the following lines. The included bindings from slots 7 to 9 are not cleared here.
          binding.answerButton.setTag(null);
          binding.answerGroup.setTag(null);
          binding.questionLayout.setTag(null);
          binding.dateText.setTag(null);
          binding.avatarImage.setTag(null);
          ((MaterialCardView) bindings[0]).setTag(null);
          binding.nameText.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        // Default variant of the same layout. Its builder casts the same indexes in the same order
        // as the night branch above, so a slot change in one XML needs a matching change in its
        // own builder.
        if ("layout/cell_open_end_question_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 17,
              ExploreQuestionBindingImpl.INCLUDES, ExploreQuestionBindingImpl.viewIdMap);
          // Uses ExploreQuestionBindingImpl's own INCLUDES and id table, which is why the two
          // branches cannot share one mapBindings call.
          ExploreQuestionBindingImpl binding = new ExploreQuestionBindingImpl(component, view,
              (DiscussionBinding) bindings[7], (DiscussionBinding) bindings[8],
              (DiscussionBinding) bindings[9], (View) bindings[14], (Button) bindings[6],
              (Group) bindings[5], (ConstraintLayout) bindings[1], (TextView) bindings[4],
              (TagableTextView) bindings[13], (ImageView) bindings[2], (TextView) bindings[3], (View) bindings[10]);
          // This class's flag field is named pendingFlags; it gets the same all-bits value as the
          // night branch.
          binding.pendingFlags = -1L;
          BindingAccess.setContainedBinding(binding, binding.firstCommentCell);
          BindingAccess.setContainedBinding(binding, binding.secondCommentCell);
          BindingAccess.setContainedBinding(binding, binding.thirdCommentCell);
          binding.answerButton.setTag(null);
          binding.answerGroup.setTag(null);
          binding.questionLayout.setTag(null);
          binding.dateText.setTag(null);
          binding.avatarImage.setTag(null);
          ((MaterialCardView) bindings[0]).setTag(null);
          binding.nameText.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        // Shared failure for both variants: the tag matched neither the night nor the default
        // literal.
        throw new IllegalArgumentException("The tag for cell_open_end_question is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLOPENENDQUESTION2: {
        if ("layout/cell_open_end_question2_0".equals(tag)) {
          // Constructor-only binding; the second open-end question layout has a single default
          // variant.
          return new CellOpenEndQuestion2BindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for cell_open_end_question2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLOPENENDQUESTIONCOMMENT: {
        if ("layout/cell_open_end_question_comment_0".equals(tag)) {
          // Four slots with no id table; slots 1 to 3 go to the constructor, and slot 0 is cleared
          // through a ConstraintLayout cast.
          Object[] bindings = BindingAccess.mapBindings(component, view, 4, null, null);
          DiscussionBindingImpl binding = new DiscussionBindingImpl(component, view,
              (ImageView) bindings[1], (TagableTextView) bindings[3], (TextView) bindings[2]);
          binding.mDirtyFlags = -1L;
          binding.emojiView.setTag(null);
          binding.messageView.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.nameView.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_open_end_question_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLOPTION: {
        if ("layout/cell_option_0".equals(tag)) {
          // Constructor-only binding for the option cell.
          return new ItemTransactionBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for cell_option is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLOPTIONFULLSCREEN: {
        if ("layout/cell_option_full_screen_0".equals(tag)) {
          // Eight slots, all from 0 to 7 passed to the constructor, in the order 0, 4, 1, 3, 6, 5,
          // 7, 2.
          Object[] bindings = BindingAccess.mapBindings(component, view, 8, null, ItemInfoBinding.sViewsWithIds);
          ItemInfoBinding binding = new ItemInfoBinding(component, view,
              (ConstraintLayout) bindings[0], (ImageView) bindings[4], (ImageView) bindings[1],
              (EmojiTextView) bindings[3], (TextView) bindings[6], (LinearLayout) bindings[5],
              (TextView) bindings[7], (TextView) bindings[2]);
          // Only five of the eight views are cleared below; the views from slots 6's neighbour
          // LinearLayout (5), slot 7 and slot 2 keep their tags.
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.avatarView.setTag(null);
          binding.thumbnailView.setTag(null);
          binding.descriptionText.setTag(null);
          binding.timeText.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_option_full_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLPROUSERFIELD: {
        if ("layout/cell_pro_user_field_0".equals(tag)) {
          // Three slots: the TextInputEditText from slot 2 and the TextInputLayout from slot 1.
          // Only the outer ConstraintLayout's tag is cleared.
          Object[] bindings = BindingAccess.mapBindings(component, view, 3, null, CampaignFormBindingImpl.sViewsWithIds);
          CampaignFormBindingImpl binding = new CampaignFormBindingImpl(component, view,
              (TextInputEditText) bindings[2], (TextInputLayout) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_pro_user_field is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLQUESTION: {
        // Both variants of the question cell are constructor-only, so this case never calls
        // mapBindings itself.
        if ("layout/cell_question_0".equals(tag)) {
          return new QuestionCardBindingImpl(view, component);
        }
        // Night variant, checked after the default one; the two branches differ only in the class
        // built.
        if ("layout-night/cell_question_0".equals(tag)) {
          return new QuestionCardBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for cell_question is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLQUESTION2: {
        if ("layout/cell_question2_0".equals(tag)) {
          return new DisplayQuestionBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for cell_question2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLQUESTIONAD: {
        if ("layout-night/cell_question_ad_0".equals(tag)) {
          // Eleven slots, of which the constructor reads 0 to 5, 7 and 10, with slot 10 cast to
          // ProgressBar; the other slots are not passed on.
          Object[] bindings = BindingAccess.mapBindings(component, view, 11, null, ItemSummaryBindingImpl.sViewIds);
          ItemSummaryBindingImpl binding = new ItemSummaryBindingImpl(component, view,
              (MaterialButton) bindings[5], (MaterialCardView) bindings[0], (EmojiTextView) bindings[3],
              (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[2],
              (ProgressBar) bindings[10], (View) bindings[7]);
          binding.mDirtyFlags = -1L;
          binding.actionButton.setTag(null);
          binding.cardView.setTag(null);
          binding.contentText.setTag(null);
          binding.leftIcon.setTag(null);
          binding.rightIcon.setTag(null);
          binding.titleText.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        if ("layout/cell_question_ad_0".equals(tag)) {
          // Same slot-to-argument order as the night branch above; the two differ only in binding
          // class and id table.
          Object[] bindings = BindingAccess.mapBindings(component, view, 11, null, ChoiceItemBinding.sViewsWithIds);
          ChoiceItemBinding binding = new ChoiceItemBinding(component, view,
              (MaterialButton) bindings[5], (MaterialCardView) bindings[0], (EmojiTextView) bindings[3],
              (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[2],
              (ProgressBar) bindings[10], (View) bindings[7]);
          binding.mDirtyFlags = -1L;
          binding.actionButton.setTag(null);
          binding.cardView.setTag(null);
          binding.contentText.setTag(null);
          binding.leftIcon.setTag(null);
          binding.rightIcon.setTag(null);
          binding.titleText.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_question_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLQUESTIONFACT: {
        if ("layout/cell_question_fact_0".equals(tag)) {
          // Nine slots. The constructor reads slots 0 to 5 and slot 8 as the ProgressBar; six of
          // these views are cleared below.
          Object[] bindings = BindingAccess.mapBindings(component, view, 9, null, PollOptionBinding.viewIdMap);
          PollOptionBinding binding = new PollOptionBinding(component, view,
              (MaterialButton) bindings[5], (MaterialCardView) bindings[0], (EmojiTextView) bindings[4],
              (EmojiTextView) bindings[2], (ProgressBar) bindings[8], (TextView) bindings[1],
              (EmojiTextView) bindings[3]);
          binding.dirtyFlags = -1L;
          binding.actionButton.setTag(null);
          binding.cardView.setTag(null);
          binding.titleView.setTag(null);
          binding.subtitleView.setTag(null);
          binding.countText.setTag(null);
          binding.detailView.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_question_fact is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLSPOTIFYPLAYLIST: {
        if ("layout/cell_spotify_playlist_0".equals(tag)) {
          // Four slots, all passed on; only binding.root, the ConstraintLayout from slot 0, has
          // its tag cleared.
          Object[] bindings = BindingAccess.mapBindings(component, view, 4, null, CardContentBindingImpl.sViewsWithIds);
          CardContentBindingImpl binding = new CardContentBindingImpl(component, view,
              (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
          binding.mDirtyFlags = -1L;
          binding.root.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_spotify_playlist is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLTAG: {
        if ("layout/cell_tag_0".equals(tag)) {
          // One slot holding a TagView, taken directly from the returned array as in the voice
          // input case.
          TagView tagView = (TagView) BindingAccess.mapBindings(component, view, 1, null, null)[0];
          PlaceholderBindingImpl binding = new PlaceholderBindingImpl(component, view, tagView);
          // The tag is then cleared through binding.contentView cast to TagView, so that field
          // must hold a TagView for this layout.
          binding.mDirtyFlags = -1L;
          ((TagView) binding.contentView).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLTEXTONLYOPTION: {
        if ("layout/cell_text_only_option_0".equals(tag)) {
          // One slot holding the EmojiTextView; the binding stores it as emojiText, which is the
          // field cleared below.
          EmojiTextView optionText = (EmojiTextView) BindingAccess.mapBindings(component, view, 1, null, null)[0];
          EmojiTextBindingImpl binding = new EmojiTextBindingImpl(component, view, optionText);
          binding.mDirtyFlags = -1L;
          binding.emojiText.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_text_only_option is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLTRENDINGFUNFACT: {
        if ("layout/cell_trending_fun_fact_0".equals(tag)) {
          // Nine slots. The constructor reads slots 0 to 5, with slot 0 as the MaterialCardView;
          // all six views are cleared below.
          Object[] bindings = BindingAccess.mapBindings(component, view, 9, null, DetailCardBindingImpl.sViewsWithIds);
          DetailCardBindingImpl binding = new DetailCardBindingImpl(component, view,
              (TextView) bindings[2], (MaterialCardView) bindings[0], (EmojiTextView) bindings[5],
              (EmojiTextView) bindings[3], (TextView) bindings[1], (EmojiTextView) bindings[4]);
          binding.mDirtyFlags = -1L;
          binding.label.setTag(null);
          binding.cardView.setTag(null);
          binding.emojiName.setTag(null);
          binding.emojiDescription.setTag(null);
          binding.timeView.setTag(null);
          binding.emojiTitle.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_trending_fun_fact is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLTRENDINGQUESTION: {
        if ("layout/cell_trending_question_0".equals(tag)) {
          // Four slots; the constructor reads slots 0 to 2 and all three are cleared.
          Object[] bindings = BindingAccess.mapBindings(component, view, 4, null, QuestionItemBinding2.viewIdMap);
          QuestionItemBinding2 binding = new QuestionItemBinding2(component, view,
              (MaterialCardView) bindings[0], (EmojiTextView) bindings[2], (ImageView) bindings[1]);
          binding.dirtyFlags = -1L;
          binding.cardView.setTag(null);
          binding.subjectText.setTag(null);
          binding.avatar.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_trending_question is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLTRENDINGQUESTIONPLACEHOLDER: {
        if ("layout/cell_trending_question_placeholder_0".equals(tag)) {
          // Nine slots. Slots 3 to 7 are passed as plain Views and only the card from slot 0 is
          // cleared.
          Object[] bindings = BindingAccess.mapBindings(component, view, 9, null, CardItemBinding2.VIEW_IDS);
          CardItemBinding2 binding = new CardItemBinding2(component, view,
              (MaterialCardView) bindings[0], (View) bindings[3], (View) bindings[4], (View) bindings[5],
              (View) bindings[6], (View) bindings[7]);
          binding.dirtyFlags = -1L;
          binding.cardView.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_trending_question_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLTUTORIAL: {
        if ("layout/cell_tutorial_0".equals(tag)) {
          // Two slots with no id table; the ImageView from slot 1 is held by the binding, and slot
          // 0 is cleared through a ConstraintLayout cast.
          Object[] bindings = BindingAccess.mapBindings(component, view, 2, null, null);
          ImageResourceBindingImpl binding = new ImageResourceBindingImpl(component, view, (ImageView) bindings[1]);
          binding.dirtyFlags = -1L;
          binding.imageView.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLUSER: {
        if ("layout/cell_user_0".equals(tag)) {
          // Four slots. Slot 3 is cast to CheckableImageButton from the material library, slot 1
          // to ImageView and slot 2 to TextView.
          Object[] bindings = BindingAccess.mapBindings(component, view, 4, null, PasswordFieldBindingImpl.VIEW_IDS);
          PasswordFieldBindingImpl binding = new PasswordFieldBindingImpl(component, view,
              (CheckableImageButton) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
          binding.dirtyFlags = -1L;
          binding.iconImage.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.textView.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        // Night variant with the same slot order as the default branch above, built with its own
        // class and id table.
        if ("layout-night/cell_user_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 4, null, CheckableItemBinding.viewIdMap);
          CheckableItemBinding binding = new CheckableItemBinding(component, view,
              (CheckableImageButton) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
          binding.dirtyFlags = -1L;
          binding.iconImage.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.textView.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_user is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLWALLETRECORD: {
        if ("layout/cell_wallet_record_0".equals(tag)) {
          // Five slots with no id table. The constructor reads slots 1 to 4 in the order 1, 3, 4,
          // 2, and slot 0 is cleared through a ConstraintLayout cast.
          Object[] bindings = BindingAccess.mapBindings(component, view, 5, null, null);
          ItemCardBindingImpl binding = new ItemCardBindingImpl(component, view,
              (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
          binding.dirtyFlags = -1L;
          binding.iconView.setTag(null);
          binding.titleView.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.subtitleView.setTag(null);
          binding.valueView.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_wallet_record is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLWALLETRECORDPLACEHOLDER: {
        if ("layout/cell_wallet_record_placeholder_0".equals(tag)) {
          // Five slots. Slots 1 to 4 go to the constructor as plain Views, in the order 1, 3, 4,
          // 2.
          Object[] bindings = BindingAccess.mapBindings(component, view, 5, null, HeaderBinding.sViewsWithIds);
          HeaderBinding binding = new HeaderBinding(component, view,
              (View) bindings[1], (View) bindings[3], (View) bindings[4], (View) bindings[2]);
          // After the reset, slot 0 is cleared through a cast to ShimmerFrameLayout, so the
          // placeholder's outer view must be that class or the cast throws.
          binding.mDirtyFlags = -1L;
          ((ShimmerFrameLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_wallet_record_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLWALLETSETTINGBANK: {
        if ("layout/cell_wallet_setting_bank_0".equals(tag)) {
          // Constructor-only binding for the bank row of the wallet settings list.
          return new BankInfoItemBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for cell_wallet_setting_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLWALLETSETTINGHEADER: {
        if ("layout/cell_wallet_setting_header_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 2, null, null);
          ListItemTextBindingImpl binding = new ListItemTextBindingImpl(component, view,
              (TextView) bindings[1], (ConstraintLayout) bindings[0]);
          binding.dirtyFlags = -1L;
          binding.nameText.setTag(null);
          binding.itemLayout.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_wallet_setting_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLWALLETSETTINGOTHERS: {
        if ("layout/cell_wallet_setting_others_0".equals(tag)) {
          // Constructor-only binding for the other wallet settings rows.
          return new ItemSelectableBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for cell_wallet_setting_others is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHOOSEVOTEEAVATAR: {
        if ("layout/dialog_choose_obvadex_avatar_0".equals(tag)) {
          // Constructor-only binding for the avatar chooser dialog.
          return new ChooseAvatarBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_obvadex_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITPROFILE: {
        if ("layout/dialog_edit_profile_0".equals(tag)) {
          // Constructor-only binding for the edit-profile dialog.
          return new EditProfileBinding4(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGOPTIONMENU: {
        if ("layout/dialog_option_menu_0".equals(tag)) {
          // Two slots; slot 0 is cast to OptionMenuLayout and is the only view the constructor
          // receives.
          Object[] bindings = BindingAccess.mapBindings(component, view, 2, null, ChooseAvatarBinding2.VIEW_IDS);
          ChooseAvatarBinding2 binding = new ChooseAvatarBinding2(component, view,
              (OptionMenuLayout) bindings[0]);
          binding.mDirtyFlags = -1L;
          ((OptionMenuLayout) binding.contentView).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_option_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGQUESTIONTITLEDETAILS: {
        if ("layout/dialog_question_title_details_0".equals(tag)) {
          // Fourteen slots. Slot 0 is the MotionLayout, and the constructor reads eleven slots;
          // five of them are cleared below.
          Object[] bindings = BindingAccess.mapBindings(component, view, 14, null, QuestionItemBinding.sViewsWithIds);
          QuestionItemBinding binding = new QuestionItemBinding(component, view,
              (MaterialCardView) bindings[5], (MotionLayout) bindings[0], (TextView) bindings[3],
              (Button) bindings[12], (TagableTextView) bindings[4], (View) bindings[9], (View) bindings[11],
              (ImageView) bindings[1], (TextView) bindings[2], (Button) bindings[10], (Button) bindings[8]);
          binding.mDirtyFlags = -1L;
          binding.motionLayout.setTag(null);
          binding.dateView.setTag(null);
          binding.subjectView.setTag(null);
          binding.avatarView.setTag(null);
          binding.authorView.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_question_title_details is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBLOCKLISTDETAILS: {
        if ("layout/layout_blocklist_details_0".equals(tag)) {
          // Two slots; the array is used only to clear the outer LinearLayout in slot 0.
          Object[] bindings = BindingAccess.mapBindings(component, view, 2, null, PlainBindingImpl.viewIds);
          // The constructor takes the literal 0 as its third argument and no views from the mapped
          // array.
          PlainBindingImpl binding = new PlainBindingImpl(component, view, 0);
          binding.dirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_blocklist_details is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCAMPAIGNDETAILS: {
        // Night variant, built by its own constructor-only class.
        if ("layout-night/layout_campaign_details_0".equals(tag)) {
          return new CampaignDetailsBinding3(view, component);
        }
        // Default variant, also constructor-only; the two classes differ only in the tag they
        // accept here.
        if ("layout/layout_campaign_details_0".equals(tag)) {
          return new CampaignDetailsBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_campaign_details is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCAMPAIGNQUESTION: {
        // Constructor-only binding for the campaign question screen.
        if ("layout/layout_campaign_question_0".equals(tag)) {
          return new CampaignQuestionBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_campaign_question is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMMENT: {
        // The night branch maps 9 slots and the default branch 7, yet both constructors read
        // indexes up to 6 in the same order. Each count belongs to its own XML and id table, so
        // the two calls are not interchangeable.
        if ("layout-night/layout_comment_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 9,
              CommentBindingImpl.sIncludes, CommentBindingImpl.sViewsWithIds);
          // Slot 4 is cast to ProfileInputBinding, which is why sIncludes is passed: that slot
          // holds an included layout's binding, not a plain view.
          CommentBindingImpl binding = new CommentBindingImpl(component, view,
              (ConstraintLayout) bindings[5], (ImageView) bindings[3], (RecyclerView) bindings[6],
              (ProfileInputBinding) bindings[4], (TagableTextView) bindings[2], (TextView) bindings[1]);
          // The listener receives the binding itself and is assigned before the flag reset and
          // invalidateAll, so it is in place for the first evaluation.
          binding.textListener = new CommentTextListener(binding);
          binding.mDirtyFlags = -1L;
          binding.avatarImage.setTag(null);
          ((LinearLayout) bindings[0]).setTag(null);
          // Registers the included binding in the order this builder uses, after the avatar and
          // root clears and before the list and send button clears.
          BindingAccess.setContainedBinding(binding, binding.composeEmptyState);
          binding.profileOptionList.setTag(null);
          binding.sendButton.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        // Default variant with the same constructor argument order as the night branch but a
        // different include table, id table and slot count.
        if ("layout/layout_comment_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 7,
              CommentItemBindingImpl.sIncludes, CommentItemBindingImpl.sViewIds);
          CommentItemBindingImpl binding = new CommentItemBindingImpl(component, view,
              (ConstraintLayout) bindings[5], (ImageView) bindings[3], (RecyclerView) bindings[6],
              (ProfileInputBinding) bindings[4], (TagableTextView) bindings[2], (TextView) bindings[1]);
          // The default variant uses a different listener class from the night branch, again
          // created with the binding itself.
          binding.textListener = new TextInverseListener2(binding);
          binding.mDirtyFlags = -1L;
          binding.avatarImage.setTag(null);
          ((LinearLayout) bindings[0]).setTag(null);
          BindingAccess.setContainedBinding(binding, binding.composeEmptyState);
          binding.profileOptionList.setTag(null);
          binding.sendButton.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMMONWEB: {
        if ("layout/layout_common_web_0".equals(tag)) {
          // Constructor-only binding for the common web screen.
          return new ToolbarWebBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_common_web is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGSPOTIFYLOGIN: {
        if ("layout/layout_dialog_spotify_login_0".equals(tag)) {
          // Seven slots. The constructor reads slot 1 as an ImageButton, slot 5 as the card and
          // slot 6 as a TextView; only slot 0 is cleared.
          Object[] bindings = BindingAccess.mapBindings(component, view, 7, null, CardItemBinding.viewIdMap);
          CardItemBinding binding = new CardItemBinding(component, view,
              (ImageButton) bindings[1], (MaterialCardView) bindings[5], (TextView) bindings[6]);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_dialog_spotify_login is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDISPLAYQUESTIONS: {
        if ("layout/layout_display_questions_0".equals(tag)) {
          // Constructor-only binding for index 50, the last case in this group.
          return new DisplayQuestionBinding6(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_display_questions is invalid. Received: " + tag);
      }
    }
    // Reached only when localizedLayoutId matches no case; called from getDataBinder, that cannot
    // happen, since group 0 only covers indexes 1 to 50, and each has a case above.
    return null;
  }

  /**
   * Builds the binding for a single inflated root view. A registered layout always yields a
   * binding or an exception, and an unregistered layout yields null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id not in the table, such as a layout from another
    // module; the test below then returns null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once, and the same object is passed down to every literal comparison.
      final Object tag = view.getTag();
      // A null tag throws here before any case runs, so on this path getDataBinderFirstGroup never
      // sees a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // localized ids are handled in groups of 50
      int group = (localizedLayoutId - 1) / 50;
      // For example, R.layout.cell_coupon maps to 9, (9 - 1) / 50 is 0, and the first group builds
      // a CouponItemBinding when the tag is layout/cell_coupon_0.
      if (group == 0) {
        return getDataBinderFirstGroup(component, view, localizedLayoutId, tag);
      }
      // For example, R.layout.layout_wallet maps to 82, (82 - 1) / 50 is 1, and the switch below
      // builds its binding.
      if (group == 1) {
        // Every index from 51 to 88 has a case here, and each case either returns a binding or
        // throws.
        switch(localizedLayoutId) {
          case  LAYOUT_LAYOUTDISPLAYQUESTIONS2: {
            if ("layout/layout_display_questions2_0".equals(tag)) {
              // Eight slots; the constructor reads slots 1, 7 and 2, with slot 2 as the app's
              // CustomSwipeRefreshLayout.
              Object[] bindings = BindingAccess.mapBindings(component, view, 8, null, DisplayQuestionBindingImpl3.sViewsWithIds);
              DisplayQuestionBindingImpl3 binding = new DisplayQuestionBindingImpl3(component, view,
                  (ConstraintLayout) bindings[1], (RecyclerView) bindings[7], (CustomSwipeRefreshLayout) bindings[2]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              // binding.root here is the ConstraintLayout from slot 1, cleared in addition to slot
              // 0 on the line above.
              binding.root.setTag(null);
              binding.swipeRefresh.setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_display_questions2 is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFOLLOWDETAILS: {
            if ("layout/layout_follow_details_0".equals(tag)) {
              // Three slots: a TabLayout in slot 1 and a ViewPager2 in slot 2; only the outer
              // LinearLayout's tag is cleared.
              Object[] bindings = BindingAccess.mapBindings(component, view, 3, null, FollowDetailsBinding.sViewsWithIds);
              FollowDetailsBinding binding = new FollowDetailsBinding(component, view,
                  (TabLayout) bindings[1], (ViewPager2) bindings[2]);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_follow_details is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFORGOTUSERNAME: {
            if ("layout/layout_forgot_user_name_0".equals(tag)) {
              // Constructor-only binding for the forgot-user-name screen.
              return new ForgotUserNameBinding2(view, component);
            }
            throw new IllegalArgumentException("The tag for layout_forgot_user_name is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTHASHTAGQUESTIONS: {
            if ("layout/layout_hashtag_questions_0".equals(tag)) {
              // Three slots; the Toolbar in slot 1 is both passed to the constructor and cleared
              // after slot 0.
              Object[] bindings = BindingAccess.mapBindings(component, view, 3, null, ToolbarTitleBinding2.VIEW_IDS);
              ToolbarTitleBinding2 binding = new ToolbarTitleBinding2(component, view,
                  (Toolbar) bindings[1]);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.toolbar.setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_hashtag_questions is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTINVITEFRIEND: {
            if ("layout/layout_invite_friend_0".equals(tag)) {
              return new InviteFriendBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for layout_invite_friend is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTMAIN: {
            if ("layout/layout_main_0".equals(tag)) {
              // Four slots. The bottom navigation view, the app's PinterestView and a
              // ConstraintLayout come from slots 2, 3 and 1, and slot 0 is cast to
              // CoordinatorLayout for its clear.
              Object[] bindings = BindingAccess.mapBindings(component, view, 4, null, HomeNavBindingImpl.VIEW_IDS);
              HomeNavBindingImpl binding = new HomeNavBindingImpl(component, view,
                  (BottomNavigationView) bindings[2], (PinterestView) bindings[3], (ConstraintLayout) bindings[1]);
              binding.dirtyFlags = -1L;
              ((CoordinatorLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_main is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTMEDIA: {
            if ("layout/layout_media_0".equals(tag)) {
              // One slot holding a Jetpack Compose ComposeView, read directly from the array.
              ComposeView composeView = (ComposeView) BindingAccess.mapBindings(component, view, 1, null, null)[0];
              ComposeItemBinding binding = new ComposeItemBinding(component, view, composeView);
              binding.dirtyFlags = -1L;
              binding.composeView.setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_media is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTMEDIABOTTOMSHEET: {
            if ("layout/layout_media_bottom_sheet_0".equals(tag)) {
              // Four slots; three TextViews from slots 1, 3 and 2 go to the constructor, and none
              // of them is cleared.
              Object[] bindings = BindingAccess.mapBindings(component, view, 4, null, ThreeTextBindingImpl.viewIdMap);
              ThreeTextBindingImpl binding = new ThreeTextBindingImpl(component, view,
                  (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
              binding.dirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_media_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTMOREACTIONBOTTOMSHEET: {
            if ("layout/layout_more_action_bottom_sheet_0".equals(tag)) {
              // Two slots with no id table; the TextView in slot 1 is cleared after the outer
              // layout.
              Object[] bindings = BindingAccess.mapBindings(component, view, 2, null, null);
              MoreActionDialogBindingImpl binding = new MoreActionDialogBindingImpl(component, view,
                  (TextView) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.titleView.setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_more_action_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTPHOTOBOTTOMSHEET: {
            if ("layout/layout_photo_bottom_sheet_0".equals(tag)) {
              // Six slots. The four TextViews go in the order 3, 4, 1, 2 and are all cleared below
              // under their binding field names.
              Object[] bindings = BindingAccess.mapBindings(component, view, 6, null, AddPhotoBottomSheetBindingImpl.viewIndexes);
              AddPhotoBottomSheetBindingImpl binding = new AddPhotoBottomSheetBindingImpl(component, view,
                  (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.takePhotoButton.setTag(null);
              binding.choosePhotoButton.setTag(null);
              binding.removeButton.setTag(null);
              binding.defaultAvatarButton.setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_photo_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTPROUSERBIRTHDAY: {
            if ("layout/layout_pro_user_birthday_0".equals(tag)) {
              // Constructor-only binding; it shares its shape with the gender and name cases that
              // follow.
              return new ProUserBirthdayBinding2(view, component);
            }
            throw new IllegalArgumentException("The tag for layout_pro_user_birthday is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTPROUSERGENDER: {
            if ("layout/layout_pro_user_gender_0".equals(tag)) {
              return new ProUserGenderBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for layout_pro_user_gender is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTPROUSERNAME: {
            if ("layout/layout_pro_user_name_0".equals(tag)) {
              return new ProUserNameBinding2(view, component);
            }
            throw new IllegalArgumentException("The tag for layout_pro_user_name is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTREFERRALCODE: {
            if ("layout/layout_referral_code_0".equals(tag)) {
              return new ReferralCodeBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for layout_referral_code is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTREGISTERPASSWORD: {
            if ("layout/layout_register_password_0".equals(tag)) {
              return new RegisterPasswordBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for layout_register_password is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTREGISTERPHONEVERIFY: {
            if ("layout/layout_register_phone_verify_0".equals(tag)) {
              return new RegisterPhoneVerifyFragmentBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for layout_register_phone_verify is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTREGISTERUSERNAME: {
            if ("layout/layout_register_username_0".equals(tag)) {
              return new RegisterUsernameBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for layout_register_username is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTRESETPASSWORD: {
            if ("layout/layout_reset_password_0".equals(tag)) {
              return new ResetPasswordBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for layout_reset_password is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSEARCHRESULT: {
            if ("layout/layout_search_result_0".equals(tag)) {
              // Five slots, of which only slot 0, a FrameLayout, is used here.
              Object[] bindings = BindingAccess.mapBindings(component, view, 5, null, SimpleLayoutBindingImpl.sViewIds);
              // As with PlainBindingImpl, the constructor takes the literal 0 and no views from
              // the array.
              SimpleLayoutBindingImpl binding = new SimpleLayoutBindingImpl(component, view, 0);
              binding.mDirtyFlags = -1L;
              ((FrameLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_search_result is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSIGNINHELP: {
            if ("layout/layout_sign_in_help_0".equals(tag)) {
              return new SignInHelpBinding2(view, component);
            }
            throw new IllegalArgumentException("The tag for layout_sign_in_help is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSIGNINMENU: {
            if ("layout/layout_sign_in_menu_0".equals(tag)) {
              return new SignInMenuBinding2(view, component);
            }
            throw new IllegalArgumentException("The tag for layout_sign_in_menu is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSINGLEQUESTION: {
            if ("layout/layout_single_question_0".equals(tag)) {
              // Three slots; the Toolbar in slot 1 is passed to the constructor but, unlike the
              // hashtag case, is not cleared.
              Object[] bindings = BindingAccess.mapBindings(component, view, 3, null, ToolbarBindingImpl.sViewsWithIds);
              ToolbarBindingImpl binding = new ToolbarBindingImpl(component, view,
                  (Toolbar) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_single_question is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSPONSOREDDETAILS: {
            if ("layout/layout_sponsored_details_0".equals(tag)) {
              return new SponsoredDetailsBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for layout_sponsored_details is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSPOTIFYPLAYLISTADDBOTTOMSHEET: {
            if ("layout/layout_spotify_playlist_add_bottom_sheet_0".equals(tag)) {
              // Seven slots; the constructor reads the card from slot 4, a TextView from slot 2
              // and a RecyclerView from slot 6.
              Object[] bindings = BindingAccess.mapBindings(component, view, 7, null, CardListBindingImpl.sViewsWithIds);
              CardListBindingImpl binding = new CardListBindingImpl(component, view,
                  (MaterialCardView) bindings[4], (TextView) bindings[2], (RecyclerView) bindings[6]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_spotify_playlist_add_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSPOTIFYPLAYLISTNEWBOTTOMSHEET: {
            if ("layout/layout_spotify_playlist_new_bottom_sheet_0".equals(tag)) {
              // Seven slots; slot 3 is cast to a plain EditText and slot 4 to a View.
              Object[] bindings = BindingAccess.mapBindings(component, view, 7, null, SearchBindingImpl.sViewsWithIds);
              SearchBindingImpl binding = new SearchBindingImpl(component, view,
                  (ImageView) bindings[1], (MaterialCardView) bindings[5], (EditText) bindings[3], (View) bindings[4]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_spotify_playlist_new_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSPOTIFYWEB: {
            if ("layout/layout_spotify_web_0".equals(tag)) {
              // Constructor-only binding for the web screen variant that has a toolbar.
              return new ToolbarWebViewBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for layout_spotify_web is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSTATISTICS: {
            if ("layout/layout_statistics_0".equals(tag)) {
              // Default variant; the night branch below casts the same slots in the same order.
              Object[] bindings = BindingAccess.mapBindings(component, view, 3, null, StatisticsTabsBinding.VIEW_IDS);
              StatisticsTabsBinding binding = new StatisticsTabsBinding(component, view,
                  (TabLayout) bindings[1], (ViewPager2) bindings[2]);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            // Night variant built with its own class and id table; only the outer layout's tag is
            // cleared.
            if ("layout-night/layout_statistics_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 3, null, StatisticsTabBinding.viewIdMap);
              StatisticsTabBinding binding = new StatisticsTabBinding(component, view,
                  (TabLayout) bindings[1], (ViewPager2) bindings[2]);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_statistics is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSTATISTICSVOTELIST: {
            if ("layout/layout_statistics_vote_list_0".equals(tag)) {
              // Six slots; the RecyclerView in slot 1 and the ConstraintLayout in slot 2 are
              // passed in reverse index order.
              Object[] bindings = BindingAccess.mapBindings(component, view, 6, null, RecyclerListBindingImpl.VIEW_IDS);
              RecyclerListBindingImpl binding = new RecyclerListBindingImpl(component, view,
                  (ConstraintLayout) bindings[2], (RecyclerView) bindings[1]);
              binding.dirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            // Night variant matching the default slot order above.
            if ("layout-night/layout_statistics_vote_list_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 6, null, RecyclerListAltBindingImpl.VIEW_IDS);
              RecyclerListAltBindingImpl binding = new RecyclerListAltBindingImpl(component, view,
                  (ConstraintLayout) bindings[2], (RecyclerView) bindings[1]);
              binding.dirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_statistics_vote_list is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTTUTORIAL: {
            if ("layout/layout_tutorial_0".equals(tag)) {
              // Eight slots. Slots 1 to 7 all go to the constructor, with the Button from slot 7
              // first and the ViewPager2 from slot 6 last.
              Object[] bindings = BindingAccess.mapBindings(component, view, 8, null, TabLayoutBinding.viewIdMap);
              TabLayoutBinding binding = new TabLayoutBinding(component, view,
                  (Button) bindings[7], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3],
                  (TabLayout) bindings[5], (TextView) bindings[1], (ViewPager2) bindings[6]);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_tutorial is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTUPDATEPASSWORD: {
            if ("layout/layout_update_password_0".equals(tag)) {
              return new UpdatePasswordBinding2(view, component);
            }
            throw new IllegalArgumentException("The tag for layout_update_password is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTVIDEOPLAYER: {
            if ("layout/layout_video_player_0".equals(tag)) {
              // Three slots: the ImageView in slot 2 and the player view in slot 1, passed in that
              // order.
              Object[] bindings = BindingAccess.mapBindings(component, view, 3, null, VideoPlayerBindingImpl.sViewsWithIds);
              VideoPlayerBindingImpl binding = new VideoPlayerBindingImpl(component, view,
                  (ImageView) bindings[2], (StyledPlayerView) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_video_player is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTWALLET: {
            if ("layout/layout_wallet_0".equals(tag)) {
              return new MainWalletBinding2(view, component);
            }
            throw new IllegalArgumentException("The tag for layout_wallet is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTWALLETBANKSETTING: {
            if ("layout/layout_wallet_bank_setting_0".equals(tag)) {
              return new WalletBankSetupBinding2(view, component);
            }
            throw new IllegalArgumentException("The tag for layout_wallet_bank_setting is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTWALLETRECORD: {
            if ("layout/layout_wallet_record_0".equals(tag)) {
              // Twelve slots. The constructor reads slots 2, 4, 3, 10, 11 and 1; slot 11, the
              // RecyclerView, is the highest index read.
              Object[] bindings = BindingAccess.mapBindings(component, view, 12, null, WalletRecordsBindingImpl.viewIdMap);
              WalletRecordsBindingImpl binding = new WalletRecordsBindingImpl(component, view,
                  (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (View) bindings[10],
                  (RecyclerView) bindings[11], (Toolbar) bindings[1]);
              // Uses pendingFlags like ExploreQuestionBindingImpl; the value has the same meaning
              // as the other flag resets.
              binding.pendingFlags = -1L;
              binding.balanceText.setTag(null);
              binding.incomeText.setTag(null);
              binding.expenseText.setTag(null);
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.toolbar.setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_wallet_record is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTWALLETSETTING: {
            if ("layout/layout_wallet_setting_0".equals(tag)) {
              // Constructor-only binding for the wallet settings screen.
              return new RecyclerToolbarBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for layout_wallet_setting is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTWALLETWITHDRAW: {
            if ("layout/layout_wallet_withdraw_0".equals(tag)) {
              return new WalletWithdrawBinding2(view, component);
            }
            throw new IllegalArgumentException("The tag for layout_wallet_withdraw is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTTAGUSER: {
            if ("layout/list_tag_user_0".equals(tag)) {
              return new TagUserItemBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for list_tag_user is invalid. Received: " + tag);
          }
          case  LAYOUT_WIDGETCOMMENTTEXTFIELD: {
            if ("layout/widget_comment_text_field_0".equals(tag)) {
              // Constructor-only binding for the comment text field widget, index 88.
              return new ProfileFormBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for widget_comment_text_field is invalid. Received: " + tag);
          }
        }
      }
    }
    // With the current table this is reached only for an unregistered layoutId, because groups 0
    // and 1 cover indexes 1 to 88 and never return null.
    return null;
  }

  /**
   * Multi-root form of the lookup. No layout here is built from several root views, so every path
   * ends in null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same index lookup as the single-view form; 0 again means an unregistered layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a registered layout; an untagged first
      // view of a registered layout throws RuntimeException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // The result is null even when the first view's tag is present.
    return null;
  }

  /**
   * Maps a layout tag string back to a layout id, returning 0 for a null or unknown tag.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 before the shared map is touched.
    if (tag == null) {
      return 0;
    }
    // The map value is cast to Integer, so a value of any other type in LayoutFileMap.layoutIds
    // would throw ClassCastException here.
    Integer tmpVal = (Integer) LayoutFileMap.layoutIds.get(tag);
    // Unboxing happens only for a non-null value, so a missing tag returns 0 rather than throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding id back into its name through BindingKeys.keyNames.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // Unlike getLayoutId there is no null check and no default: whatever the lookup yields, after
    // the cast to String, is returned as is.
    String tmpVal = (String) BindingKeys.keyNames.get(localId);
    return tmpVal;
  }
}

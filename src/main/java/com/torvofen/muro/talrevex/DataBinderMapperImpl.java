/*
 * Turns the root view of an inflated layout into the matching data-binding object, for the 96
 * layouts listed here. getDataBinder looks the resource id up in layoutIds to get an internal id
 * from 1 to 96. It reads the root view's tag and hands both to one of two switch methods, split at
 * 50, which compare the tag with the text they expect and either construct the binding or throw.
 * getLayoutId goes the other way, from tag text to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns variable ids into names through InnerBrLookup. All three tables are
 * static, filled once in static initializers and only read by the methods here.
 */
package com.torvofen.muro.talrevex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActiveCodeBinding;
import app.databinding.AddCommentBinding;
import app.databinding.WifiItemBinding;
import app.databinding.AlarmItemBinding2;
import app.databinding.AlarmListBindingImpl;
import app.databinding.AlarmSettingsBinding;
import app.databinding.ArrangerItemBinding;
import app.databinding.BindedUserToolbarBinding;
import app.databinding.ChangePasswordBinding;
import app.databinding.CommentItemBinding2;
import app.databinding.ComposeNoteBinding;
import app.databinding.ConnectItemBinding;
import app.databinding.ConnectSettingBinding3;
import app.databinding.ConnectStep4Binding;
import app.databinding.ConnectWifiBinding;
import app.databinding.DeviceNameBinding;
import app.databinding.DeviceSettingsBinding;
import app.databinding.EditPackageBinding;
import app.databinding.ExportSongFragBinding2;
import app.databinding.FbLoginBinding;
import app.databinding.FirmwareUpdateFragBindingImpl;
import app.databinding.FollowerItemBinding2;
import app.databinding.FollowingItemBinding;
import app.databinding.FollowingListBinding2;
import app.databinding.ActiveCodeBinding2;
import app.databinding.ConnectPairStepsBinding;
import app.databinding.FragmentFollowerPagedListBinding;
import app.databinding.FragmentSelectTotalPackageBinding;
import app.databinding.GoogleLoginBinding2;
import app.databinding.PackageListBinding;
import app.databinding.TutorialBinding;
import app.databinding.MemberCardBinding;
import app.databinding.ItemCategoryBindingImpl;
import app.databinding.MeasureNumberBinding;
import app.databinding.ItemMelodyTypeBinding;
import app.databinding.LayoutCreateComposeBindingImpl;
import app.databinding.LayoutPlayerAdapterBinding;
import app.databinding.ProgressViewBinding;
import app.databinding.LinearItemBinding;
import app.databinding.LoginBinding;
import app.databinding.LayoutCreatePasswordBinding;
import app.databinding.MainBinding;
import app.databinding.OthersProfileBinding2;
import app.databinding.MelodyPlaylistBindingImpl;
import app.databinding.LoadingHostBindingImpl;
import app.databinding.NoteFormBinding;
import app.databinding.MusicLibraryBinding;
import app.databinding.MusicLibraryBinding2;
import app.databinding.MyComposeFragBinding2;
import app.databinding.NotificationSettingsBinding;
import app.databinding.OthersProfileBinding;
import app.databinding.PackageEditBinding;
import app.databinding.MainTabBinding;
import app.databinding.ListHeaderBinding;
import app.databinding.PackageItemBinding2;
import app.databinding.MyPlaylistBinding;
import app.databinding.PackageListItemBindingImpl;
import app.databinding.PackageItemBinding3;
import app.databinding.PlayerControlBinding;
import app.databinding.PlayingSongListBinding2;
import app.databinding.PlayingSongListBinding3;
import app.databinding.PlaylistBindingImpl2;
import app.databinding.PolicyBinding;
import app.databinding.ProfileBinding2;
import app.databinding.ProfileEditBinding;
import app.databinding.MelodyPlaylistBinding;
import app.databinding.PushConfigItemBinding;
import app.databinding.ActivityPlaylistBinding;
import app.databinding.RegisterBindingImpl;
import app.databinding.ReplaceSongDialogBinding;
import app.databinding.ReportSongBinding;
import app.databinding.ResetPasswordBinding2;
import app.databinding.SearchResultBindingImpl;
import app.databinding.MyPlayListBinding;
import app.databinding.PlaylistBinding;
import app.databinding.SelectOfflinePackageBinding;
import app.databinding.SelectPackageBinding;
import app.databinding.SettingV2FragBinding2;
import app.databinding.AddSongToPackageBinding;
import app.databinding.SongConfigBinding;
import app.databinding.SongItemBinding;
import app.databinding.SubscribePlaylistBinding;
import app.databinding.SongMoreActionBindingImpl;
import app.databinding.SongOptionsBinding;
import app.databinding.SongRequestBinding;
import app.databinding.SubscribeDialogBinding;
import app.databinding.SubscriptionBinding2;
import app.databinding.SupportMuroFragmentBindingImpl;
import app.databinding.MaintenanceWebBinding;
import app.databinding.TutorialMuroBinding;
import app.databinding.LoadingContainerBinding;
import app.databinding.UpdateTalreVexBinding2;
import app.databinding.ActivityMyPlayListBinding;
import app.databinding.PlaylistBindingImpl;
import app.databinding.WebViewFragmentBindingImpl;
import app.databinding.WelcomeBinding;
import app.databinding.WifiAccessPointBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance answers each call the same way from the shared
 * static tables; the only per-call allocations are the list and the mapper created in
 * collectDependencies and the binding objects built by the switch methods.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to internal binding ids (1..96).
  private static final SparseIntArray layoutIds = new SparseIntArray(96);

  static {
    // Each internal id here must equal the case number that builds that layout's binding in
    // createBindingLayouts1To50 or createBindingLayouts51To96, and InnerLayoutIdLookup must hold
    // the same layout under its tag text; adding a layout means touching all three places. The ids
    // follow the alphabetical order of the layout names, from 1 to 96 with no gaps.
    layoutIds.put(R.layout.active_code_frag, 1);
    layoutIds.put(R.layout.activity_home, 2);
    layoutIds.put(R.layout.change_password_frag, 3);
    layoutIds.put(R.layout.collected_song_paged_list_frag, 4);
    layoutIds.put(R.layout.compose_config_frag, 5);
    layoutIds.put(R.layout.compose_frag, 6);
    layoutIds.put(R.layout.create_package_frag, 7);
    layoutIds.put(R.layout.device_name_frag, 8);
    layoutIds.put(R.layout.device_setting_frag, 9);
    layoutIds.put(R.layout.edit_package_frag, 10);
    layoutIds.put(R.layout.export_item_song, 11);
    layoutIds.put(R.layout.export_size_frag, 12);
    layoutIds.put(R.layout.export_song_frag, 13);
    layoutIds.put(R.layout.firmware_update_frag, 14);
    layoutIds.put(R.layout.fragement_no_auth_reset_password, 15);
    layoutIds.put(R.layout.fragment_add_comment, 16);
    layoutIds.put(R.layout.fragment_alarm_list, 17);
    layoutIds.put(R.layout.fragment_binded_user, 18);
    layoutIds.put(R.layout.fragment_connect_muro, 19);
    layoutIds.put(R.layout.fragment_fb_login, 20);
    layoutIds.put(R.layout.fragment_follower_paged_list, 21);
    layoutIds.put(R.layout.fragment_following_paged_list, 22);
    layoutIds.put(R.layout.fragment_forget_passwords, 23);
    layoutIds.put(R.layout.fragment_google_login, 24);
    layoutIds.put(R.layout.fragment_mbm_profile, 25);
    layoutIds.put(R.layout.fragment_notification_setting, 26);
    layoutIds.put(R.layout.fragment_others_profile, 27);
    layoutIds.put(R.layout.fragment_paged_playing_song_list, 28);
    layoutIds.put(R.layout.fragment_playing_song_list, 29);
    layoutIds.put(R.layout.fragment_profile, 30);
    layoutIds.put(R.layout.fragment_report_song, 31);
    layoutIds.put(R.layout.fragment_select_offline_package, 32);
    layoutIds.put(R.layout.fragment_select_package, 33);
    layoutIds.put(R.layout.fragment_select_total_package, 34);
    layoutIds.put(R.layout.fragment_set_alarm, 35);
    layoutIds.put(R.layout.hot_package_list_frag, 36);
    layoutIds.put(R.layout.info_detail_muro_fragment, 37);
    layoutIds.put(R.layout.item_add_network, 38);
    layoutIds.put(R.layout.item_alarm, 39);
    layoutIds.put(R.layout.item_arranger, 40);
    layoutIds.put(R.layout.item_binded_user, 41);
    layoutIds.put(R.layout.item_category, 42);
    layoutIds.put(R.layout.item_comment, 43);
    layoutIds.put(R.layout.item_follower, 44);
    layoutIds.put(R.layout.item_following, 45);
    layoutIds.put(R.layout.item_measure_bar, 46);
    layoutIds.put(R.layout.item_melody_type, 47);
    layoutIds.put(R.layout.item_multi_view, 48);
    layoutIds.put(R.layout.item_package, 49);
    // Id 50 is the last one routed to createBindingLayouts1To50, because getDataBinder computes
    // (50 - 1) / 50 = 0.
    layoutIds.put(R.layout.item_package_header, 50);
    // Id 51 is the first one routed to createBindingLayouts51To96, because (51 - 1) / 50 = 1.
    layoutIds.put(R.layout.item_package_title, 51);
    layoutIds.put(R.layout.item_push_notification_config, 52);
    layoutIds.put(R.layout.item_song, 53);
    layoutIds.put(R.layout.item_wifi_ssid, 54);
    layoutIds.put(R.layout.layout_create_compose, 55);
    layoutIds.put(R.layout.layout_pair_step_1, 56);
    layoutIds.put(R.layout.layout_pair_step_2, 57);
    layoutIds.put(R.layout.layout_pair_step_3, 58);
    layoutIds.put(R.layout.layout_pair_step_4, 59);
    layoutIds.put(R.layout.layout_player_adapter, 60);
    layoutIds.put(R.layout.layout_replace_song, 61);
    layoutIds.put(R.layout.layout_share_song_sheet, 62);
    layoutIds.put(R.layout.layout_song_more_action, 63);
    layoutIds.put(R.layout.layout_song_more_action_my_package, 64);
    layoutIds.put(R.layout.loading_frag, 65);
    layoutIds.put(R.layout.loading_indicator, 66);
    // login_frag gets one internal id even though InnerLayoutIdLookup maps two tag texts to it;
    // case 67 chooses the binding class from whichever tag the root view carries.
    layoutIds.put(R.layout.login_frag, 67);
    layoutIds.put(R.layout.mbm_public_song_paged_list_frag, 68);
    layoutIds.put(R.layout.midi_converter_frag, 69);
    layoutIds.put(R.layout.music_library_frag, 70);
    layoutIds.put(R.layout.music_request_frag, 71);
    layoutIds.put(R.layout.my_compose_frag, 72);
    layoutIds.put(R.layout.my_muro_box_v2_frag, 73);
    layoutIds.put(R.layout.my_package_frag, 74);
    layoutIds.put(R.layout.package_list_frag, 75);
    layoutIds.put(R.layout.player_frag, 76);
    layoutIds.put(R.layout.policy_frag, 77);
    layoutIds.put(R.layout.profile_edit_frag, 78);
    layoutIds.put(R.layout.public_song_paged_list_frag, 79);
    layoutIds.put(R.layout.ranking_song_paged_list_frag, 80);
    layoutIds.put(R.layout.register_frag, 81);
    layoutIds.put(R.layout.search_frag, 82);
    layoutIds.put(R.layout.search_package_paged_list_frag, 83);
    layoutIds.put(R.layout.search_song_paged_list_frag, 84);
    layoutIds.put(R.layout.setting_v2_frag, 85);
    layoutIds.put(R.layout.song_list_frag, 86);
    layoutIds.put(R.layout.subscribe_muro_box, 87);
    layoutIds.put(R.layout.subscription_frag, 88);
    layoutIds.put(R.layout.support_muro_fragment, 89);
    layoutIds.put(R.layout.system_maintenance_frag, 90);
    layoutIds.put(R.layout.tutorial_muro_fragment, 91);
    layoutIds.put(R.layout.update_muro_box_frag, 92);
    layoutIds.put(R.layout.user_package_paged_list_frag, 93);
    layoutIds.put(R.layout.user_song_paged_list_frag, 94);
    layoutIds.put(R.layout.webview_fragment, 95);
    // Id 96 is the highest. A layout added as 97 would still be routed to the second switch
    // method, since (97 - 1) / 50 = 1, but it would fall through that switch to null unless a case
    // 97 is added there as well.
    layoutIds.put(R.layout.welcome_frag, 96);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts exactly one tag text. Any other
   * tag makes it throw IllegalArgumentException naming the layout and the tag it received, so a
   * root view from a layout other than the one requested fails at once instead of being bound to
   * the wrong class. An id with no case returns null through the last line.
   */
  private final ViewDataBinding createBindingLayouts1To50(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
          case  1: {
            // The literal is the receiver of equals, so the tag may be any object: a tag that is
            // not a String, even one whose toString has the right text, is never equal and leads
            // to the throw below.
            if ("layout/active_code_frag_0".equals(tag)) {
              return new ActiveCodeBinding(component, view);
            }
            // String concatenation prints the tag through String.valueOf, so the message shows
            // what the root view actually carried, and getDataBinder has already ruled out null
            // before this point.
            throw new IllegalArgumentException("The tag for active_code_frag is invalid. Received: " + tag);
          }
          case  2: {
            if ("layout/activity_home_0".equals(tag)) {
              return new MainBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
          }
          case  3: {
            if ("layout/change_password_frag_0".equals(tag)) {
              return new ChangePasswordBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for change_password_frag is invalid. Received: " + tag);
          }
          case  4: {
            if ("layout/collected_song_paged_list_frag_0".equals(tag)) {
              return new PlaylistBindingImpl2(component, view);
            }
            throw new IllegalArgumentException("The tag for collected_song_paged_list_frag is invalid. Received: " + tag);
          }
          case  5: {
            if ("layout/compose_config_frag_0".equals(tag)) {
              return new SongConfigBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for compose_config_frag is invalid. Received: " + tag);
          }
          case  6: {
            if ("layout/compose_frag_0".equals(tag)) {
              return new ComposeNoteBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for compose_frag is invalid. Received: " + tag);
          }
          case  7: {
            if ("layout/create_package_frag_0".equals(tag)) {
              return new PackageEditBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for create_package_frag is invalid. Received: " + tag);
          }
          case  8: {
            if ("layout/device_name_frag_0".equals(tag)) {
              return new DeviceNameBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for device_name_frag is invalid. Received: " + tag);
          }
          case  9: {
            if ("layout/device_setting_frag_0".equals(tag)) {
              return new DeviceSettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for device_setting_frag is invalid. Received: " + tag);
          }
          case  10: {
            if ("layout/edit_package_frag_0".equals(tag)) {
              return new EditPackageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for edit_package_frag is invalid. Received: " + tag);
          }
          case  11: {
            if ("layout/export_item_song_0".equals(tag)) {
              return new PackageListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for export_item_song is invalid. Received: " + tag);
          }
          case  12: {
            if ("layout/export_size_frag_0".equals(tag)) {
              return new MusicLibraryBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for export_size_frag is invalid. Received: " + tag);
          }
          case  13: {
            if ("layout/export_song_frag_0".equals(tag)) {
              return new ExportSongFragBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for export_song_frag is invalid. Received: " + tag);
          }
          case  14: {
            if ("layout/firmware_update_frag_0".equals(tag)) {
              return new FirmwareUpdateFragBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for firmware_update_frag is invalid. Received: " + tag);
          }
          case  15: {
            if ("layout/fragement_no_auth_reset_password_0".equals(tag)) {
              return new ResetPasswordBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragement_no_auth_reset_password is invalid. Received: " + tag);
          }
          case  16: {
            if ("layout/fragment_add_comment_0".equals(tag)) {
              return new AddCommentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_add_comment is invalid. Received: " + tag);
          }
          case  17: {
            if ("layout/fragment_alarm_list_0".equals(tag)) {
              return new AlarmListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_alarm_list is invalid. Received: " + tag);
          }
          case  18: {
            if ("layout/fragment_binded_user_0".equals(tag)) {
              return new BindedUserToolbarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_binded_user is invalid. Received: " + tag);
          }
          case  19: {
            if ("layout/fragment_connect_muro_0".equals(tag)) {
              return new ConnectPairStepsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_connect_muro is invalid. Received: " + tag);
          }
          case  20: {
            if ("layout/fragment_fb_login_0".equals(tag)) {
              return new FbLoginBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_fb_login is invalid. Received: " + tag);
          }
          case  21: {
            if ("layout/fragment_follower_paged_list_0".equals(tag)) {
              return new FragmentFollowerPagedListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_follower_paged_list is invalid. Received: " + tag);
          }
          case  22: {
            if ("layout/fragment_following_paged_list_0".equals(tag)) {
              return new FollowingListBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_following_paged_list is invalid. Received: " + tag);
          }
          case  23: {
            if ("layout/fragment_forget_passwords_0".equals(tag)) {
              return new ActiveCodeBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_forget_passwords is invalid. Received: " + tag);
          }
          case  24: {
            if ("layout/fragment_google_login_0".equals(tag)) {
              return new GoogleLoginBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_google_login is invalid. Received: " + tag);
          }
          case  25: {
            if ("layout/fragment_mbm_profile_0".equals(tag)) {
              return new OthersProfileBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_mbm_profile is invalid. Received: " + tag);
          }
          case  26: {
            if ("layout/fragment_notification_setting_0".equals(tag)) {
              return new NotificationSettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_notification_setting is invalid. Received: " + tag);
          }
          case  27: {
            if ("layout/fragment_others_profile_0".equals(tag)) {
              return new OthersProfileBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_others_profile is invalid. Received: " + tag);
          }
          case  28: {
            if ("layout/fragment_paged_playing_song_list_0".equals(tag)) {
              return new PlayingSongListBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_paged_playing_song_list is invalid. Received: " + tag);
          }
          case  29: {
            if ("layout/fragment_playing_song_list_0".equals(tag)) {
              return new PlayingSongListBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_playing_song_list is invalid. Received: " + tag);
          }
          case  30: {
            if ("layout/fragment_profile_0".equals(tag)) {
              return new ProfileBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
          }
          case  31: {
            if ("layout/fragment_report_song_0".equals(tag)) {
              return new ReportSongBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_report_song is invalid. Received: " + tag);
          }
          case  32: {
            if ("layout/fragment_select_offline_package_0".equals(tag)) {
              return new SelectOfflinePackageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_select_offline_package is invalid. Received: " + tag);
          }
          case  33: {
            if ("layout/fragment_select_package_0".equals(tag)) {
              return new SelectPackageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_select_package is invalid. Received: " + tag);
          }
          case  34: {
            if ("layout/fragment_select_total_package_0".equals(tag)) {
              return new FragmentSelectTotalPackageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_select_total_package is invalid. Received: " + tag);
          }
          case  35: {
            if ("layout/fragment_set_alarm_0".equals(tag)) {
              return new AlarmSettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_set_alarm is invalid. Received: " + tag);
          }
          case  36: {
            if ("layout/hot_package_list_frag_0".equals(tag)) {
              return new PackageListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for hot_package_list_frag is invalid. Received: " + tag);
          }
          case  37: {
            if ("layout/info_detail_muro_fragment_0".equals(tag)) {
              return new TutorialBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for info_detail_muro_fragment is invalid. Received: " + tag);
          }
          case  38: {
            if ("layout/item_add_network_0".equals(tag)) {
              return new WifiItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_add_network is invalid. Received: " + tag);
          }
          case  39: {
            if ("layout/item_alarm_0".equals(tag)) {
              return new AlarmItemBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for item_alarm is invalid. Received: " + tag);
          }
          case  40: {
            if ("layout/item_arranger_0".equals(tag)) {
              return new ArrangerItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_arranger is invalid. Received: " + tag);
          }
          case  41: {
            if ("layout/item_binded_user_0".equals(tag)) {
              return new MemberCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_binded_user is invalid. Received: " + tag);
          }
          case  42: {
            if ("layout/item_category_0".equals(tag)) {
              return new ItemCategoryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
          }
          case  43: {
            if ("layout/item_comment_0".equals(tag)) {
              return new CommentItemBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
          }
          case  44: {
            if ("layout/item_follower_0".equals(tag)) {
              return new FollowerItemBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for item_follower is invalid. Received: " + tag);
          }
          case  45: {
            if ("layout/item_following_0".equals(tag)) {
              return new FollowingItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_following is invalid. Received: " + tag);
          }
          case  46: {
            if ("layout/item_measure_bar_0".equals(tag)) {
              return new MeasureNumberBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_measure_bar is invalid. Received: " + tag);
          }
          case  47: {
            if ("layout/item_melody_type_0".equals(tag)) {
              return new ItemMelodyTypeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_melody_type is invalid. Received: " + tag);
          }
          case  48: {
            if ("layout/item_multi_view_0".equals(tag)) {
              return new NoteFormBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_multi_view is invalid. Received: " + tag);
          }
          case  49: {
            if ("layout/item_package_0".equals(tag)) {
              return new PackageItemBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for item_package is invalid. Received: " + tag);
          }
          case  50: {
            // Last case of this method. getDataBinder never passes an id above 50 here, because of
            // the (id - 1) / 50 split.
            if ("layout/item_package_header_0".equals(tag)) {
              return new ListHeaderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_package_header is invalid. Received: " + tag);
          }
      }
    // Reached only when internalId matches no case. Every matched case either returns a binding or
    // throws, and getDataBinder sends only ids 1 to 50 here, so in practice this line is not
    // reached from that caller.
    return null;
  }

  /**
   * Same tag-checked construction for internal ids 51 to 96. getDataBinder sends an id n here
   * whenever (n - 1) / 50 equals 1, which covers 51 to 100, so ids 97 to 100 would reach this
   * switch, match no case and return null.
   */
  private final ViewDataBinding createBindingLayouts51To96(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
          case  51: {
            // First case of this method. Id 51 arrives here because (51 - 1) / 50 = 1 in
            // getDataBinder.
            if ("layout/item_package_title_0".equals(tag)) {
              return new PackageItemBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for item_package_title is invalid. Received: " + tag);
          }
          case  52: {
            if ("layout/item_push_notification_config_0".equals(tag)) {
              return new PushConfigItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_push_notification_config is invalid. Received: " + tag);
          }
          case  53: {
            if ("layout/item_song_0".equals(tag)) {
              return new SongItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_song is invalid. Received: " + tag);
          }
          case  54: {
            if ("layout/item_wifi_ssid_0".equals(tag)) {
              return new WifiAccessPointBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_wifi_ssid is invalid. Received: " + tag);
          }
          case  55: {
            if ("layout/layout_create_compose_0".equals(tag)) {
              return new LayoutCreateComposeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_create_compose is invalid. Received: " + tag);
          }
          case  56: {
            if ("layout/layout_pair_step_1_0".equals(tag)) {
              return new ConnectWifiBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_pair_step_1 is invalid. Received: " + tag);
          }
          case  57: {
            if ("layout/layout_pair_step_2_0".equals(tag)) {
              return new ConnectItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_pair_step_2 is invalid. Received: " + tag);
          }
          case  58: {
            if ("layout/layout_pair_step_3_0".equals(tag)) {
              return new ConnectSettingBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_pair_step_3 is invalid. Received: " + tag);
          }
          case  59: {
            if ("layout/layout_pair_step_4_0".equals(tag)) {
              return new ConnectStep4Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_pair_step_4 is invalid. Received: " + tag);
          }
          case  60: {
            if ("layout/layout_player_adapter_0".equals(tag)) {
              return new LayoutPlayerAdapterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_player_adapter is invalid. Received: " + tag);
          }
          case  61: {
            if ("layout/layout_replace_song_0".equals(tag)) {
              return new ReplaceSongDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_replace_song is invalid. Received: " + tag);
          }
          case  62: {
            if ("layout/layout_share_song_sheet_0".equals(tag)) {
              return new AddSongToPackageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_share_song_sheet is invalid. Received: " + tag);
          }
          case  63: {
            if ("layout/layout_song_more_action_0".equals(tag)) {
              return new SongMoreActionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_song_more_action is invalid. Received: " + tag);
          }
          case  64: {
            if ("layout/layout_song_more_action_my_package_0".equals(tag)) {
              return new SongOptionsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_song_more_action_my_package is invalid. Received: " + tag);
          }
          case  65: {
            if ("layout/loading_frag_0".equals(tag)) {
              return new ProgressViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for loading_frag is invalid. Received: " + tag);
          }
          case  66: {
            if ("layout/loading_indicator_0".equals(tag)) {
              return new LinearItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for loading_indicator is invalid. Received: " + tag);
          }
          case  67: {
            // login_frag has a separate landscape variant
            if ("layout-land/login_frag_0".equals(tag)) {
              return new LayoutCreatePasswordBinding(component, view);
            }
            if ("layout/login_frag_0".equals(tag)) {
              return new LoginBinding(component, view);
            }
            // A login_frag root whose tag is neither of the two texts above ends here. A new
            // resource folder for this layout therefore needs its own check above and its own key
            // in InnerLayoutIdLookup.
            throw new IllegalArgumentException("The tag for login_frag is invalid. Received: " + tag);
          }
          case  68: {
            if ("layout/mbm_public_song_paged_list_frag_0".equals(tag)) {
              return new MelodyPlaylistBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for mbm_public_song_paged_list_frag is invalid. Received: " + tag);
          }
          case  69: {
            if ("layout/midi_converter_frag_0".equals(tag)) {
              return new LoadingHostBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for midi_converter_frag is invalid. Received: " + tag);
          }
          case  70: {
            if ("layout/music_library_frag_0".equals(tag)) {
              return new MusicLibraryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for music_library_frag is invalid. Received: " + tag);
          }
          case  71: {
            if ("layout/music_request_frag_0".equals(tag)) {
              return new SongRequestBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for music_request_frag is invalid. Received: " + tag);
          }
          case  72: {
            if ("layout/my_compose_frag_0".equals(tag)) {
              return new MyComposeFragBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for my_compose_frag is invalid. Received: " + tag);
          }
          case  73: {
            if ("layout/my_muro_box_v2_frag_0".equals(tag)) {
              return new LoadingContainerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for my_muro_box_v2_frag is invalid. Received: " + tag);
          }
          case  74: {
            if ("layout/my_package_frag_0".equals(tag)) {
              return new MainTabBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for my_package_frag is invalid. Received: " + tag);
          }
          case  75: {
            if ("layout/package_list_frag_0".equals(tag)) {
              return new MyPlaylistBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for package_list_frag is invalid. Received: " + tag);
          }
          case  76: {
            if ("layout/player_frag_0".equals(tag)) {
              return new PlayerControlBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for player_frag is invalid. Received: " + tag);
          }
          case  77: {
            if ("layout/policy_frag_0".equals(tag)) {
              return new PolicyBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for policy_frag is invalid. Received: " + tag);
          }
          case  78: {
            if ("layout/profile_edit_frag_0".equals(tag)) {
              return new ProfileEditBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for profile_edit_frag is invalid. Received: " + tag);
          }
          case  79: {
            if ("layout/public_song_paged_list_frag_0".equals(tag)) {
              return new MelodyPlaylistBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for public_song_paged_list_frag is invalid. Received: " + tag);
          }
          case  80: {
            if ("layout/ranking_song_paged_list_frag_0".equals(tag)) {
              return new ActivityPlaylistBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for ranking_song_paged_list_frag is invalid. Received: " + tag);
          }
          case  81: {
            if ("layout/register_frag_0".equals(tag)) {
              return new RegisterBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for register_frag is invalid. Received: " + tag);
          }
          case  82: {
            if ("layout/search_frag_0".equals(tag)) {
              return new SearchResultBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for search_frag is invalid. Received: " + tag);
          }
          case  83: {
            if ("layout/search_package_paged_list_frag_0".equals(tag)) {
              return new MyPlayListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for search_package_paged_list_frag is invalid. Received: " + tag);
          }
          case  84: {
            if ("layout/search_song_paged_list_frag_0".equals(tag)) {
              return new PlaylistBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for search_song_paged_list_frag is invalid. Received: " + tag);
          }
          case  85: {
            if ("layout/setting_v2_frag_0".equals(tag)) {
              return new SettingV2FragBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for setting_v2_frag is invalid. Received: " + tag);
          }
          case  86: {
            if ("layout/song_list_frag_0".equals(tag)) {
              return new SubscribePlaylistBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for song_list_frag is invalid. Received: " + tag);
          }
          case  87: {
            if ("layout/subscribe_muro_box_0".equals(tag)) {
              return new SubscribeDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for subscribe_muro_box is invalid. Received: " + tag);
          }
          case  88: {
            if ("layout/subscription_frag_0".equals(tag)) {
              return new SubscriptionBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for subscription_frag is invalid. Received: " + tag);
          }
          case  89: {
            if ("layout/support_muro_fragment_0".equals(tag)) {
              return new SupportMuroFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for support_muro_fragment is invalid. Received: " + tag);
          }
          case  90: {
            if ("layout/system_maintenance_frag_0".equals(tag)) {
              return new MaintenanceWebBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for system_maintenance_frag is invalid. Received: " + tag);
          }
          case  91: {
            if ("layout/tutorial_muro_fragment_0".equals(tag)) {
              return new TutorialMuroBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for tutorial_muro_fragment is invalid. Received: " + tag);
          }
          case  92: {
            if ("layout/update_muro_box_frag_0".equals(tag)) {
              return new UpdateTalreVexBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for update_muro_box_frag is invalid. Received: " + tag);
          }
          case  93: {
            if ("layout/user_package_paged_list_frag_0".equals(tag)) {
              return new ActivityMyPlayListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for user_package_paged_list_frag is invalid. Received: " + tag);
          }
          case  94: {
            if ("layout/user_song_paged_list_frag_0".equals(tag)) {
              return new PlaylistBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_song_paged_list_frag is invalid. Received: " + tag);
          }
          case  95: {
            if ("layout/webview_fragment_0".equals(tag)) {
              return new WebViewFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for webview_fragment is invalid. Received: " + tag);
          }
          case  96: {
            // Last case. Internal id 96 is the highest that layoutIds can produce.
            if ("layout/welcome_frag_0".equals(tag)) {
              return new WelcomeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for welcome_frag is invalid. Received: " + tag);
          }
      }
    // Reached only for an id from 51 to 100 that has no case, which layoutIds, topping out at 96,
    // cannot produce today.
    return null;
  }

  /**
   * Returns a new list on every call, holding a single new instance of the androidx base adapters
   * mapper. The capacity of 1 matches that one entry, and a caller that changes the list changes
   * nothing held by this object.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: for R.layout.login_frag the lookup gives 67. The root's tag is checked for null, (67
   * - 1) / 50 = 1 selects createBindingLayouts51To96, and case 67 builds the binding that matches
   * the tag. For a resource id missing from layoutIds the lookup gives 0 and the method returns
   * null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a resource id this mapper doesn't list, and the positive
    // check below relies on that default.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for a layout this mapper knows, so an unknown layout id returns null
      // even when its root view has no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with an untagged root is a hard failure rather than a null result, which
        // keeps it apart from the null returned for layout ids this mapper doesn't handle.
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are split into groups of 50 internal ids
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return createBindingLayouts1To50(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingLayouts51To96(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null here covers both an unknown layout id and a switch group with no case.
    return null;
  }

  /**
   * Multi-root form of the lookup. A null or empty array returns null before any lookup, and for a
   * layout listed in layoutIds only the first view's tag is inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length test must come before views[0] is read below, which would otherwise throw
    // ArrayIndexOutOfBoundsException for an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked. A missing tag there throws for a known layout,
      // while tags on later views in the array are not examined.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * This returns the layout id for a root view tag such as "layout/active_code_frag_0", or 0 when
   * the tag belongs to no layout of this module.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns 0 before the map is consulted. No null key is stored, so the lookup would give
    // the same result, but this returns early.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get gives null for an unknown tag, and unboxing that null would throw
    // NullPointerException, so the conditional turns it into 0 first. Example:
    // "layout-land/login_frag_0" and "layout/login_frag_0" both return R.layout.login_frag, while
    // "layout/login_frag_1" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This returns the variable name of a binding id, or null for an id no binding here uses. There
   * is no BR class: the ids are the literals the bindings compare in setVariable. Ids 22, 51 and 52
   * stand for several variable names across the bindings; the name given is the most used one.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, such as 1 or 41, so callers must
    // handle null. Ids 8, 51 and 52 all return the same text, "viewModel", so the name cannot be
    // turned back into a single id.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Nested holder class: Java initializes it, and runs the static block below, only on its first
   * use, which here is the first call to convertBrIdToString rather than the loading of the outer
   * class.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 22 equals the number of entries below. The keys run from 0 to 52 with gaps,
     * so a SparseArray stores just the 22 pairs instead of 53 slots.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // Keys must stay distinct: a second put on the same id replaces the earlier name, so each id
      // carries exactly one name in this table.
      sKeys.put(0, "_all");
      sKeys.put(3, "alarm");
      sKeys.put(5, "accessPoint");
      sKeys.put(6, "arranger");
      sKeys.put(8, "viewModel");
      sKeys.put(10, "comment");
      sKeys.put(11, "config");
      sKeys.put(12, "title");
      sKeys.put(15, "follower");
      sKeys.put(16, "following");
      sKeys.put(17, "fragment");
      sKeys.put(18, "unsaved");
      sKeys.put(22, "adapter");
      sKeys.put(23, "memberInfo");
      sKeys.put(25, "recipients");
      sKeys.put(26, "locked");
      sKeys.put(28, "packages");
      sKeys.put(32, "package");
      sKeys.put(35, "removable");
      sKeys.put(40, "song");
      sKeys.put(51, "viewModel");
      sKeys.put(52, "viewModel");
    }
  }

  /**
   * Holder class like InnerBrLookup: its map is built on the first call to getLayoutId, not when
   * DataBinderMapperImpl itself is initialized.
   */
  private static class InnerLayoutIdLookup {
    /**
     * There are 97 keys for 96 layouts because login_frag appears twice, once for each tag text,
     * and both keys give the same resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(97);

    static {
      // Keys are the exact tag texts that the switch methods compare. Changing a key here without
      // changing the matching case, or the reverse, makes getLayoutId and getDataBinder disagree
      // about which tags are valid.
      sKeys.put("layout/active_code_frag_0", R.layout.active_code_frag);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/change_password_frag_0", R.layout.change_password_frag);
      sKeys.put("layout/collected_song_paged_list_frag_0", R.layout.collected_song_paged_list_frag);
      sKeys.put("layout/compose_config_frag_0", R.layout.compose_config_frag);
      sKeys.put("layout/compose_frag_0", R.layout.compose_frag);
      sKeys.put("layout/create_package_frag_0", R.layout.create_package_frag);
      sKeys.put("layout/device_name_frag_0", R.layout.device_name_frag);
      sKeys.put("layout/device_setting_frag_0", R.layout.device_setting_frag);
      sKeys.put("layout/edit_package_frag_0", R.layout.edit_package_frag);
      sKeys.put("layout/export_item_song_0", R.layout.export_item_song);
      sKeys.put("layout/export_size_frag_0", R.layout.export_size_frag);
      sKeys.put("layout/export_song_frag_0", R.layout.export_song_frag);
      sKeys.put("layout/firmware_update_frag_0", R.layout.firmware_update_frag);
      sKeys.put("layout/fragement_no_auth_reset_password_0", R.layout.fragement_no_auth_reset_password);
      sKeys.put("layout/fragment_add_comment_0", R.layout.fragment_add_comment);
      sKeys.put("layout/fragment_alarm_list_0", R.layout.fragment_alarm_list);
      sKeys.put("layout/fragment_binded_user_0", R.layout.fragment_binded_user);
      sKeys.put("layout/fragment_connect_muro_0", R.layout.fragment_connect_muro);
      sKeys.put("layout/fragment_fb_login_0", R.layout.fragment_fb_login);
      sKeys.put("layout/fragment_follower_paged_list_0", R.layout.fragment_follower_paged_list);
      sKeys.put("layout/fragment_following_paged_list_0", R.layout.fragment_following_paged_list);
      sKeys.put("layout/fragment_forget_passwords_0", R.layout.fragment_forget_passwords);
      sKeys.put("layout/fragment_google_login_0", R.layout.fragment_google_login);
      sKeys.put("layout/fragment_mbm_profile_0", R.layout.fragment_mbm_profile);
      sKeys.put("layout/fragment_notification_setting_0", R.layout.fragment_notification_setting);
      sKeys.put("layout/fragment_others_profile_0", R.layout.fragment_others_profile);
      sKeys.put("layout/fragment_paged_playing_song_list_0", R.layout.fragment_paged_playing_song_list);
      sKeys.put("layout/fragment_playing_song_list_0", R.layout.fragment_playing_song_list);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_report_song_0", R.layout.fragment_report_song);
      sKeys.put("layout/fragment_select_offline_package_0", R.layout.fragment_select_offline_package);
      sKeys.put("layout/fragment_select_package_0", R.layout.fragment_select_package);
      sKeys.put("layout/fragment_select_total_package_0", R.layout.fragment_select_total_package);
      sKeys.put("layout/fragment_set_alarm_0", R.layout.fragment_set_alarm);
      sKeys.put("layout/hot_package_list_frag_0", R.layout.hot_package_list_frag);
      sKeys.put("layout/info_detail_muro_fragment_0", R.layout.info_detail_muro_fragment);
      sKeys.put("layout/item_add_network_0", R.layout.item_add_network);
      sKeys.put("layout/item_alarm_0", R.layout.item_alarm);
      sKeys.put("layout/item_arranger_0", R.layout.item_arranger);
      sKeys.put("layout/item_binded_user_0", R.layout.item_binded_user);
      sKeys.put("layout/item_category_0", R.layout.item_category);
      sKeys.put("layout/item_comment_0", R.layout.item_comment);
      sKeys.put("layout/item_follower_0", R.layout.item_follower);
      sKeys.put("layout/item_following_0", R.layout.item_following);
      sKeys.put("layout/item_measure_bar_0", R.layout.item_measure_bar);
      sKeys.put("layout/item_melody_type_0", R.layout.item_melody_type);
      sKeys.put("layout/item_multi_view_0", R.layout.item_multi_view);
      sKeys.put("layout/item_package_0", R.layout.item_package);
      sKeys.put("layout/item_package_header_0", R.layout.item_package_header);
      sKeys.put("layout/item_package_title_0", R.layout.item_package_title);
      sKeys.put("layout/item_push_notification_config_0", R.layout.item_push_notification_config);
      sKeys.put("layout/item_song_0", R.layout.item_song);
      sKeys.put("layout/item_wifi_ssid_0", R.layout.item_wifi_ssid);
      sKeys.put("layout/layout_create_compose_0", R.layout.layout_create_compose);
      sKeys.put("layout/layout_pair_step_1_0", R.layout.layout_pair_step_1);
      sKeys.put("layout/layout_pair_step_2_0", R.layout.layout_pair_step_2);
      sKeys.put("layout/layout_pair_step_3_0", R.layout.layout_pair_step_3);
      sKeys.put("layout/layout_pair_step_4_0", R.layout.layout_pair_step_4);
      sKeys.put("layout/layout_player_adapter_0", R.layout.layout_player_adapter);
      sKeys.put("layout/layout_replace_song_0", R.layout.layout_replace_song);
      sKeys.put("layout/layout_share_song_sheet_0", R.layout.layout_share_song_sheet);
      sKeys.put("layout/layout_song_more_action_0", R.layout.layout_song_more_action);
      sKeys.put("layout/layout_song_more_action_my_package_0", R.layout.layout_song_more_action_my_package);
      sKeys.put("layout/loading_frag_0", R.layout.loading_frag);
      sKeys.put("layout/loading_indicator_0", R.layout.loading_indicator);
      // Landscape key for login_frag. It yields the same resource id as the default key on the
      // next line, and the binding class is then chosen from the tag in case 67 of
      // createBindingLayouts51To96.
      sKeys.put("layout-land/login_frag_0", R.layout.login_frag);
      sKeys.put("layout/login_frag_0", R.layout.login_frag);
      sKeys.put("layout/mbm_public_song_paged_list_frag_0", R.layout.mbm_public_song_paged_list_frag);
      sKeys.put("layout/midi_converter_frag_0", R.layout.midi_converter_frag);
      sKeys.put("layout/music_library_frag_0", R.layout.music_library_frag);
      sKeys.put("layout/music_request_frag_0", R.layout.music_request_frag);
      sKeys.put("layout/my_compose_frag_0", R.layout.my_compose_frag);
      sKeys.put("layout/my_muro_box_v2_frag_0", R.layout.my_muro_box_v2_frag);
      sKeys.put("layout/my_package_frag_0", R.layout.my_package_frag);
      sKeys.put("layout/package_list_frag_0", R.layout.package_list_frag);
      sKeys.put("layout/player_frag_0", R.layout.player_frag);
      sKeys.put("layout/policy_frag_0", R.layout.policy_frag);
      sKeys.put("layout/profile_edit_frag_0", R.layout.profile_edit_frag);
      sKeys.put("layout/public_song_paged_list_frag_0", R.layout.public_song_paged_list_frag);
      sKeys.put("layout/ranking_song_paged_list_frag_0", R.layout.ranking_song_paged_list_frag);
      sKeys.put("layout/register_frag_0", R.layout.register_frag);
      sKeys.put("layout/search_frag_0", R.layout.search_frag);
      sKeys.put("layout/search_package_paged_list_frag_0", R.layout.search_package_paged_list_frag);
      sKeys.put("layout/search_song_paged_list_frag_0", R.layout.search_song_paged_list_frag);
      sKeys.put("layout/setting_v2_frag_0", R.layout.setting_v2_frag);
      sKeys.put("layout/song_list_frag_0", R.layout.song_list_frag);
      sKeys.put("layout/subscribe_muro_box_0", R.layout.subscribe_muro_box);
      sKeys.put("layout/subscription_frag_0", R.layout.subscription_frag);
      sKeys.put("layout/support_muro_fragment_0", R.layout.support_muro_fragment);
      sKeys.put("layout/system_maintenance_frag_0", R.layout.system_maintenance_frag);
      sKeys.put("layout/tutorial_muro_fragment_0", R.layout.tutorial_muro_fragment);
      sKeys.put("layout/update_muro_box_frag_0", R.layout.update_muro_box_frag);
      sKeys.put("layout/user_package_paged_list_frag_0", R.layout.user_package_paged_list_frag);
      sKeys.put("layout/user_song_paged_list_frag_0", R.layout.user_song_paged_list_frag);
      sKeys.put("layout/webview_fragment_0", R.layout.webview_fragment);
      // Last entry. Every layout id in layoutIds has at least one key here, and only login_frag
      // has two.
      sKeys.put("layout/welcome_frag_0", R.layout.welcome_frag);
    }
  }
}

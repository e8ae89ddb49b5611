/*
 * Turns a layout resource id and an inflated view into the matching data-binding object. A static
 * table gives each of the 54 known layout ids a code from 1 to 54. getDataBinder reads the view's
 * tag and picks one of two helper switches by code range. The chosen case builds the binding class
 * paired with that code, but only if the tag equals its expected "layout/<name>_0" string.
 * getLayoutId runs the other way, from a tag string back to a layout id through reflection on
 * R.layout, and answers 0 for anything outside the table. The private table is filled once in a
 * static initializer and only read afterwards, so every instance shares it.
 */
package de.ka.jamit.schwabe;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.binding.ActionButtonsBinding;
import de.ka.jamit.schwabe.binding.AppointmentDetailBinding;
import de.ka.jamit.schwabe.binding.BottomSheetPickerBinding;
import de.ka.jamit.schwabe.binding.ItemBottomSheetPickerBindingImpl;
import de.ka.jamit.schwabe.binding.LayoutChatUnreadMarkerBindingImpl;
import de.ka.jamit.schwabe.binding.ChatItemBindingImpl;
import de.ka.jamit.schwabe.binding.ChatMessageBinding;
import de.ka.jamit.schwabe.binding.ClickableLabelBinding;
import de.ka.jamit.schwabe.binding.ContactListBindingImpl;
import de.ka.jamit.schwabe.binding.ContactPersonBinding;
import de.ka.jamit.schwabe.binding.ItemContactPersonBindingImpl;
import de.ka.jamit.schwabe.binding.ContactTimeBinding;
import de.ka.jamit.schwabe.binding.FragmentContactTimeBindingImpl;
import de.ka.jamit.schwabe.binding.DrawerBinding;
import de.ka.jamit.schwabe.binding.FragmentDrawerBindingImpl;
import de.ka.jamit.schwabe.binding.EventCommunicateBindingImpl;
import de.ka.jamit.schwabe.binding.LayoutEventsDetailTraitItemBindingImpl;
import de.ka.jamit.schwabe.binding.FragmentEventDetailBottomsheetBindingImpl;
import de.ka.jamit.schwabe.binding.EventDetailBindingImpl;
import de.ka.jamit.schwabe.binding.ItemEventFilterBindingImpl;
import de.ka.jamit.schwabe.binding.EventFilterBindingImpl;
import de.ka.jamit.schwabe.binding.EventItemBindingImpl;
import de.ka.jamit.schwabe.binding.EventsBinding;
import de.ka.jamit.schwabe.binding.FragmentFavoriteBindingImpl;
import de.ka.jamit.schwabe.binding.FragmentChatBinding;
import de.ka.jamit.schwabe.binding.FragmentEventsListBinding;
import de.ka.jamit.schwabe.binding.FragmentInformationScreenBinding;
import de.ka.jamit.schwabe.binding.FragmentSettingsBinding;
import de.ka.jamit.schwabe.binding.FragmentHomeBindingImpl;
import de.ka.jamit.schwabe.binding.HomeButtonBinding;
import de.ka.jamit.schwabe.binding.HomeFragmentBindingImpl;
import de.ka.jamit.schwabe.binding.ItemAppointmentContactTypeBinding;
import de.ka.jamit.schwabe.binding.ItemInputBinding;
import de.ka.jamit.schwabe.binding.ItemPlacesBinding;
import de.ka.jamit.schwabe.binding.LoginBinding;
import de.ka.jamit.schwabe.binding.LoginFormBinding;
import de.ka.jamit.schwabe.binding.MainBindingImpl;
import de.ka.jamit.schwabe.binding.MapRadiusBinding;
import de.ka.jamit.schwabe.binding.MediaChatMessageBinding;
import de.ka.jamit.schwabe.binding.MediaDetailBinding;
import de.ka.jamit.schwabe.binding.FragmentMediaDetailBindingImpl;
import de.ka.jamit.schwabe.binding.MediaFilterBinding;
import de.ka.jamit.schwabe.binding.FragmentMediaFilterBindingImpl;
import de.ka.jamit.schwabe.binding.MediaFilterToggleBinding;
import de.ka.jamit.schwabe.binding.MediaIndicationBinding;
import de.ka.jamit.schwabe.binding.MediaIndicationsBindingImpl;
import de.ka.jamit.schwabe.binding.MediaItemBinding;
import de.ka.jamit.schwabe.binding.ItemNewsSmallBindingImpl;
import de.ka.jamit.schwabe.binding.MediaRowBinding;
import de.ka.jamit.schwabe.binding.MessageItemBinding;
import de.ka.jamit.schwabe.binding.FragmentOnboardingBindingImpl;
import de.ka.jamit.schwabe.binding.SearchBarBinding;
import de.ka.jamit.schwabe.binding.SearchFieldBindingImpl;
import de.ka.jamit.schwabe.binding.SwitchItemBinding;
import de.ka.jamit.schwabe.binding.TextChatMessageBinding;
import de.seracom.psa.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id to a code from 1 to 54. SparseIntArray.get returns 0 for a missing key,
   * so every lookup treats 0 as "layout not handled here". The initial capacity of 54 equals the
   * number of entries put below.
   */
  private static final SparseIntArray layoutIdToCode = new SparseIntArray(54);

  static {
    // Codes follow the alphabetical order of the layout names and must match the case labels in
    // the two helper switches. A layout added here without a matching case makes getDataBinder
    // return null. A code above 100 reaches neither helper at all.
    layoutIdToCode.put(R.layout.activity_main, 1);
    layoutIdToCode.put(R.layout.activity_qrcode, 2);
    layoutIdToCode.put(R.layout.contact_person_options_item, 3);
    layoutIdToCode.put(R.layout.fragment_access_code_overlay, 4);
    layoutIdToCode.put(R.layout.fragment_appointment, 5);
    layoutIdToCode.put(R.layout.fragment_bottom_sheet_picker, 6);
    layoutIdToCode.put(R.layout.fragment_chat, 7);
    layoutIdToCode.put(R.layout.fragment_communicate_event, 8);
    layoutIdToCode.put(R.layout.fragment_contact_person, 9);
    layoutIdToCode.put(R.layout.fragment_contact_time, 10);
    layoutIdToCode.put(R.layout.fragment_drawer, 11);
    layoutIdToCode.put(R.layout.fragment_event_detail, 12);
    layoutIdToCode.put(R.layout.fragment_event_detail_bottomsheet, 13);
    layoutIdToCode.put(R.layout.fragment_event_filter, 14);
    layoutIdToCode.put(R.layout.fragment_events, 15);
    layoutIdToCode.put(R.layout.fragment_events_list, 16);
    layoutIdToCode.put(R.layout.fragment_events_map, 17);
    layoutIdToCode.put(R.layout.fragment_favorite, 18);
    layoutIdToCode.put(R.layout.fragment_home, 19);
    layoutIdToCode.put(R.layout.fragment_information_screen, 20);
    layoutIdToCode.put(R.layout.fragment_login_overlay, 21);
    layoutIdToCode.put(R.layout.fragment_media, 22);
    layoutIdToCode.put(R.layout.fragment_media_detail, 23);
    layoutIdToCode.put(R.layout.fragment_media_filter, 24);
    layoutIdToCode.put(R.layout.fragment_media_indications, 25);
    layoutIdToCode.put(R.layout.fragment_onboarding, 26);
    layoutIdToCode.put(R.layout.fragment_profile, 27);
    layoutIdToCode.put(R.layout.fragment_settings, 28);
    layoutIdToCode.put(R.layout.include_contact_time_week, 29);
    layoutIdToCode.put(R.layout.include_media_filter_section, 30);
    layoutIdToCode.put(R.layout.include_settings_next_screen_item, 31);
    layoutIdToCode.put(R.layout.include_settings_toggle, 32);
    layoutIdToCode.put(R.layout.item_appointment_contact_type, 33);
    layoutIdToCode.put(R.layout.item_bottom_sheet_picker, 34);
    layoutIdToCode.put(R.layout.item_contact_person, 35);
    layoutIdToCode.put(R.layout.item_drawer, 36);
    layoutIdToCode.put(R.layout.item_event_filter, 37);
    layoutIdToCode.put(R.layout.item_event_list, 38);
    layoutIdToCode.put(R.layout.item_indication, 39);
    layoutIdToCode.put(R.layout.item_input, 40);
    layoutIdToCode.put(R.layout.item_input_2, 41);
    layoutIdToCode.put(R.layout.item_load_older_media, 42);
    layoutIdToCode.put(R.layout.item_media, 43);
    layoutIdToCode.put(R.layout.item_media_filter, 44);
    layoutIdToCode.put(R.layout.item_news_small, 45);
    layoutIdToCode.put(R.layout.item_places, 46);
    layoutIdToCode.put(R.layout.layout_chat_bubble_in, 47);
    layoutIdToCode.put(R.layout.layout_chat_bubble_onboarding, 48);
    layoutIdToCode.put(R.layout.layout_chat_bubble_out, 49);
    layoutIdToCode.put(R.layout.layout_chat_bubble_out_media, 50);
    layoutIdToCode.put(R.layout.layout_chat_date_marker, 51);
    layoutIdToCode.put(R.layout.layout_chat_unread_marker, 52);
    layoutIdToCode.put(R.layout.layout_events_detail_trait_item, 53);
    // Last entry: 54 is the highest code and the top case of the second helper.
    layoutIdToCode.put(R.layout.search_bar, 54);
  }

  /**
   * Returns the further mappers to consult alongside this one: a one-element list holding the base
   * adapters mapper from the androidx data-binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call, so each call hands back a distinct mapper object.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for a single root view. It returns null when the layout id is not in the
   * table. A known layout whose view has a null tag raises RuntimeException, and a wrong tag
   * raises IllegalArgumentException from the helper. Example: an id mapped to 19 with tag
   * "layout/fragment_home_0" yields a FragmentHomeBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    // Codes start at 1, so 0 reliably means the layout id is unknown; the method then returns null
    // without touching the view.
    if(localizedLayoutId > 0) {
      // The tag tells which layout the view came from; each case below accepts exactly one tag
      // string.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal codes are handled in blocks of 50 per helper method
      switch((localizedLayoutId - 1) / 50) {
        // Codes 1 to 50 give bucket 0; for example, code 50 gives 49 / 50 = 0.
        case 0: {
          return createBindingForIds1To50(component, view, localizedLayoutId, tag);
        }
        // Codes 51 to 100 give bucket 1; for example, code 51 gives 50 / 50 = 1. Only 51 to 54
        // have cases in that helper.
        case 1: {
          return createBindingForIds51To54(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is unknown, or when the bucket is 2 or more because the code is
    // above 100.
    return null;
  }

  /**
   * Builds the binding for codes 1 to 50. Each case accepts one tag and otherwise throws
   * IllegalArgumentException naming the layout and the tag received. The binding class does not
   * always share the layout's name: code 2, activity_qrcode, builds LoginBinding. Go by the case
   * body, not by the class name.
   */
  private final ViewDataBinding createBindingForIds1To50(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the code taken from layoutIdToCode, not an R.layout id.
    switch (internalId) {
      case  1:
        {
          // equals is called on the string constant, so a tag that is not a String just fails to
          // match. That leads to the IllegalArgumentException rather than a ClassCastException.
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
      case  2:
        {
          if ("layout/activity_qrcode_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
        }
      case  3:
        {
          if ("layout/contact_person_options_item_0".equals(tag)) {
            return new ContactPersonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_person_options_item is invalid. Received: " + tag);
        }
      case  4:
        {
          if ("layout/fragment_access_code_overlay_0".equals(tag)) {
            return new HomeButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_access_code_overlay is invalid. Received: " + tag);
        }
      case  5:
        {
          if ("layout/fragment_appointment_0".equals(tag)) {
            return new AppointmentDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appointment is invalid. Received: " + tag);
        }
      case  6:
        {
          if ("layout/fragment_bottom_sheet_picker_0".equals(tag)) {
            return new BottomSheetPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_picker is invalid. Received: " + tag);
        }
      case  7:
        {
          if ("layout/fragment_chat_0".equals(tag)) {
            return new FragmentChatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
      case  8:
        {
          if ("layout/fragment_communicate_event_0".equals(tag)) {
            return new EventCommunicateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_communicate_event is invalid. Received: " + tag);
        }
      case  9:
        {
          if ("layout/fragment_contact_person_0".equals(tag)) {
            return new ContactListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_person is invalid. Received: " + tag);
        }
      case  10:
        {
          if ("layout/fragment_contact_time_0".equals(tag)) {
            return new FragmentContactTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_time is invalid. Received: " + tag);
        }
      case  11:
        {
          if ("layout/fragment_drawer_0".equals(tag)) {
            return new FragmentDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drawer is invalid. Received: " + tag);
        }
      case  12:
        {
          if ("layout/fragment_event_detail_0".equals(tag)) {
            return new EventDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_detail is invalid. Received: " + tag);
        }
      case  13:
        {
          if ("layout/fragment_event_detail_bottomsheet_0".equals(tag)) {
            return new FragmentEventDetailBottomsheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_detail_bottomsheet is invalid. Received: " + tag);
        }
      case  14:
        {
          if ("layout/fragment_event_filter_0".equals(tag)) {
            return new EventFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_filter is invalid. Received: " + tag);
        }
      case  15:
        {
          if ("layout/fragment_events_0".equals(tag)) {
            return new EventsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_events is invalid. Received: " + tag);
        }
      case  16:
        {
          if ("layout/fragment_events_list_0".equals(tag)) {
            return new FragmentEventsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_events_list is invalid. Received: " + tag);
        }
      case  17:
        {
          if ("layout/fragment_events_map_0".equals(tag)) {
            return new MapRadiusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_events_map is invalid. Received: " + tag);
        }
      case  18:
        {
          if ("layout/fragment_favorite_0".equals(tag)) {
            return new FragmentFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
        }
      case  19:
        {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
      case  20:
        {
          if ("layout/fragment_information_screen_0".equals(tag)) {
            return new FragmentInformationScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_information_screen is invalid. Received: " + tag);
        }
      case  21:
        {
          if ("layout/fragment_login_overlay_0".equals(tag)) {
            return new LoginFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_overlay is invalid. Received: " + tag);
        }
      case  22:
        {
          if ("layout/fragment_media_0".equals(tag)) {
            // fragment_media builds MediaDetailBinding, while fragment_media_detail (code 23)
            // builds FragmentMediaDetailBindingImpl. Swapping the two would construct the wrong
            // binding for the view.
            return new MediaDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media is invalid. Received: " + tag);
        }
      case  23:
        {
          if ("layout/fragment_media_detail_0".equals(tag)) {
            return new FragmentMediaDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media_detail is invalid. Received: " + tag);
        }
      case  24:
        {
          if ("layout/fragment_media_filter_0".equals(tag)) {
            return new FragmentMediaFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media_filter is invalid. Received: " + tag);
        }
      case  25:
        {
          if ("layout/fragment_media_indications_0".equals(tag)) {
            return new MediaIndicationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media_indications is invalid. Received: " + tag);
        }
      case  26:
        {
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
      case  27:
        {
          if ("layout/fragment_profile_0".equals(tag)) {
            // fragment_profile builds HomeFragmentBindingImpl, whereas fragment_home (code 19)
            // builds FragmentHomeBindingImpl.
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
      case  28:
        {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
      case  29:
        {
          if ("layout/include_contact_time_week_0".equals(tag)) {
            return new ContactTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_contact_time_week is invalid. Received: " + tag);
        }
      case  30:
        {
          if ("layout/include_media_filter_section_0".equals(tag)) {
            return new MediaFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_media_filter_section is invalid. Received: " + tag);
        }
      case  31:
        {
          if ("layout/include_settings_next_screen_item_0".equals(tag)) {
            return new ClickableLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_settings_next_screen_item is invalid. Received: " + tag);
        }
      case  32:
        {
          if ("layout/include_settings_toggle_0".equals(tag)) {
            return new SwitchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_settings_toggle is invalid. Received: " + tag);
        }
      case  33:
        {
          if ("layout/item_appointment_contact_type_0".equals(tag)) {
            return new ItemAppointmentContactTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_appointment_contact_type is invalid. Received: " + tag);
        }
      case  34:
        {
          if ("layout/item_bottom_sheet_picker_0".equals(tag)) {
            return new ItemBottomSheetPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_sheet_picker is invalid. Received: " + tag);
        }
      case  35:
        {
          if ("layout/item_contact_person_0".equals(tag)) {
            return new ItemContactPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_person is invalid. Received: " + tag);
        }
      case  36:
        {
          if ("layout/item_drawer_0".equals(tag)) {
            return new DrawerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_drawer is invalid. Received: " + tag);
        }
      case  37:
        {
          if ("layout/item_event_filter_0".equals(tag)) {
            return new ItemEventFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event_filter is invalid. Received: " + tag);
        }
      case  38:
        {
          if ("layout/item_event_list_0".equals(tag)) {
            return new EventItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event_list is invalid. Received: " + tag);
        }
      case  39:
        {
          if ("layout/item_indication_0".equals(tag)) {
            return new MediaIndicationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_indication is invalid. Received: " + tag);
        }
      case  40:
        {
          if ("layout/item_input_0".equals(tag)) {
            return new ItemInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_input is invalid. Received: " + tag);
        }
      case  41:
        {
          if ("layout/item_input_2_0".equals(tag)) {
            // item_input_2 builds SearchFieldBindingImpl, unlike item_input at code 40, which
            // builds ItemInputBinding.
            return new SearchFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_input_2 is invalid. Received: " + tag);
        }
      case  42:
        {
          if ("layout/item_load_older_media_0".equals(tag)) {
            return new MediaRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_load_older_media is invalid. Received: " + tag);
        }
      case  43:
        {
          if ("layout/item_media_0".equals(tag)) {
            return new MediaItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media is invalid. Received: " + tag);
        }
      case  44:
        {
          if ("layout/item_media_filter_0".equals(tag)) {
            return new MediaFilterToggleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_filter is invalid. Received: " + tag);
        }
      case  45:
        {
          if ("layout/item_news_small_0".equals(tag)) {
            return new ItemNewsSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_small is invalid. Received: " + tag);
        }
      case  46:
        {
          if ("layout/item_places_0".equals(tag)) {
            return new ItemPlacesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_places is invalid. Received: " + tag);
        }
      case  47:
        {
          if ("layout/layout_chat_bubble_in_0".equals(tag)) {
            return new ChatMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_bubble_in is invalid. Received: " + tag);
        }
      case  48:
        {
          if ("layout/layout_chat_bubble_onboarding_0".equals(tag)) {
            return new MessageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_bubble_onboarding is invalid. Received: " + tag);
        }
      case  49:
        {
          if ("layout/layout_chat_bubble_out_0".equals(tag)) {
            return new TextChatMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_bubble_out is invalid. Received: " + tag);
        }
      // Code 50 is the last code this helper handles; code 51 goes to the second helper.
      case  50:
        {
          if ("layout/layout_chat_bubble_out_media_0".equals(tag)) {
            return new MediaChatMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_bubble_out_media is invalid. Received: " + tag);
        }
    }
    // Reached only for a code outside 1 to 50. The caller's bucket check excludes those, and all
    // 50 codes have cases. So with bucket 0, every call either returns a binding or throws.
    return null;
  }

  /**
   * Same tag check as the first helper, for codes 51 to 54.
   */
  private final ViewDataBinding createBindingForIds51To54(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch (internalId) {
      case  51:
        {
          if ("layout/layout_chat_date_marker_0".equals(tag)) {
            return new ChatItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_date_marker is invalid. Received: " + tag);
        }
      case  52:
        {
          if ("layout/layout_chat_unread_marker_0".equals(tag)) {
            return new LayoutChatUnreadMarkerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_unread_marker is invalid. Received: " + tag);
        }
      case  53:
        {
          if ("layout/layout_events_detail_trait_item_0".equals(tag)) {
            return new LayoutEventsDetailTraitItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_events_detail_trait_item is invalid. Received: " + tag);
        }
      case  54:
        {
          if ("layout/search_bar_0".equals(tag)) {
            return new SearchBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_bar is invalid. Received: " + tag);
        }
    }
    // Codes 55 to 100 would end here with null; the table holds none of them.
    return null;
  }

  /**
   * Tags have the form "layout/<name>_0"; the name is looked up in R.layout. Returns 0 for any other
   * tag or a layout not in the table.
   */
  @Override
  public int getLayoutId(String tag) {
    // The guard also fixes the minimum length at 9 ("layout/" plus "_0"). The substring below
    // therefore never gets an end index before its start.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // 7 is the length of "layout/" and 2 the length of "_0". So "layout/fragment_home_0" gives
      // the field name "fragment_home". getInt(null) reads the field because R.layout fields are
      // static. A name with no such field, including the empty name from "layout/_0", throws
      // NoSuchFieldException.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A field can exist in R.layout without being in the table. Such a layout still yields 0, so
      // callers treat it as not handled by this mapper.
      return layoutIdToCode.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // Covers NoSuchFieldException and IllegalAccessException alike, turning either into the
      // "unknown" result 0.
      return 0;
    }
  }

  /**
   * Every binding uses variable id 8 for its view model.
   */
  @Override
  public String convertBrIdToString(int brId) {
    // Only two ids have names: 0 gives "_all" and 8 gives "viewModel". Any other id, such as 5,
    // returns null.
    return brId == 0 ? "_all" : brId == 8 ? "viewModel" : null;
  }

  /**
   * Variant for a layout whose root has several views. For a known layout it throws if views[0]
   * has no tag. Otherwise it returns null, both for known and unknown layout ids, so no binding is
   * built on this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null and empty arrays return before views[0] is read, so no index error can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw or return early ends here.
    return null;
  }
}

/*
 * Holds tables of attribute ids as static constants. Each int array lists the attribute resource
 * ids for one group. The int constants that share the group's name prefix count up from zero and
 * are positions within that array.
 */
package mobi.ixtevan.cookandeat;

public final class StyleableIds {
    public static final int com_facebook_friend_picker_fragment_multi_select = 0x00000000;
    /**
     * A single-entry group, so its only index constant is 0.
     */
    public static final int[] com_facebook_friend_picker_fragment = {0x7f010007};

    public static final int com_facebook_like_view_foreground_color = 0x00000000;
    public static final int com_facebook_like_view_object_id = 0x00000001;
    public static final int com_facebook_like_view_style = 0x00000002;
    public static final int com_facebook_like_view_auxiliary_view_position = 0x00000003;
    public static final int com_facebook_like_view_horizontal_alignment = 0x00000004;
    /**
     * Five entries indexed 0 to 4 in array order; for example, the style constant, 2, selects the
     * third element.
     */
    public static final int[] com_facebook_like_view = {0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016};

    public static final int com_facebook_login_view_confirm_logout = 0x00000000;
    public static final int com_facebook_login_view_fetch_user_info = 0x00000001;
    public static final int com_facebook_login_view_login_text = 0x00000002;
    public static final int com_facebook_login_view_logout_text = 0x00000003;
    /**
     * Four entries indexed 0 to 3, so reordering the array means renumbering its constants to
     * match.
     */
    public static final int[] com_facebook_login_view = {0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f};

    public static final int com_facebook_picker_fragment_show_pictures = 0x00000000;
    public static final int com_facebook_picker_fragment_extra_fields = 0x00000001;
    public static final int com_facebook_picker_fragment_show_title_bar = 0x00000002;
    public static final int com_facebook_picker_fragment_title_text = 0x00000003;
    public static final int com_facebook_picker_fragment_done_button_text = 0x00000004;
    public static final int com_facebook_picker_fragment_title_bar_background = 0x00000005;
    public static final int com_facebook_picker_fragment_done_button_background = 0x00000006;
    /**
     * Seven entries, indexed 0 to 6 by the constants just above.
     */
    public static final int[] com_facebook_picker_fragment = {0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006};

    public static final int com_facebook_place_picker_fragment_radius_in_meters = 0x00000000;
    public static final int com_facebook_place_picker_fragment_results_limit = 0x00000001;
    public static final int com_facebook_place_picker_fragment_search_text = 0x00000002;
    public static final int com_facebook_place_picker_fragment_show_search_box = 0x00000003;
    /**
     * Four entries, indexed 0 to 3 in declaration order.
     */
    public static final int[] com_facebook_place_picker_fragment = {0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b};

    public static final int com_facebook_profile_picture_view_preset_size = 0x00000000;
    public static final int com_facebook_profile_picture_view_is_cropped = 0x00000001;
    /**
     * Two entries, indexed 0 and 1.
     */
    public static final int[] com_facebook_profile_picture_view = {0x7f010010, 0x7f010011};

    public static final int PullToRefresh_ptrAdapterViewBackground = 0x00000000;
    public static final int PullToRefresh_ptrHeaderBackground = 0x00000001;
    public static final int PullToRefresh_ptrHeaderTextColor = 0x00000002;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 0x00000003;
    public static final int PullToRefresh_ptrMode = 0x00000004;
    public static final int PullToRefresh_ptrShowIndicator = 0x00000005;
    public static final int PullToRefresh_ptrDrawable = 0x00000006;
    /**
     * Seven entries, indexed 0 to 6; each constant's value is its element's position in this
     * array.
     */
    public static final int[] PullToRefresh = {0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d};
}

/*
 * Supplies named int constants, all distinct, whose values rise strictly in the same order as
 * their names sorted by character code, from 2131361837 to 2131364494. Every value here is below
 * the lowest value in StringIds (2131886082), so a number from one class never equals one from the
 * other. Being compile-time constants, they are copied into reading classes when those are
 * compiled and can serve as case labels; since no two are equal, any of them can share one switch.
 */
package app.resources;

/**
 * Final and without a declared constructor: it cannot be subclassed, and instances, though
 * possible through the implicit constructor, carry no state.
 */
public final class ViewIds {
    public static final int accessibility_action_clickable_span = 2131361837;
    /**
     * The 32 custom action names run consecutively from 2131361838 to 2131361869, in text order
     * rather than by the number in their suffix: _0, _1, then _10 through _19, then _2.
     */
    public static final int accessibility_custom_action_0 = 2131361838;
    public static final int accessibility_custom_action_1 = 2131361839;
    public static final int accessibility_custom_action_10 = 2131361840;
    public static final int accessibility_custom_action_11 = 2131361841;
    public static final int accessibility_custom_action_12 = 2131361842;
    public static final int accessibility_custom_action_13 = 2131361843;
    public static final int accessibility_custom_action_14 = 2131361844;
    public static final int accessibility_custom_action_15 = 2131361845;
    public static final int accessibility_custom_action_16 = 2131361846;
    public static final int accessibility_custom_action_17 = 2131361847;
    public static final int accessibility_custom_action_18 = 2131361848;
    public static final int accessibility_custom_action_19 = 2131361849;
    /**
     * Because of that text order, base plus suffix gives the wrong constant: 2131361838 + 2 is
     * 2131361840, which is _10, while _2 is 2131361850.
     */
    public static final int accessibility_custom_action_2 = 2131361850;
    public static final int accessibility_custom_action_20 = 2131361851;
    public static final int accessibility_custom_action_21 = 2131361852;
    public static final int accessibility_custom_action_22 = 2131361853;
    public static final int accessibility_custom_action_23 = 2131361854;
    public static final int accessibility_custom_action_24 = 2131361855;
    public static final int accessibility_custom_action_25 = 2131361856;
    public static final int accessibility_custom_action_26 = 2131361857;
    public static final int accessibility_custom_action_27 = 2131361858;
    public static final int accessibility_custom_action_28 = 2131361859;
    public static final int accessibility_custom_action_29 = 2131361860;
    public static final int accessibility_custom_action_3 = 2131361861;
    public static final int accessibility_custom_action_30 = 2131361862;
    public static final int accessibility_custom_action_31 = 2131361863;
    public static final int accessibility_custom_action_4 = 2131361864;
    public static final int accessibility_custom_action_5 = 2131361865;
    public static final int accessibility_custom_action_6 = 2131361866;
    public static final int accessibility_custom_action_7 = 2131361867;
    public static final int accessibility_custom_action_8 = 2131361868;
    public static final int accessibility_custom_action_9 = 2131361869;
    /**
     * A gap follows the last custom action (2131361869 to 2131361888); from here through actions
     * the 18 values 2131361888 to 2131361905 are consecutive.
     */
    public static final int action_bar = 2131361888;
    public static final int action_bar_activity_content = 2131361889;
    public static final int action_bar_container = 2131361890;
    public static final int action_bar_root = 2131361891;
    public static final int action_bar_spinner = 2131361892;
    public static final int action_bar_subtitle = 2131361893;
    public static final int action_bar_title = 2131361894;
    public static final int action_container = 2131361895;
    public static final int action_context_bar = 2131361896;
    public static final int action_divider = 2131361897;
    public static final int action_image = 2131361898;
    public static final int action_menu_divider = 2131361899;
    public static final int action_menu_presenter = 2131361900;
    public static final int action_mode_bar = 2131361901;
    public static final int action_mode_bar_stub = 2131361902;
    public static final int action_mode_close_button = 2131361903;
    public static final int action_text = 2131361904;
    public static final int actions = 2131361905;
    /**
     * Gaps start again here: this constant skips 2131361906, and add skips 2131361908.
     */
    public static final int activity_chooser_view_content = 2131361907;
    public static final int add = 2131361909;
    public static final int alertTitle = 2131361923;
    public static final int async = 2131361940;
    public static final int blocking = 2131362018;
    public static final int bottom = 2131362022;
    public static final int buttonPanel = 2131362097;
    public static final int cancel = 2131362108;
    /**
     * checkbox precedes checked because the names first differ at 'b' versus 'e', giving
     * 2131362193 and 2131362199.
     */
    public static final int checkbox = 2131362193;
    public static final int checked = 2131362199;
    public static final int chronometer = 2131362210;
    public static final int content = 2131362308;
    public static final int contentPanel = 2131362312;
    public static final int custom = 2131362379;
    public static final int customPanel = 2131362380;
    public static final int decor_content_parent = 2131362438;
    public static final int default_activity_button = 2131362441;
    public static final int dialog_button = 2131362470;
    public static final int dialog_item_checkbox = 2131362471;
    public static final int dialog_item_name = 2131362472;
    public static final int done = 2131362496;
    public static final int edit_query = 2131362538;
    public static final int end = 2131362570;
    public static final int expand_activities_button = 2131362624;
    public static final int expanded_menu = 2131362625;
    public static final int forever = 2131362718;
    public static final int group_divider = 2131362775;
    public static final int home = 2131362803;
    public static final int icon = 2131362814;
    public static final int icon_group = 2131362818;
    public static final int image = 2131362823;
    public static final int info = 2131362860;
    public static final int italic = 2131362897;
    public static final int item_touch_helper_previous_elevation = 2131362899;
    public static final int left = 2131362923;
    public static final int line1 = 2131362944;
    public static final int line3 = 2131362947;
    /**
     * listMode sorts before list_empty1 because 'M' (77) has a lower code than '_' (95), so an
     * uppercase letter places a name ahead of an underscore at the same position.
     */
    public static final int listMode = 2131362995;
    /**
     * Holds 2131362996, unrelated to StringIds.list_empty at 2131886324; the two are separate
     * constants in separate classes and cannot stand in for each other.
     */
    public static final int list_empty1 = 2131362996;
    public static final int list_item = 2131362997;
    public static final int main_container = 2131363038;
    public static final int message = 2131363174;
    public static final int multiply = 2131363248;
    public static final int none = 2131363311;
    public static final int normal = 2131363312;
    public static final int notification_background = 2131363315;
    public static final int notification_main_column = 2131363316;
    public static final int notification_main_column_container = 2131363317;
    public static final int off = 2131363321;
    public static final int on = 2131363329;
    public static final int parentPanel = 2131363387;
    public static final int progress_circular = 2131363563;
    public static final int progress_horizontal = 2131363564;
    public static final int radio = 2131363606;
    public static final int recycler_view = 2131363656;
    public static final int right = 2131363689;
    public static final int right_icon = 2131363697;
    public static final int right_side = 2131363698;
    public static final int screen = 2131363754;
    public static final int scrollIndicatorDown = 2131363756;
    public static final int scrollIndicatorUp = 2131363757;
    public static final int scrollView = 2131363758;
    /**
     * The eight names from search_badge through search_plate form the consecutive run 2131363764
     * to 2131363771; search_src_text then skips to 2131363773.
     */
    public static final int search_badge = 2131363764;
    public static final int search_bar = 2131363765;
    public static final int search_button = 2131363766;
    public static final int search_close_btn = 2131363767;
    public static final int search_edit_frame = 2131363768;
    public static final int search_go_btn = 2131363769;
    public static final int search_mag_icon = 2131363770;
    public static final int search_plate = 2131363771;
    public static final int search_src_text = 2131363773;
    public static final int search_view = 2131363775;
    public static final int search_voice_btn = 2131363776;
    /**
     * The four names from select_all_checkbox to select_dialog_listview take 2131363793 to
     * 2131363796 in a row.
     */
    public static final int select_all_checkbox = 2131363793;
    public static final int select_all_container = 2131363794;
    public static final int select_all_text = 2131363795;
    public static final int select_dialog_listview = 2131363796;
    public static final int shortcut = 2131363841;
    public static final int spacer = 2131363881;
    public static final int split_action_bar = 2131363899;
    public static final int src_atop = 2131363932;
    public static final int src_in = 2131363933;
    public static final int src_over = 2131363934;
    public static final int start = 2131363937;
    public static final int submenuarrow = 2131363966;
    public static final int submit_area = 2131363969;
    public static final int tabMode = 2131363988;
    /**
     * The tag names climb from 2131363998 past 2131364000, with gaps at 2131364002 to 2131364004
     * and at 2131364006, so this group is not contiguous.
     */
    public static final int tag_accessibility_actions = 2131363998;
    public static final int tag_accessibility_clickable_spans = 2131363999;
    public static final int tag_accessibility_heading = 2131364000;
    public static final int tag_accessibility_pane_title = 2131364001;
    public static final int tag_screen_reader_focusable = 2131364005;
    public static final int tag_transition_group = 2131364007;
    public static final int tag_unhandled_key_event_manager = 2131364008;
    public static final int tag_unhandled_key_listeners = 2131364009;
    public static final int text = 2131364179;
    public static final int text2 = 2131364181;
    /**
     * text2 precedes this name because '2' (50) has a lower code than 'S' (83), and text comes
     * before both as their common prefix.
     */
    public static final int textSpacerNoButtons = 2131364185;
    public static final int textSpacerNoTitle = 2131364186;
    public static final int time = 2131364212;
    public static final int title = 2131364232;
    /**
     * Between title and title_template, 'D' (68) sorts before '_' (95), so this constant gets
     * 2131364233 and title_template gets 2131364235.
     */
    public static final int titleDividerNoCustom = 2131364233;
    public static final int title_template = 2131364235;
    public static final int top = 2131364239;
    public static final int topPanel = 2131364240;
    public static final int unchecked = 2131364340;
    public static final int uniform = 2131364343;
    public static final int up = 2131364350;
    /**
     * Highest value in the class, 144 above up at 2131364350; steps of this size show that the
     * values are not packed one per name.
     */
    public static final int wrap_content = 2131364494;
}

/*
 * Gives each name a fixed int identifier through public static final fields initialised with
 * literals, in the same shape as DrawableIds in this package. Values rise with the name order from
 * 2131492864 to 2131492936. None of them falls within DrawableIds' range of 2131165190 to
 * 2131165378, so a value from one class never equals a value from the other.
 */
package app.res;

public final class LayoutIds {
    /**
     * Starts a run of 28 consecutive values: 2131492864 on this field through 2131492891 on
     * abc_tooltip.
     */
    public final static int abc_action_bar_title_item = 2131492864;
    public final static int abc_action_bar_up_container = 2131492865;
    public final static int abc_action_menu_item_layout = 2131492866;
    public final static int abc_action_menu_layout = 2131492867;
    public final static int abc_action_mode_bar = 2131492868;
    public final static int abc_action_mode_close_item_material = 2131492869;
    public final static int abc_activity_chooser_view = 2131492870;
    public final static int abc_activity_chooser_view_list_item = 2131492871;
    public final static int abc_alert_dialog_button_bar_material = 2131492872;
    public final static int abc_alert_dialog_material = 2131492873;
    public final static int abc_alert_dialog_title_material = 2131492874;
    public final static int abc_cascading_menu_item_layout = 2131492875;
    public final static int abc_dialog_title_material = 2131492876;
    public final static int abc_expanded_menu_layout = 2131492877;
    public final static int abc_list_menu_item_checkbox = 2131492878;
    public final static int abc_list_menu_item_icon = 2131492879;
    public final static int abc_list_menu_item_layout = 2131492880;
    public final static int abc_list_menu_item_radio = 2131492881;
    public final static int abc_popup_menu_header_item_layout = 2131492882;
    public final static int abc_popup_menu_item_layout = 2131492883;
    public final static int abc_screen_content_include = 2131492884;
    public final static int abc_screen_simple = 2131492885;
    public final static int abc_screen_simple_overlay_action_mode = 2131492886;
    public final static int abc_screen_toolbar = 2131492887;
    public final static int abc_search_dropdown_item_icons_2line = 2131492888;
    public final static int abc_search_view = 2131492889;
    public final static int abc_select_dialog_material = 2131492890;
    public final static int abc_tooltip = 2131492891;
    /**
     * Stands alone at 2131492895, four past the previous field. The next field jumps to
     * 2131492918.
     */
    public final static int custom_dialog = 2131492895;
    public final static int notification_action = 2131492918;
    public final static int notification_action_tombstone = 2131492919;
    /**
     * Gaps sit on both sides of this pair: 2131492920 to 2131492925 before it, and 2131492928 to
     * 2131492930 after it.
     */
    public final static int notification_template_custom_big = 2131492926;
    public final static int notification_template_icon_group = 2131492927;
    /**
     * The last six fields run without a gap from 2131492931 to 2131492936, so the class's highest
     * value is on its final field.
     */
    public final static int notification_template_part_chronometer = 2131492931;
    public final static int notification_template_part_time = 2131492932;
    public final static int select_dialog_item_material = 2131492933;
    public final static int select_dialog_multichoice_material = 2131492934;
    public final static int select_dialog_singlechoice_material = 2131492935;
    public final static int support_simple_spinner_dropdown_item = 2131492936;
}

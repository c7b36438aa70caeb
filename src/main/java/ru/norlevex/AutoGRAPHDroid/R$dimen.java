package ru.norlevex.AutoGRAPHDroid;

/** Automatically generated file. DO NOT MODIFY */
public final class R$dimen {
        public static final int abs__action_bar_default_height=0x7f090001;
        public static final int abs__action_bar_icon_vertical_padding=0x7f090002;
        public static final int abs__action_bar_subtitle_bottom_margin=0x7f090006;
        public static final int abs__action_bar_subtitle_text_size=0x7f090004;
        public static final int abs__action_bar_subtitle_top_margin=0x7f090005;
        public static final int abs__action_bar_title_text_size=0x7f090003;
        public static final int abs__action_button_min_width=0x7f090007;
        public static final int abs__alert_dialog_title_height=0x7f090008;
        public static final int abs__config_prefDialogWidth=0x7f090000;
        public static final int abs__dialog_min_width_major=0x7f090009;
        public static final int abs__dialog_min_width_minor=0x7f09000a;
        public static final int abs__dropdownitem_icon_width=0x7f09000d;
        public static final int abs__dropdownitem_text_padding_left=0x7f09000b;
        public static final int abs__dropdownitem_text_padding_right=0x7f09000c;
        public static final int abs__search_view_preferred_width=0x7f09000f;
        public static final int abs__search_view_text_min_width=0x7f09000e;
        public static final int action_button_min_width=0x7f090010;
        public static final int comment_text=0x7f090018;
        public static final int dashboard_buttons=0x7f090016;
        public static final int product_dialog_height=0x7f09001a;
        public static final int product_dialog_width=0x7f090019;
        public static final int slidingmenu_offset=0x7f090017;
        public static final int text_size_large=0x7f090014;
        public static final int text_size_medium=0x7f090013;
        public static final int text_size_small=0x7f090012;
        public static final int text_size_smaller=0x7f090011;
        public static final int title_in_list=0x7f090015;
    }

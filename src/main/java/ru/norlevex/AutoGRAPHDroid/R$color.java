package ru.norlevex.AutoGRAPHDroid;

/** Automatically generated file. DO NOT MODIFY */
public final class R$color {
        public static final int abs__background_holo_dark=0x7f080000;
        public static final int abs__background_holo_light=0x7f080001;
        public static final int abs__bright_foreground_disabled_holo_dark=0x7f080004;
        public static final int abs__bright_foreground_disabled_holo_light=0x7f080005;
        public static final int abs__bright_foreground_holo_dark=0x7f080002;
        public static final int abs__bright_foreground_holo_light=0x7f080003;
        public static final int abs__bright_foreground_inverse_holo_dark=0x7f080006;
        public static final int abs__bright_foreground_inverse_holo_light=0x7f080007;
        public static final int abs__holo_blue_light=0x7f080008;
        public static final int abs__primary_text_disable_only_holo_dark=0x7f080016;
        public static final int abs__primary_text_disable_only_holo_light=0x7f080017;
        public static final int abs__primary_text_holo_dark=0x7f080018;
        public static final int abs__primary_text_holo_light=0x7f080019;
        public static final int actionbar_transparent=0x7f080015;
        public static final int black=0x7f08000e;
        public static final int color_tab_bg=0x7f080013;
        public static final int color_tab_bg_unselected=0x7f080014;
        public static final int default_color=0x7f080009;
        public static final int detail_color=0x7f080012;
        public static final int detail_header=0x7f080011;
        public static final int section_bg=0x7f08000d;
        public static final int state_fail_color=0x7f08000b;
        public static final int state_nodata_color=0x7f08000c;
        public static final int state_warn_color=0x7f08000a;
        public static final int text_colors_selector=0x7f08001a;
        public static final int users_divider=0x7f080010;
        public static final int white=0x7f08000f;
    }

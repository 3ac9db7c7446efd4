package com.alnerio.client.hdj;

/**
 * <p>
 * Description: android resource definition.
 * </p>
 * */
public final class R {
    public static final class attr {
    }

    public static final class color {
        public static final int activity_bg_gray=0x7f05004d;
        public static final int activity_main_bg=0x7f050056;
        public static final int bg_gray=0x7f05006c;
        public static final int black=0x7f050025;
        public static final int blue=0x7f05001e;
        public static final int blue_dark=0x7f05002d;
        public static final int blue_fill=0x7f05002e;
        public static final int blue_light=0x7f05002c;
        public static final int bottombarcolor=0x7f050027;
        public static final int button_gray=0x7f05006d;
        public static final int button_green=0x7f05006e;
        public static final int category_cate_pressed=0x7f050053;
        public static final int category_item_pressed=0x7f050054;
        public static final int category_price_text_credit=0x7f050066;
        public static final int category_price_text_price=0x7f050065;
        public static final int changecity_divide=0x7f050052;
        public static final int checked_green=0x7f050071;
        public static final int contents_text=0x7f050000;
        public static final int dark=0x7f050024;
        public static final int dark_gray=0x7f050028;
        public static final int darkdark_gray=0x7f050021;
        public static final int darkgray=0x7f050063;
        public static final int darkorange=0x7f05005a;
        public static final int default_circle_indicator_fill_color=0x7f05007e;
        public static final int default_circle_indicator_stroke_color=0x7f05007f;
        public static final int devider_color=0x7f05003e;
        public static final int dimgray=0x7f050059;
        public static final int disabled_bottom=0x7f05003c;
        public static final int disabled_top=0x7f05003b;
        public static final int edit_text=0x7f050048;
        public static final int encode_view=0x7f050001;
        public static final int firebrick=0x7f05005d;
        public static final int footer_bg_black=0x7f050070;
        public static final int gainsboro=0x7f050062;
        public static final int ghostwhite=0x7f050061;
        public static final int green=0x7f050072;
        public static final int green_dark=0x7f050030;
        public static final int green_fill=0x7f050031;
        public static final int green_light=0x7f05002f;
        public static final int header_bg=0x7f05006b;
        public static final int help_button_view=0x7f050002;
        public static final int help_view=0x7f050003;
        public static final int image_border_gray=0x7f05006a;
        public static final int info_orange=0x7f05003f;
        public static final int light_gray=0x7f050029;
        public static final int lightgray=0x7f05005b;
        public static final int lightslategray=0x7f05005c;
        public static final int line=0x7f050045;
        public static final int list_divider_gray=0x7f05006f;
        public static final int list_text=0x7f050046;
        public static final int main_title_text=0x7f050049;
        public static final int main_view_text_normal=0x7f050051;
        public static final int main_view_text_pressed=0x7f050050;
        public static final int manager_text=0x7f05004f;
        public static final int map_frame=0x7f050055;
        public static final int maparea=0x7f050018;
        public static final int mapcontact=0x7f05001b;
        public static final int maphinttext=0x7f05001a;
        public static final int mapphone=0x7f050019;
        public static final int maptext=0x7f050040;
        public static final int maptitle=0x7f050017;
        public static final int medium_gray=0x7f050022;
        public static final int message_list_item_background_read=0x7f050042;
        public static final int message_list_item_background_unread=0x7f050041;
        public static final int none=0x7f050067;
        public static final int orange=0x7f050023;
        public static final int orange_dark=0x7f05003a;
        public static final int orange_dark_gray=0x7f05004c;
        public static final int orange_light=0x7f050039;
        public static final int orangered=0x7f05005f;
        public static final int pink_dark=0x7f050033;
        public static final int pink_fill=0x7f050034;
        public static final int pink_light=0x7f050032;
        public static final int possible_result_points=0x7f050004;
        public static final int prompt_text=0x7f050047;
        public static final int public_item=0x7f05004e;
        public static final int publish_navigation=0x7f050043;
        public static final int publish_navigation_text=0x7f050044;
        public static final int purple_dark=0x7f050038;
        public static final int purple_light=0x7f050037;
        public static final int red=0x7f050026;
        public static final int reflection_default_from=0x7f05001f;
        public static final int reflection_default_to=0x7f050020;
        public static final int request_loading=0x7f050058;
        public static final int result_image_border=0x7f050005;
        public static final int result_minor_text=0x7f050006;
        public static final int result_points=0x7f050007;
        public static final int result_text=0x7f050008;
        public static final int result_view=0x7f050009;
        public static final int rss_text_red=0x7f050057;
        public static final int sbc_header_text=0x7f05000a;
        public static final int sbc_header_view=0x7f05000b;
        public static final int sbc_layout_view=0x7f05000d;
        public static final int sbc_list_item=0x7f05000c;
        public static final int sbc_page_number_text=0x7f05000e;
        public static final int sbc_snippet_text=0x7f05000f;
        public static final int seperator_gray=0x7f050073;
        public static final int share_text=0x7f050010;
        public static final int share_view=0x7f050011;
        public static final int silver=0x7f05005e;
        public static final int silver1=0x7f050064;
        public static final int status_text=0x7f050013;
        public static final int status_view=0x7f050012;
        public static final int sub_title_text=0x7f05004a;
        public static final int szt_blue=0x7f050068;
        public static final int szt_gray=0x7f050069;
        public static final int template_tip_text=0x7f05004b;
        public static final int text_norm_gray=0x7f05001d;
        public static final int text_title_black=0x7f050080;
        public static final int tran_gray=0x7f05002a;
        public static final int tran_white=0x7f05003d;
        public static final int transparent=0x7f050081;
        public static final int transparent_black=0x7f05002b;
        public static final int viewfinder_frame=0x7f050014;
        public static final int viewfinder_laser=0x7f050015;
        public static final int viewfinder_mask=0x7f050016;
        public static final int vpi__background_holo_dark=0x7f050074;
        public static final int vpi__background_holo_light=0x7f050075;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f050078;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f050079;
        public static final int vpi__bright_foreground_holo_dark=0x7f050076;
        public static final int vpi__bright_foreground_holo_light=0x7f050077;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f05007a;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f05007b;
        public static final int vpi_background_selected=0x7f05007c;
        public static final int vpi_background_unselected=0x7f05007d;
        public static final int white=0x7f05001c;
        public static final int whitesmoke=0x7f050060;
        public static final int yellow_dark=0x7f050036;
        public static final int yellow_light=0x7f050035;
    }

    public static final class drawable {
        public static final int bg_tittle=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int notification=0x7f020002;
        public static final int push_back=0x7f020003;
    }

    public static final class id {
        public static final int layout=0x7f070001;
        public static final int progress_num=0x7f070003;
        public static final int progressbar=0x7f070002;
        public static final int textTittle=0x7f070005;
        public static final int title_layout=0x7f070004;
        public static final int webView=0x7f070000;
        public static final int push_title=0x7f070006;
        public static final int push_back_btn=0x7f070007;
        public static final int push_desc=0x7f070009;
        public static final int push_img=0x7f070008;
    }

    public static final class layout {
        public static final int main=0x7f030000;
        public static final int progress_with_text=0x7f030001;
        public static final int push_detail=0x7f030002;
    }

    public static final class raw {
        public static final int androidpn=0x7f040000;
        public static final int beep=0x7f040001;
    }

    public static final class string {
        public static final int hello=0x7f060000;
        public static final int app_name=0x7f060001;
    }
}

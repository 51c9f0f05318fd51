/*
 * Assigns an integer id to each drawable, which the platform uses to find the image or selector
 * among the packaged resources. All values share the 0x7f02 prefix and lie between 0x7f020000 and
 * 0x7f02006a. Many images come in groups of a pressed image, a normal image and a selector, and
 * the members of a group often, but not always, hold consecutive numbers. Extra tabs before '=' on
 * some lines change only the spacing of the text, not any value.
 */
package com.calranex.love.ring;

public final class R$drawable {
	/***************** 弹出对话框-是否设置彩铃 ******************/
	/**文字的选择器*/
	public static final int dialog_button_selector=0x7f02000a;

    /**
     * These five text and item selectors hold the lowest drawable ids, 0x7f020000 to 0x7f020004,
     * in the order listed.
     */
    public static final int activity_download_lst_item_txt_song_selector=0x7f020000;
    public static final int activity_download_lst_item_txt_user_selector=0x7f020001;
    public static final int activity_rt_lst_item_txt_song_selector=0x7f020002;
    public static final int activity_rt_lst_item_txt_user_selector=0x7f020003;
    public static final int activity_setting_lst_item_selector=0x7f020004;
	
	/*********************** 主页面 **************/	
	public static final int header_background=0x7f02001d;
	/**
	 * feedback_edit_background (0x1c) is numbered one below header_background (0x1d) although it
	 * is listed after it.
	 */
	public static final int feedback_edit_background=0x7f02001c;
		
	/**图标手指点击和正常的背景*/
	public static final int header_button=0x7f02001e;
	/**
	 * header_button and header_button_d are consecutive, 0x1e and 0x1f, and the selector that
	 * follows takes 0x20.
	 */
	public static final int header_button_d=0x7f02001f;
	/**文字的选择器*/
	public static final int header_button_selector=0x7f020020;
	
	/**
	 * icon takes 0x22; 0x21 belongs to ic_nofitication at the end of the class.
	 */
	public static final int icon=0x7f020022;

	
	public static final int logo_background=0x7f02002f;
	
	public static final int logo1=0x7f02002d;
	public static final int logo2=0x7f02002e;
	
	public static final int list_item_local_selector=0x7f020023;
	
	public static final int list_item_setting_selector=0x7f020029;
	/**
	 * setting_down, setting_normal and setting_selector take 0x3f, 0x40 and 0x41, one consecutive
	 * triple.
	 */
	public static final int setting_down=0x7f02003f;
	public static final int setting_normal=0x7f020040;
	public static final int setting_selector=0x7f020041;	
	
	/**
	 * The download triple is not consecutive: down is 0x0c, normal 0x11 and selector 0x13, with
	 * download_manage_ entries at 0x0d to 0x10 and download_ring_background_selector at 0x12 in
	 * between.
	 */
	public static final int download_down=0x7f02000c;
	public static final int download_normal=0x7f020011;
	public static final int download_selector=0x7f020013;
	/*********************** 启动 **************/
	
	public static final int button_type_selector=0x7f020009;
	public static final int list_item_online_selector=0x7f020025;
	public static final int list_item_online_count_selector=0x7f020024;
	public static final int list_item_right_down=0x7f020026;
	public static final int list_item_right_narmal=0x7f020027;
	public static final int list_item_right_selector=0x7f020028;
	
	
	public static final int ring_default_user=0x7f02003c;
	public static final int play_down=0x7f020033;
	public static final int play_normal=0x7f020034;
	public static final int play_selector=0x7f020035;
	public static final int progressbar=0x7f020038;
	public static final int progress_download_style=0x7f020037;
	
	public static final int recommend_software=0x7f020039;
	public static final int recommend_software_loading=0x7f02003a;
	public static final int sina_share_words_background=0x7f020045;
	public static final int local_share_down=0x7f02002a;
	public static final int local_share_normal=0x7f02002b;
	public static final int local_share_selector=0x7f02002c;
	public static final int wait_down=0x7f020062;
	public static final int wait_normal=0x7f020063;
	public static final int wait_selector=0x7f020064;
	/**
	 * The downloaded triple takes 0x14 to 0x16, and the two downloading entries continue at 0x17
	 * and 0x18.
	 */
	public static final int downloaded_down=0x7f020014;
	public static final int downloaded_normal=0x7f020015;
	public static final int downloaded_selector=0x7f020016;
	public static final int downloading_normal=0x7f020017;
	public static final int downloading_selector=0x7f020018;

	/**
	 * Each share icon group takes three consecutive ids in icon, down, selector order: sina 0x42
	 * to 0x44, sms 0x46 to 0x48, email 0x19 to 0x1b, weixin 0x68 to 0x6a and weixin_friend 0x65 to
	 * 0x67.
	 */
	public static final int sina_icon=0x7f020042;
	public static final int sina_icon_down=0x7f020043;
	public static final int sina_selector=0x7f020044;
	
	public static final int sms_icon=0x7f020046;
	public static final int sms_icon_down=0x7f020047;
	public static final int sms_selector=0x7f020048;	
	
	public static final int email_icon=0x7f020019;
	public static final int email_icon_down=0x7f02001a;
	public static final int email_selector=0x7f02001b;
	
	public static final int weixin_icon=0x7f020068;
	public static final int weixin_icon_down=0x7f020069;
	public static final int weixin_selector=0x7f02006a;	
	
	public static final int weixin_friend_icon=0x7f020065;
	public static final int weixin_friend_icon_down=0x7f020066;
	public static final int weixin_friend_selector=0x7f020067;
	
	public static final int back_normal=0x7f020008;
	public static final int back_down=0x7f020007;
	public static final int download_manage_none=0x7f02000e;
	public static final int download_manage_normal=0x7f02000f;
	public static final int download_manage_down=0x7f02000d;
	public static final int download_manage_selector=0x7f020010;
	/**列表项播放数的背景图**/
	public static final int download_count=0x7f02000b;
	
	public static final int pause_down=0x7f020030;
	public static final int pause_normal=0x7f020031;
	public static final int pause_selector=0x7f020032;
	public static final int playing=0x7f020036;
	
	
	/**
	 * The tabs before '=' are only whitespace; refresh_arrow's value is 0x7f02003b like any other
	 * constant.
	 */
	public static final int refresh_arrow 							=0x7f02003b;

	/**
	 * The umeng_ entries from here down are consecutive, 0x4f to 0x61, nineteen ids in the order
	 * listed.
	 */
	public static final int umeng_common_gradient_green						=0x7f02004f;
	public static final int umeng_common_gradient_orange					=0x7f020050;
	public static final int umeng_common_gradient_red						=0x7f020051;
	public static final int umeng_fb_bar_bg									=0x7f020052;
	public static final int umeng_fb_blank_selector							=0x7f020053;
	public static final int umeng_fb_bottom_banner							=0x7f020054;
	public static final int umeng_fb_dev_bubble								=0x7f020055;
	public static final int umeng_fb_gradient_green							=0x7f020056;
	public static final int umeng_fb_gradient_orange						=0x7f020057;
	public static final int umeng_fb_gray_frame								=0x7f020058;
	public static final int umeng_fb_list_item								=0x7f020059;
	public static final int umeng_fb_list_item_pressed						=0x7f02005a;
	public static final int umeng_fb_list_item_selector						=0x7f02005b;
	public static final int umeng_fb_point_new								=0x7f02005c;
	public static final int umeng_fb_point_normal							=0x7f02005d;
	public static final int umeng_fb_statusbar_icon							=0x7f02005e;
	public static final int umeng_fb_submit_selector						=0x7f02005f;
	public static final int umeng_fb_top_banner								=0x7f020060;
	public static final int umeng_fb_user_bubble							=0x7f020061;
	
	/**
	 * In each um_ pair the down image is one below the normal one: add 0x49 and 0x4a, list 0x4d
	 * and 0x4e, back 0x4b and 0x4c.
	 */
	public static final int um_add_normal=0x7f02004a;
	public static final int um_add_down=0x7f020049;
	
	public static final int um_list_down=0x7f02004d;
	public static final int um_list_normal=0x7f02004e;
	
	public static final int um_back_down=0x7f02004b;
	public static final int um_back_normal=0x7f02004c;
	
	/**
	 * ad_page_select (0x06) is one above ad_page_normal (0x05) though listed first.
	 */
	public static final int ad_page_select=0x7f020006;
	public static final int ad_page_normal=0x7f020005;
	
	public static final int download_ring_background_selector=0x7f020012;
	
	public static final int ic_nofitication								=0x7f020021;


}

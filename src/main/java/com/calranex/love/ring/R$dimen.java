/*
 * Gives each size, margin and font size an integer id that the platform uses to find the value
 * among the packaged resources. Every value carries the 0x7f06 prefix, and the low parts cover
 * 0x0000 through 0x006e. The banner comments group fields by screen, but the numbers follow
 * neither that grouping nor the order of the lines, so a field's value must be read from its own
 * line. As compile-time constants the values are copied into each class that reads them, so a
 * change here needs those classes rebuilt.
 */
package com.calranex.love.ring;

public final class R$dimen {

	/***************** 弹出对话框-是否设置彩铃 ******************/
	/**左边距、上边距**/
	public static final int dialog_layout_margin=0x7f060049;
	/**
	 * Together with dialog_layout_margin these take three consecutive ids, 0x49, 0x4a and 0x4b,
	 * and dialog_img_width below takes the next one, 0x4c.
	 */
	public static final int dialog_layout_img_margin_top=0x7f06004a;
	public static final int dialog_layout_img_margin_left=0x7f06004b;
	
	/**头标题图片的宽*/
	public static final int dialog_img_width=0x7f06004c;
	
	/**确定、取消按钮文本的边距、字体大小、按钮的宽、高**/
	public static final int dialog_width=0x7f060040;
	/**
	 * The button block is not numbered in reading order: dialog_button_font_size is 0x3f, one
	 * below this 0x40, the button width and height take 0x41 and 0x42, and the margins 0x43 to
	 * 0x47.
	 */
	public static final int dialog_top_margin=0x7f060043;
	public static final int dialog_button_top_margin=0x7f060044;
	public static final int dialog_button_divider_height=0x7f060045;
	public static final int dialog_bottom_button_top_margin=0x7f060046;
	public static final int dialog_bottom_button_bottom_margin=0x7f060047;
	public static final int dialog_button_font_size=0x7f06003f;
	public static final int dialog_button_width=0x7f060041;
	public static final int dialog_button_height=0x7f060042;
	/**提示框文字大小、字体大小、边距**/
	public static final int dialog_txt_title_font_size=0x7f06003e;
	/**
	 * dialog_txt_font_size (0x48) and dialog_txt_margin_top (0x4d) sit on either side of the
	 * dialog_layout ids, so the dialog entries as a whole span 0x7f06003e to 0x7f06004d without a
	 * gap.
	 */
	public static final int dialog_txt_font_size=0x7f060048;
	public static final int dialog_txt_margin_top=0x7f06004d;

	/****************** 头 ***************/	
	/**头部标题文字大小*/	
	public static final int activity_header_txt_title_font_size=0x7f060000;
	/**
	 * activity_header_height is 0x7f060001, right after the title font size at 0x7f060000, which
	 * is the lowest dimen id.
	 */
	public static final int activity_header_height=0x7f060001;
	/**logo的图层的宽高*/
	public static final int activity_header_img_title_width=0x7f060002;
	public static final int activity_header_img_title_height=0x7f060003;
	/**
	 * The two progress bar ids, 0x06 and 0x07, fall inside the header range, between the
	 * image-button width at 0x05 and the logo ids that start at 0x08.
	 */
	public static final int framelayout_progressbar_width=0x7f060006;
	public static final int framelayout_progressbar_height=0x7f060007;
	
	/**canel、确定、添加等按钮的宽度*/
	public static final int activity_header_image_button_width=0x7f060005;
	
	public static final int activity_header_click_layout_width=0x7f060004;
	/**
	 * Takes 0x7f060064 although the line above has 0x7f060004, so a new field cannot get its
	 * number by counting on from its neighbour; every low part from 0x00 to 0x6e is already taken.
	 */
	public static final int activity_header_button_click_layout_width=0x7f060064;
	
	/**logo的居中图层的宽、高、logo的位置的边距*/
	public static final int activity_logo_center_width=0x7f060008;
	public static final int activity_logo_center_height=0x7f060009;
	public static final int activity_logo_center_top_margin=0x7f06000a;
	/*********************** 启动页  **************/

	public static final int activity_rt_btn_type_font_size=0x7f06000c;
	
	/**下载数和数字的边距及下载数字体大小*/
	public static final int activity_rt_txt_download_count_font_size=0x7f06000b;
	/**
	 * The download-count font size above is 0x0b while the button font size listed before it is
	 * 0x0c; the image width and top margin here continue at 0x0d and 0x0e.
	 */
	public static final int activity_rt_download_count_image_width=0x7f06000d;
	public static final int activity_rt_download_count_top_margin=0x7f06000e;
	
	/**恋歌、搞笑等按钮的宽、高及边距*/
	public static final int activity_rt_btn_type_top_margin=0x7f06000f;
	/**
	 * The type-button ids run 0x0f to 0x12 in the order listed: top margin, width, height, left
	 * margin.
	 */
	public static final int activity_rt_btn_type_width=0x7f060010;
	public static final int activity_rt_btn_type_heigth=0x7f060011;
	public static final int activity_rt_btn_type_left_margin=0x7f060012;
	
	/**列表Item分隔的分隔线高度*/
	public static final int activity_rt_lst_ring_divider_height=0x7f060013;
	/**列表Item的Top边距、左边距*/
	public static final int activity_rt_lst_ring_top_margin=0x7f060014;
	public static final int activity_rt_lst_ring_left_padding=0x7f060015;
	
	/**列表Item的边距、封面和播放按钮的、各项目的宽、高*/
	public static final int activity_rt_lst_item_height=0x7f060018;
	public static final int activity_rt_lst_item_ring_width=0x7f060019;
	public static final int activity_rt_lst_item_cover_width=0x7f06001a;
	
	/**
	 * Play, download, left margin and text padding take 0x1b, 0x1c, 0x1d and 0x1e, while
	 * img_playing, listed between them, takes 0x1f.
	 */
	public static final int activity_rt_lst_item_play_width=0x7f06001b;
	public static final int activity_rt_lst_item_download_width=0x7f06001c;	
	public static final int activity_rt_lst_item_img_playing_width=0x7f06001f;	
	public static final int activity_rt_lst_item_left_margin=0x7f06001d;
	public static final int activity_rt_lst_item_txt_left_padding=0x7f06001e;
	/**列表Item项的歌名、用户的字体大小*/
	public static final int activity_rt_lst_item_txt_song_font_size=0x7f060016;
	/**
	 * The two text font sizes, 0x16 and 0x17, are numbered before the item height at 0x18 though
	 * listed after it; the count font size below continues at 0x20.
	 */
	public static final int activity_rt_lst_item_txt_user_font_size=0x7f060017;
	/**列表Item项的播放次数的字体大小*/
	public static final int activity_rt_lst_item_txt_count_font_size=0x7f060020;	
	
	/******** 在线铃声列表的头部、脚部 ******/
	public static final int online_ring_list_header_txt_msg_font_size=0x7f060021;
	/**
	 * The online list header fields run without a gap from 0x21 to 0x2c in the order written, and
	 * the footer fields continue at 0x2d to 0x31.
	 */
	public static final int online_ring_list_header_txt_datetime_font_size=0x7f060022;
	public static final int online_ring_list_header_height=0x7f060023;
	public static final int online_ring_list_header_txt_divider_height=0x7f060024;
	public static final int online_ring_list_header_txt_top_margin=0x7f060025;
	public static final int online_ring_list_header_txt_bottom_margin=0x7f060026;
	public static final int online_ring_list_header_progressbar_width=0x7f060027;
	public static final int online_ring_list_header_img_arrow_width=0x7f060028;
	public static final int online_ring_list_header_img_arrow_height=0x7f060029;
	public static final int online_ring_list_header_img_top_margin=0x7f06002a;
	public static final int online_ring_list_header_img_bottom_margin=0x7f06002b;
	public static final int online_ring_list_header_img_right_margin=0x7f06002c;
	
	public static final int online_ring_list_footer_txt_msg_font_size=0x7f06002d;
	public static final int online_ring_list_footer_height=0x7f06002e;
	public static final int online_ring_list_footer_txt_msg_top_margin=0x7f06002f;
	public static final int online_ring_list_footer_progressbar_width=0x7f060030;
	public static final int online_ring_list_footer_progressbar_left_margin=0x7f060031;
	
	/******** 下载页 ******/
	public static final int activity_download_lst_ring_top_margin=0x7f060033;
	/**
	 * The divider height is 0x32 and the top margin above it 0x33; the item sizes take 0x36 to
	 * 0x3b, the two font sizes 0x34 and 0x35, and the img_none width and height 0x3c and 0x3d.
	 */
	public static final int activity_download_lst_ring_divider_height=0x7f060032;
	
	public static final int activity_download_lst_item_height=0x7f060036;
	public static final int activity_download_lst_item_ring_width=0x7f060037;
	public static final int activity_download_lst_item_cover_width=0x7f060038;
	public static final int activity_download_lst_item_play_width=0x7f060039;
	public static final int activity_download_lst_item_left_margin=0x7f06003a;
	public static final int activity_download_lst_item_txt_left_padding=0x7f06003b;

	public static final int activity_download_lst_item_txt_song_font_size=0x7f060034;
	public static final int activity_download_lst_item_txt_user_font_size=0x7f060035;
	
	public static final int activity_download_img_none_width=0x7f06003c;
	public static final int activity_download_img_none_height=0x7f06003d;
	
	/******** 设置页 ******/
	public static final int activity_setting_item_txt_font_size=0x7f06004e;
	/**列表Item的高、文字排列居中的偏移，图片的宽、左边距**/
	public static final int activity_setting_item_width=0x7f060050;
	/**
	 * The setting item ids take 0x50 to 0x55, with the setting font size at 0x4e and the ad top
	 * margin, listed further down, at 0x4f.
	 */
	public static final int activity_setting_item_height=0x7f060051;
	public static final int activity_setting_item_padding=0x7f060052;
	public static final int activity_setting_item_margin_top=0x7f060053;
	public static final int activity_setting_item_img_width=0x7f060054;	
	public static final int activity_setting_item_img_margin_left=0x7f060055;
	
	/**广告的图层边距边距及有没有第下一页的标识**/
	public static final int activity_setting_ad_margin_top=0x7f06004f;
	public static final int activity_setting_ad_width=0x7f060056;
	public static final int activity_setting_ad_height=0x7f060057;
	
	/**
	 * The three ad_page values are consecutive, 0x58 to 0x5a, after the ad width and height at
	 * 0x56 and 0x57.
	 */
	public static final int activity_setting_ad_page_width=0x7f060058;
	public static final int activity_setting_ad_page_margin_left=0x7f060059;
	public static final int activity_setting_ad_page_margin_bottom=0x7f06005a;
	
	/**Button字体大小、按钮高度**/
	public static final int activity_setting_button_font_size=0x7f06005b;
	/**
	 * The button and recommend image entries continue at 0x5b to 0x5e, and the about fields below
	 * take 0x5f to 0x63.
	 */
	public static final int activity_setting_button_height=0x7f06005c;
	public static final int activity_setting_img_label_recommend_height=0x7f06005d;
	public static final int activity_setting_img_recommend_software_height=0x7f06005e;
	
	/****关于页 ******/
	public static final int activity_about_txt_font_size=0x7f06005f;
	public static final int activity_about_layout_txt_width=0x7f060060;
	public static final int activity_about_layout_txt_margin_top=0x7f060061;
	public static final int activity_about_layout_txt_padding=0x7f060062;	
	public static final int activity_about_txt_margin_top=0x7f060063;

	/************  新浪分享页  ******/
	public static final int activity_sina_share_btn_share_font_size=0x7f060065;
	/**
	 * The share fields hold the highest ids, 0x7f060065 to 0x7f06006e; the next unused number
	 * above the whole range is 0x7f06006f.
	 */
	public static final int activity_sina_share_edt_share_content_font_size=0x7f060066;
	public static final int activity_sina_share_txt_share_words_font_size=0x7f060067;
	
	public static final int activity_sina_share_btn_share_width=0x7f060068;
	public static final int activity_sina_share_btn_share_height=0x7f060069;
	public static final int activity_sina_share_edt_share_content_padding=0x7f06006a;
	public static final int activity_sina_share_txt_share_words_width=0x7f06006b;
	public static final int activity_sina_share_txt_share_words_height=0x7f06006c;
	public static final int activity_sina_share_txt_share_words_right_margin=0x7f06006d;
	public static final int activity_sina_share_txt_share_words_bottom_margin=0x7f06006e;

}

/*
 * Gives each layout an integer id for inflating it, all under the 0x7f03 prefix. The thirty
 * constants take every low part from 0x0000 to 0x001d exactly once, though the source lists them
 * by screen rather than by number, and the tabs before some '=' signs are only whitespace.
 */
package com.calranex.love.ring;

public final class R$layout {
	/**公共**/
	public static final int selector_button_add				=0x7f03000f;
	public static final int selector_button_back			=0x7f030010;
	public static final int selector_button_list				=0x7f030012;
	
	public static final int activity_download				=0x7f030001;
	public static final int activity_logo					=0x7f030002;
	public static final int activity_rt					=0x7f030003;
	public static final int activity_setting				=0x7f030004;
	
	public static final int layout_ad								=0x7f03000a;
	
	
	public static final int list_item_local_ring								=0x7f03000b;
	
	
	public static final int activity_about								=0x7f030000;
	
	public static final int dialog_del_ring								=0x7f030006;
	public static final int dialog_local_download						=0x7f030007;
	public static final int dialog_share									=0x7f030009;

	public static final int umeng_fb_send_feedback						=0x7f03001b;
	public static final int umeng_fb_list_item							=0x7f030019;
	
	
	public static final int dialog_set_ring								=0x7f030008;	
	public static final int   	activity_sina_share						=0x7f030005;

	public static final int list_item_online_ring	=0x7f03000c;
	
	public static final int umeng_common_download_notification					=0x7f030013;
	public static final int umeng_fb_atom										=0x7f030014;
	public static final int umeng_fb_conversation								=0x7f030015;
	public static final int umeng_fb_conversation_item							=0x7f030016;
	public static final int umeng_fb_conversations								=0x7f030017;
	public static final int umeng_fb_conversations_item							=0x7f030018;
	
	public static final int umeng_fb_new_reply_alert_dialog						=0x7f03001a;
	
	public static final int list_item_recommend_ad				=0x7f03000d;
	public static final int list_item_recommend_software			=0x7f03000e;
	/**
	 * xlistview_header takes 0x1d, the highest layout id, one above xlistview_footer.
	 */
	public static final int xlistview_header														=0x7f03001d;	
	public static final int xlistview_footer													=0x7f03001c;	

	/**
	 * selector_button_back_ex is 0x11, between selector_button_back (0x10) and
	 * selector_button_list (0x12), even though it is listed last.
	 */
	public static final int selector_button_back_ex			=0x7f030011;	

}

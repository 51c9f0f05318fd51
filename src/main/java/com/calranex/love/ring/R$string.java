/*
 * Gives each string resource an integer id, all under the 0x7f07 prefix, from app_name at
 * 0x7f070000 up to UMNewReplyHint at 0x7f070084. Reading a string goes through the platform's
 * resource lookup, and Resources.getString throws Resources.NotFoundException for an id it cannot
 * find. The banner comments group the fields by feature, but numbers are scattered across the
 * groups, and tabs or spaces before '=' do not affect any value. These constants are copied at
 * compile time into each class that reads them.
 */
package com.calranex.love.ring;

public final class R$string {
	public static final int app_name=0x7f070000;
	public static final int ring	=0x7f070001;
	public static final int exit	=0x7f070002;
	
	public static final int submit	=0x7f070003;
	public static final int confirm	=0x7f070004;
	public static final int cancel	=0x7f070005;
	public static final int back	=0x7f070006;
	
	public static final int ring_hot	=0x7f070007;
	public static final int ring_new	=0x7f070008;
	public static final int happyring	=0x7f070009;
	public static final int local_download	=0x7f07000a;
	
	public static final int set_ring	=0x7f07000b;
	/**
	 * set_ring_success and set_ring_failed (0x14, 0x15) are numbered after the dialog strings at
	 * 0x0c to 0x13, not next to set_ring at 0x0b.
	 */
	public static final int set_ring_success	=0x7f070014;
	public static final int set_ring_failed		=0x7f070015;
	public static final int net_not_connection_error	=0x7f070016;
	
	/**
	 * share_sina_recommend_url is 0x49, numbered among the share strings from 0x43 up rather than
	 * with the about_ strings around it.
	 */
	public static final int share_sina_recommend_url	=0x7f070049;
	public static final int about_version	=0x7f070028;
	/**
	 * about_version through about_sina take 0x28 to 0x2b, but about_qq_group takes 0x41, so the
	 * about_ strings do not form one block.
	 */
	public static final int about_telephone=0x7f070029;
	public static final int about_weixin	=0x7f07002a;
	public static final int about_sina	=0x7f07002b;
	public static final int about_qq_group	=0x7f070041;
	public static final int setting	=0x7f07002c;
	public static final int feedback	=0x7f07002d;
	public static final int download_count	=0x7f07003f;
	  /**检测版本反馈信息*/
	public static final int	check_version_failed	=0x7f070022;
	/**
	 * check_version is 0x2f while its neighbours check_version_failed and check_sdcard take 0x22
	 * and 0x23.
	 */
	public static final int	check_version	=0x7f07002f;
	public static final int	check_sdcard	=0x7f070023;	
	public static final int	update_failed	=0x7f07003d;
	public static final int	install_weixin	=0x7f07003e;
	public static final int	download_apk_failed	=0x7f070040;
	public static final int	download_other_app_error	=0x7f070042;
	
	/**
	 * sms_content (0x55) sits between sms (0x54) and the email strings at 0x56 to 0x59.
	 */
	public static final int	sms_content	=0x7f070055;
	public static final int	exit_msg	=0x7f070024;
  /**列表翻页*/
	public static final int loadmore_failed	=0x7f070026;	
   /**彩铃:对话框*/
	public static final int share	  =0x7f07002e;
	public static final int del_ring	=0x7f07000c;
	
	public static final int set_ring_type	=0x7f07000d;
	public static final int call_ring	=0x7f07000e;
	public static final int sms_ring	=0x7f07000f;
	public static final int alarm_ring	=0x7f070010;
	
	public static final int tip_del_ring	=0x7f070011;
	public static final int download_complete	=0x7f070012;
	public static final int download_failed	=0x7f070013;
	
	/**
	 * The list footer strings are 0x17 and 0x18, the header strings continue at 0x19 to 0x1c, and
	 * the network strings follow at 0x1d to 0x21.
	 */
	public static final int online_ring_list_footer_normal	    =0x7f070017;

	public static final int online_ring_list_footer_refresh	    =0x7f070018;

	public static final int online_ring_list_header_normal	    =0x7f070019;
	public static final int online_ring_list_header_dropdown	    =0x7f07001a;
	public static final int online_ring_list_header_refresh	    =0x7f07001b;
	public static final int online_ring_list_header_refresh_datetime	    =0x7f07001c;

	/**
	 * refresh_failed (0x25) lies between exit_msg (0x24) and loadmore_failed (0x26), both declared
	 * earlier.
	 */
	public static final int refresh_failed	    =0x7f070025;

	public static final int network	    =0x7f07001d;
	public static final int network_msg	    =0x7f07001e;
	public static final int network_setting	    =0x7f07001f;
	public static final int network_success	    =0x7f070020;

	public static final int network_failed	    =0x7f070021;

	
	/**
	 * weixin_share_url (0x33) is one below weixin_share_title (0x34) though listed after it; the
	 * error strings that follow take 0x36 to 0x3c.
	 */
	public static final int weixin_share_title	    =0x7f070034;
	public static final int weixin_share_url	    =0x7f070033;
	public static final int weixin_share_description	    =0x7f070035;
	 /**微信分享*/
	public static final int	weixin_share_error_auth_denied	=0x7f070036;	
	public static final int	weixin_share_error_comm	=0x7f070037;
	public static final int	weixin_share_error_ok	=0x7f070038;
	public static final int	weixin_share_error_sent_failed	=0x7f070039;
	public static final int	weixin_share_error_unsupport	=0x7f07003a;
	public static final int	weixin_share_error_user_cancel	=0x7f07003b;
	public static final int	weixin_share_error_other	=0x7f07003c;
	
	public static final int	weixin_friend=0x7f070031;
	public static final int	weixin_friend_version_does_not_support=0x7f070032;
	
	public static final int	about=0x7f070027;
	
	public static final int	weixin=0x7f070030;
	
	/**
	 * The xinlang_error_ strings (0x45 to 0x47) and the share_sina_error_ strings with the same
	 * numeric suffixes (0x5d to 0x5f) are separate constants with their own ids, so using one in
	 * place of the other reads a different resource.
	 */
	public static final int	xinlang_error_20016	=0x7f070045;	
	public static final int	xinlang_error_20017	=0x7f070046;	
	public static final int	xinlang_error_20019	=0x7f070047;	
	
	public static final int	share_sina=0x7f070043;
	public static final int	share_sina_title=0x7f070044;
	public static final int	share_sina_recommend_content	=0x7f070048;	
	public static final int	share_sina_music_content	=0x7f07004a;
	public static final int	share_weixin_music_content	=0x7f07004c;
	public static final int	share_sina_music_url	=0x7f07004b;	
	
	
	
	public static final int	share_sina_error_20012		=0x7f07005b;
	public static final int	share_sina_error_20013		=0x7f07005c;
	public static final int	share_sina_error_20016		=0x7f07005d;
	public static final int	share_sina_error_20017		=0x7f07005e;
	public static final int	share_sina_error_20019		=0x7f07005f;
	/**
	 * share_sina_error_20006 takes 0x5a, the lowest of this group, though it is listed after 0x5b
	 * to 0x5f.
	 */
	public static final int	share_sina_error_20006		=0x7f07005a;
	public static final int	share_sina_error	=0x7f070050;
	public static final int	share_sina_auth	=0x7f070052;
	public static final int	share_sina_unauth	=0x7f070051;
	public static final int	share_sina_success	=0x7f07004f;
	public static final int	share_sina_auth_cancel	=0x7f07004e;
	public static final int	share_sina_auth_error	=0x7f07004d;
	
	public static final int	share_sina_max_words	=0x7f070053;
	
	   /**发短信*/	
	public static final int	sms	=0x7f070054;
	public static final int	email	=0x7f070056;
	public static final int	email_error	=0x7f070057;
	public static final int	email_title	=0x7f070058;
	public static final int	email_content	=0x7f070059;
	
	
	
	
	   /**建议反馈页面的文字信息*/
	public static final int UMDeleteFeedback=0x7f07007f;
	public static final int UMDeleteMsg=0x7f070081;
	public static final int UMDeleteThread=0x7f07007d;
	public static final int UMEmptyFbNotAllowed=0x7f070068;
	public static final int UMFeedbackContent=0x7f070076;
	public static final int UMFeedbackConversationTitle=0x7f070074;
	public static final int UMFeedbackGoBack=0x7f070078;
	public static final int UMFeedbackGotIt=0x7f070079;
	public static final int UMFeedbackListTitle=0x7f070073;
	public static final int UMFeedbackSeeDetail=0x7f07007a;
	public static final int UMFeedbackSummit=0x7f070077;
	public static final int UMFeedbackTitle=0x7f070075;
	  /**列表项状态*/
	public static final int UMContentTooLong=0x7f070069;
	public static final int UMFbList_ListItem_State_Fail=0x7f07006d;
	public static final int UMFbList_ListItem_State_ReSend=0x7f07006a;
	public static final int UMFbList_ListItem_State_Resending=0x7f07006c;
	public static final int UMFbList_ListItem_State_Sending=0x7f07006b;
	public static final int UMFb_Atom_State_Fail=0x7f07006e;
	public static final int UMFb_Atom_State_Resend=0x7f070071;
	public static final int UMFb_Atom_State_Resending=0x7f070070;
	public static final int UMFb_Atom_State_Sending=0x7f07006f;
	public static final int UMFeedbackUmengTitle=0x7f070072;
	

	  /**列表Item*/	
	public static final int UMNewReplyAlertTitle=0x7f07007c;
	public static final int UMResendFeedback=0x7f070080;
	public static final int UMViewFeedback=0x7f07007e;
	public static final int UMViewThread=0x7f07007b;
	  /**反馈列表*/
	public static final int UMNewReplyFlick=0x7f070082;
	public static final int UMNewReplyHint=0x7f070084;
	public static final int UMNewReplyTitle=0x7f070083;
	
	
	  /**新通知栏反馈*/
	public static final int umeng_common_action_cancel=0x7f070064;
	public static final int umeng_common_action_continue=0x7f070063;
	public static final int umeng_common_action_info_exist=0x7f070060;
	public static final int umeng_common_action_pause=0x7f070062;
	public static final int umeng_common_download_failed=0x7f070067;
	public static final int umeng_common_download_notification_prefix=0x7f070065;
	public static final int umeng_common_info_interrupt=0x7f070061;
	public static final int	umeng_common_network_break_alert	=0x7f070066;
}

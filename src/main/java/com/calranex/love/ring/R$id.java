/*
 * Gives each view an integer id for view lookups, and Activity.findViewById returns null when the
 * current layout holds no view with that id. All values carry the 0x7f0a prefix, from layout_back
 * at 0x7f0a0000 to xlistview_header_progressbar at 0x7f0a005e. Fields are grouped by screen in the
 * source while their numbers are scattered, so each value must be read from its own line.
 */
package com.calranex.love.ring;

public final class R$id {
	public static final int txt_version=0x7f0a0001;
	
	public static final int lst_ring=0x7f0a0003;

	public static final int img_none=0x7f0a0004;	
	/**
	 * layout_back holds the lowest view id, 0x7f0a0000; txt_version is 0x01 and ad_view, listed
	 * much further down, is 0x02.
	 */
	public static final int layout_back=0x7f0a0000;
	
    /**
     * txt_song is 0x29 and is numbered with the list-item ids further down, not with the logo ids
     * around it.
     */
    public static final int txt_song=0x7f0a0029;
	public static final int img_logo=0x7f0a0005;
	public static final int img_logo1=0x7f0a0006;
	public static final int img_logo2=0x7f0a0007;
	public static final int layout_download_manage=0x7f0a0008;
	public static final int txt_download_count=0x7f0a0009;

	public static final int layout_setting=0x7f0a000a;
	/**
	 * The three btn_ ids are consecutive, 0x0b to 0x0d, and the two online_ring_list ids continue
	 * at 0x0e and 0x0f.
	 */
	public static final int btn_hot=0x7f0a000b;
	public static final int btn_new=0x7f0a000c;
	public static final int btn_happyring=0x7f0a000d;
	public static final int online_ring_list1=0x7f0a000e;
	public static final int online_ring_list2=0x7f0a000f;
	
	
	public static final int txt_share=0x7f0a0016;
	/**
	 * The setting rows run layout_version 0x10, layout_share 0x11, layout_about 0x12,
	 * layout_feedback 0x13 and layout_recommend_software 0x14, so their numeric order differs from
	 * the order listed.
	 */
	public static final int layout_version=0x7f0a0010;
	public static final int layout_about=0x7f0a0012;
	public static final int layout_feedback=0x7f0a0013;
	public static final int layout_recommend_software=0x7f0a0014;
	public static final int layout_share=0x7f0a0011;
	/**
	 * The share rows take 0x20, 0x21, 0x22 and 0x24, and tr_system_share sits between them at
	 * 0x23.
	 */
	public static final int layout_weixin=0x7f0a0020;
	public static final int layout_weixin_friend=0x7f0a0021;
	public static final int layout_sina=0x7f0a0022;
	public static final int layout_sms=0x7f0a0024;
	
	public static final int tr_system_share=0x7f0a0023;
	public static final int ad_view=0x7f0a0002;
	/**
	 * btn_set_ring and btn_del_ring (0x1b, 0x1c) are followed numerically by btn_call_ring,
	 * btn_sms_ring and btn_alarm_ring at 0x1d to 0x1f, while btn_confirm and btn_cancel take 0x19
	 * and 0x1a.
	 */
	public static final int btn_set_ring=0x7f0a001b;
	public static final int btn_del_ring=0x7f0a001c;
	
	public static final int txt_share_words=0x7f0a0018;
	public static final int edt_share_content=0x7f0a0017;
	
	
	public static final int btn_call_ring=0x7f0a001d;
	public static final int btn_sms_ring=0x7f0a001e;
	public static final int btn_alarm_ring=0x7f0a001f;
	
	public static final int btn_confirm =0x7f0a0019;
	public static final int btn_cancel =0x7f0a001a;
	
	
	public static final int layout_page=0x7f0a0027;
	public static final int vp_ad=0x7f0a0026;
	public static final int layout_ad=0x7f0a0025;
	

	/**
	 * The list-item ids fill 0x28 to 0x2f: img_playing, txt_song, img_play, layout_info,
	 * txt_count, prb_download, pgb_playing and img_download, in that numeric order.
	 */
	public static final int img_playing=0x7f0a0028;
	public static final int pgb_playing=0x7f0a002e;      //播放进度
	public static final int img_play=0x7f0a002a;         //播放按钮
	
	public static final int layout_info=0x7f0a002b;
	
	public static final int txt_count=0x7f0a002c;
	public static final int layout_right=0x7f0a0015;
	public static final int img_download=0x7f0a002f;
	public static final int prb_download=0x7f0a002d;
	
	public static final int img_ad=0x7f0a0030;           //广告页面的广告大图展示
	public static final int img_software=0x7f0a0031;           //推荐软件的软件大图展示

	
	/**
	 * The xlistview ids hold the top of the range: footer entries 0x56 to 0x58 and header entries
	 * 0x59 to 0x5e.
	 */
	public static final int xlistview_header_content=0x7f0a0059;           //头部文字布局
	public static final int xlistview_header_text=0x7f0a005a;          //文字
	public static final int xlistview_header_hint_textview=0x7f0a005b;          //提示文字
	public static final int xlistview_header_time=0x7f0a005c;
	public static final int xlistview_header_arrow=0x7f0a005d;          //提示-箭头
	public static final int xlistview_header_progressbar=0x7f0a005e;          //提示-进库度条
	
	public static final int xlistview_footer_content=0x7f0a0056;           //脚部文字布局
	public static final int xlistview_footer_hint_textview=0x7f0a0057;           //提示文字
	public static final int xlistview_footer_progressbar=0x7f0a0058;           //提示-进库度条
	
	/**
	 * The umeng_fb_ ids fill 0x3c to 0x55 and the umeng_common_ ids below fill 0x32 to 0x3b, each
	 * group listed out of numeric order.
	 */
	public static final int umeng_fb_content=0x7f0a0052;           //内容体
	public static final int umeng_fb_gender_spinner=0x7f0a0054;           //性别
	public static final int umeng_fb_age_spinner=0x7f0a0053;           //年龄
	public static final int umeng_fb_submit=0x7f0a0055;
	
	public static final int umeng_fb_rootId=0x7f0a004f;
	public static final int umeng_fb_goback_btn=0x7f0a0050;
	public static final int umeng_fb_see_list_btn=0x7f0a0051;
	
	public static final int umeng_fb_exitBtn=0x7f0a004d;
	public static final int umeng_fb_see_detail_btn=0x7f0a004e;
	
	public static final int umeng_fb_feedbackpreview=0x7f0a0048;
	public static final int umeng_fb_dev_reply=0x7f0a0049;
	
	public static final int umeng_fb_new_reply_alert_title=0x7f0a004b;
	public static final int umeng_fb_new_reply_notifier=0x7f0a0047;
	public static final int umeng_fb_state_or_date=0x7f0a004a;
	public static final int umeng_fb_new_dev_reply_box=0x7f0a004c;
	
	public static final int umeng_fb_btnSendFb=0x7f0a0045;
	public static final int umeng_fb_editTxtFb=0x7f0a0044;
	public static final int umeng_fb_imgBtn_submitFb=0x7f0a0046;
	
	public static final int umeng_fb_atomLinearLayout=0x7f0a003c;
	public static final int umeng_fb_atom_left_margin=0x7f0a003d;
	public static final int umeng_fb_atom_right_margin=0x7f0a0041;
	public static final int umeng_fb_bubble=0x7f0a003e;

	public static final int umeng_fb_atomtxt=0x7f0a003f;
	public static final int umeng_fb_stateOrTime=0x7f0a0040;
	public static final int umeng_fb_bottom_sub=0x7f0a0043;
	public static final int umeng_fb_conversation_title=0x7f0a0042;
	public static final int umeng_common_app=0x7f0a0032;
	public static final int umeng_common_appIcon=0x7f0a0033;
	public static final int umeng_common_progress_text=0x7f0a0034;
	public static final int umeng_common_notification_controller=0x7f0a0035;
	public static final int umeng_common_rich_notification_continue=0x7f0a0036;
	public static final int umeng_common_rich_notification_cancel=0x7f0a0037;
	public static final int umeng_common_notification=0x7f0a0038;
	public static final int umeng_common_title=0x7f0a0039;
	public static final int umeng_common_description=0x7f0a003a;
	public static final int umeng_common_progress_bar=0x7f0a003b;
}

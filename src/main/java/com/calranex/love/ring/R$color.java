/*
 * Maps each color name to an integer id that the platform uses to find that color among the app's
 * packaged resources, and Resources.getColor throws Resources.NotFoundException for an id it
 * cannot find. Every value carries the 0x7f05 prefix, and the 32 constants take each low part from
 * 0x0000 to 0x001f exactly once. The source lists them by screen rather than by number. As
 * compile-time constants the values are copied into every class that reads them, so a changed
 * number takes effect only after those classes are recompiled.
 */
package com.calranex.love.ring;

public final class R$color {
    public static final int white=0x7f050000;
    public static final int black=0x7f050001;
    public static final int transparent=0x7f050002;
    //列表项背景色
    public static final int list_item_normal=0x7f050004;
    public static final int list_item_down=0x7f050005;
    //头部背景色
    public static final int header_background=0x7f050003;
    public static final int online_ring_list_header_background=0x7f050011;
    public static final int online_ring_list_header_txt_color=0x7f050012;
    //脚部背景色
    public static final int online_ring_list_footer_background=0x7f050013;
    public static final int online_ring_list_footer_txt_color=0x7f050014;  
    //启动页背景色
    public static final int activity_rt_background=0x7f050006;  
    public static final int activity_rt_btn_type_normal=0x7f050007;
    public static final int activity_rt_btn_type_down=0x7f050008;
    public static final int activity_rt_lst_item_txt_song=0x7f050009;
    public static final int activity_rt_lst_item_txt_user=0x7f05000a;
    //设置页背景色
    public static final int activity_setting_background=0x7f050017;   
    public static final int activity_setting_item_txt_font_color_normal=0x7f050018;
    public static final int activity_setting_item_txt_font_color_down=0x7f050019;
   //下载页背景色
    public static final int activity_download_background=0x7f05000b; 
    public static final int activity_download_lst_item_txt_song=0x7f05000c;
    public static final int activity_download_lst_item_txt_user=0x7f05000d;
    //对话框背景色
    public static final int dialog_background=0x7f05000e;
    public static final int dialog_button_normal=0x7f05000f;
    public static final int dialog_button_down=0x7f050010;
     //分享页背景色
    public static final int dialog_share_background=0x7f05001a;   
    //关于页背景色
    public static final int activity_about_background=0x7f050015; 
    public static final int activity_about_txt_font_color=0x7f050016;     
     //反馈页背景色
    public static final int activity_feedback_background=0x7f05001b; 
    //新浪分享页背景色
    public static final int activity_sina_share_btn_share_font_color=0x7f05001c;  
    public static final int activity_sina_share_txt_share_words_font_color=0x7f05001e;
    public static final int activity_sina_share_edt_share_content_font_color=0x7f05001d;
    public static final int activity_sina_share_edt_share_content_background=0x7f05001f;

}

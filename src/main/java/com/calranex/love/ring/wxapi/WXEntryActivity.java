/*
 * Share screen offering chat, timeline, Weibo and SMS targets, whose content depends on the
 * launching intent's extras. With extras it shares a song built from the title, description,
 * music_id and music_url keys; without them it shares a fixed web page from string resources.
 * onCreate creates wxApi before any click can use it and passes it the intent with this activity
 * as listener. Each click runs one share method: the chat and timeline ones finish only when the
 * wxApi call returns true, while Weibo and SMS finish right after launching their activity. The
 * two a callbacks turn incoming codes into toasts.
 */
package com.calranex.love.ring.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TableRow;

import com.calranex.love.ring.R;
import com.calranex.love.ring.activity.BaseActivity;
import com.calranex.love.ring.image.ImageLoader;
import com.calranex.love.ring.sina.SinaShareActivity;
import com.calranex.love.ring.util.ActivityLauncher;
import com.calranex.love.ring.util.AnalyticsUtil;
import com.calranex.love.ring.util.BitmapUtil;
import com.calranex.love.ring.util.ClockUtil;
import com.calranex.love.ring.util.ToastUtil;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXMusicObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.f;
import com.tencent.mm.sdk.openapi.j;
import com.tencent.mm.sdk.openapi.n;

public class WXEntryActivity extends BaseActivity implements f, View.OnClickListener {

	/**
	 * Created in onCreate; the chat and timeline paths call it, so they rely on onCreate having
	 * run first.
	 */
	private e wxApi;
	
	/**
	 * 注册微信API
	 */
	private void registerWeixinApi() {
		// 获取微信API实例
		wxApi = n.a(this, "YOUR_WEIXIN_APP_ID", true);
		
		// 将应用的appId注册到微信
		wxApi.a("YOUR_WEIXIN_APP_ID");
		
	}
	
	private boolean sendWebpage(int scene) {
		// 初始化一个WXWebpageObject对象
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = getString(R.string.share_url);
		
		// 用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = getString(R.string.share_title);
		msg.description = getString(R.string.share_description);
		Bitmap bmp = ImageLoader.loadBitmapSized(getResources(), R.drawable.ic_share, 114);
		msg.thumbData = BitmapUtil.bitmapToPngBytes(bmp, true);
		
		// 构造发送请求
		j req = new j();
		req.a = String.valueOf(ClockUtil.getCorrectedTime());
		req.b = msg;
		req.c = scene;
		
		// 调用api接口发送数据到微信
		return wxApi.a(req);
	}
	
	private boolean sendMusic(int scene, Bundle bundle) {
		// A missing music_id defaults to 0 and still produces a link; for music_id 42 the page
		// link is the play_url string followed by pt=100&id=42.
		int songId = bundle.getInt("music_id", 0);
		
		StringBuilder musicWebUrl = new StringBuilder(context.getString(R.string.play_url));
		musicWebUrl.append("pt=").append("100");
		musicWebUrl.append("&id=").append(songId);
		
		// 初始化一个WXMusicObject对象
		WXMusicObject music = new WXMusicObject();
		music.musicUrl = musicWebUrl.toString();
		// Taken straight from the extras, so it is null when music_url is absent.
		music.musicDataUrl = bundle.getString("music_url");
		
		// 用WXMusicObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(music);
		msg.title = bundle.getString("title");
		msg.description = bundle.getString("description");
		
		final Bitmap bmp = ImageLoader.loadBitmapSized(getResources(), R.drawable.ic_share, 114);
		msg.thumbData = BitmapUtil.bitmapToPngBytes(bmp, true);
		
		// 构造发送请求
		j req = new j();
		req.a = String.valueOf(ClockUtil.getCorrectedTime());
		req.b = msg;
		req.c = scene;
		
		// 调用api接口发送数据到微信
		return wxApi.a(req);
	}
	
	private void shareToSession() {
		AnalyticsUtil.recordEvent(this, "c_share");
		// scheduled stays false unless the call on wxApi returns true, and only then does the
		// activity close; otherwise the screen stays open for another choice.
		boolean scheduled = false;
		
		if(wxApi.a()) {
			//get the extras
			Bundle extras = getIntent().getExtras();
			
			// Any extras bundle, even one without the song keys, selects the song share.
			if(extras != null) {
				//enable share music
				AnalyticsUtil.recordEvent(context, "csharef");
				
				// 场景0：发送到会话
				scheduled = sendMusic(0, extras);
			} else {
				AnalyticsUtil.recordEvent(context, "cshareweixin");
				
				scheduled = sendWebpage(0);
			}
			
			if(scheduled) {
				finish();
			}
		} else {
			ToastUtil.showToast(this, R.string.share_text_weixin_unavailable);
		}
	}
	
	private void shareToTimeline() {
		AnalyticsUtil.recordEvent(this, "c_share");
		boolean scheduled = false;
		
		if(wxApi.a()) {
			int wxSdkVersion = wxApi.b();
			
			// Timeline sharing needs wxSdkVersion at or above this threshold; below it only a
			// toast is shown and the activity stays open.
			if (wxSdkVersion >= 0x21020001) {
				//get the extras
				Bundle extras = getIntent().getExtras();
				
				if(extras != null) {
					//enable share music
					AnalyticsUtil.recordEvent(context, "cshareq");
					// 场景1：发送到朋友圈
					scheduled = sendMusic(1, extras);
					
				} else {
					//enable share webpage
					AnalyticsUtil.recordEvent(context, "csharefre");
					scheduled = sendWebpage(1);
				}
				
				if(scheduled) {
					finish();
				}
			} else {
				ToastUtil.showToast(this, R.string.share_text_weixin_timeline_unsupport);
			}
		} else {
			ToastUtil.showToast(this, R.string.share_text_weixin_unavailable);
		}
	}
	
	private void shareToWeibo() {
		final Bundle extras = getIntent().getExtras();
		
		if(extras != null) {
			AnalyticsUtil.recordEvent(context, "csharew");
			
			ActivityLauncher.launchWithExtras(WXEntryActivity.this, SinaShareActivity.class, extras);
		} else {
			AnalyticsUtil.recordEvent(context, "cshareweibo");
			
			ActivityLauncher.launch(WXEntryActivity.this, SinaShareActivity.class);
		}
		
		// Unlike the chat and timeline paths, this finishes unconditionally, because the follow-up
		// happens in the launched activity.
		finish();
	}
	
	private void shareBySms() {
		// Relies on extras being present; onResume hides the SMS row when the intent has none, so
		// this button is only shown when extras exist.
		final Bundle extras = getIntent().getExtras();
		
		final String songTitle = extras.getString("title");
		final int songId = extras.getInt("music_id", 0);
		
		StringBuilder musicWebUrl = new StringBuilder(context.getString(R.string.play_url));
		musicWebUrl.append("pt=").append("100");
		musicWebUrl.append("&id=").append(songId);
		
		// The song title and the same pt=100 play link that sendMusic builds fill the two
		// placeholders of share_text_sms.
		String smsBodyText = getString(R.string.share_text_sms, songTitle, musicWebUrl);
		
		// The smsto: scheme with no number lets the messaging app ask for recipients, and sms_body
		// prefills the text.
		Uri smsUri = Uri.parse("smsto:");
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO,smsUri);
		sendIntent.putExtra("sms_body", smsBodyText);

		startActivity(sendIntent);
		finish();
	}
	
	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share);
        
        registerWeixinApi();
        
		// 处理微信传入的Intent
		wxApi.a(getIntent(), this);
    }  

	@Override
	public void a(com.tencent.mm.sdk.openapi.a_2 req) {
		// Only codes 3 and 4 produce a toast; all other codes are ignored.
		switch (req.a()) {
		case 3:
			ToastUtil.showToastText(this, "微信获取信息");
			break;
		case 4:
			ToastUtil.showToastText(this, "微信显示信息");
			break;
		default:
			break;
		}
	}

	@Override
	public void a(com.tencent.mm.sdk.openapi.b_2 resp) {
		int rslt;
		
		// Each listed code picks its own string and anything else picks the unknown one; the long
		// toast is always followed by finish, so any result closes the screen.
		switch (resp.a) {
		case 0:
			rslt = R.string.share_text_weixin_ok;
			break;
		case -2:
			rslt = R.string.share_text_weixin_cancel;
			break;
		case -4:
			rslt = R.string.share_text_weixin_deined;
			break;
		case -3:
			rslt = R.string.share_text_weixin_send_failed;
			break;
		case -5:
			rslt = R.string.share_text_weixin_unsupport;
			break;
		case -1:
			rslt = R.string.share_text_weixin_comm_error;
			break;
		default:
			rslt = R.string.share_text_weixin_unknown;
			break;
		}
		
		ToastUtil.showToastLong(this, rslt);
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.share_layout_session:
			shareToSession();
			break;
		case R.id.share_layout_timeline:
			shareToTimeline();
			break;
		case R.id.share_layout_weibo:
			shareToWeibo();
			break;
		case R.id.share_layout_message:
			AnalyticsUtil.recordEvent(context, "csharem");
			
			shareBySms();
		default:
			break;
		}
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // Back finishes the activity and still passes the key on to the superclass.
        case KeyEvent.KEYCODE_BACK:   
            finish();
            break;
        }
   
        return super.onKeyDown(keyCode, event);
    } 
    
	@Override
	protected void onResume() {
		super.onResume();
		// Without extras there is no song to text, so the SMS row is hidden; the check runs again
		// on every resume.
		if(getIntent().getExtras() == null) {
			TableRow messageRow = (TableRow)findViewById(R.id.share_row_message);
			messageRow.setVisibility(View.GONE);
		}
	}
}

/*
 * Checks that playback on the main screen pauses and resumes around phone calls and audio focus
 * changes. Setup gives every media source a fixed length, opens RtActivity, and taps a hot-list
 * row to start PlayerService playing. It then waits until audio focus has been requested. Tests
 * drive the call state through the telephony shadow or call the focus listener directly. The
 * player's state changes during each call-state change, while the volume is raised afterwards over
 * main-looper time.
 */
package com.calranex.love.ring.util;

import static com.calranex.love.ring.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.calranex.love.ring.R;
import com.calranex.love.ring.TestApp;
import com.calranex.love.ring.activity.RtActivity;
import com.calranex.love.ring.service.PlayerService;
import com.calranex.love.ring.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CallStateListenerTest {

	/**
	 * All five fields are set in playOnTheMainScreen before each test and read by the test
	 * methods.
	 */
	private RtActivity rt;
	private XListView hot;
	private PlayerService player;
	private TelephonyManager phone;
	private AudioManager audio;

	/**
	 * The main screen with its first ring playing and the call and focus listeners in place.
	 */
	@Before
	public void playOnTheMainScreen() throws Exception {
		// Every source is reported as 600000 ms long with a 100 ms preparation delay, so playback
		// can start and does not end within a test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(600000, 100));
		rt = Robolectric.buildActivity(RtActivity.class).setup().get();
		hot = rt.findViewById(R.id.rt_list_hot);
		// Waiting for more than two rows makes sure index 1 exists.
		waitFor(() -> hot.getChildCount() > 2);
		player = TestApp.playerService;
		tap();
		waitFor(() -> player.isPlaying());
		phone = (TelephonyManager) rt.getSystemService(Context.TELEPHONY_SERVICE);
		audio = (AudioManager) rt.getSystemService(Context.AUDIO_SERVICE);
		// Waiting for the focus request makes sure the listener used by the focus test has been
		// registered.
		waitFor(() -> shadowOf(audio).getLastAudioFocusRequest() != null);
	}

	private void tap() {
		// The first tap on this row starts its ring and a second tap pauses it, as the
		// paused-track test relies on.
		hot.performItemClick(hot.getChildAt(1), 1, 1);
	}

	@Test
	public void aCallPausesPlaybackWhichResumesAfterWithTheVolumeRaisedStepByStep() {
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		// The pause happens inside setCallState, with no looper idling.
		assertFalse(player.isPlaying());

		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(player.isPlaying());
		// 1.2 seconds after the call the volume is at 3 of the 10 set before it, and five more
		// seconds bring it back to 10.
		ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void losingAudioFocusPausesAndRegainingItResumes() {
		// The listener passed with the focus request made during setup.
		AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertFalse(player.isPlaying());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(player.isPlaying());
	}

	@Test
	public void aTrackTheUserPausedIsNotResumedAfterACall() throws Exception {
		// A second tap on the playing row pauses it, as the user would.
		tap();
		waitFor(() -> !player.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(player.isPlaying());
		// The row's playing marker is hidden as well.
		assertEquals(View.GONE, hot.getChildAt(1).findViewById(R.id.view_list_playing).getVisibility());
	}
}

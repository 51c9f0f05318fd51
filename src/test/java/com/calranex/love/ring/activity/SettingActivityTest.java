package com.calranex.love.ring.activity;

import static com.calranex.love.ring.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calranex.love.ring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private static ImageView icon(LinearLayout container, int index) {
		return container.getChildAt(index).findViewById(R.id.feed_icon);
	}

	@Test
	public void recommendedAppsShowWithTheirIconsAndOpenTheirLinks() throws Exception {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		LinearLayout container = setting.findViewById(R.id.setting_container);
		waitFor(() -> container.getChildCount() == 4);
		waitFor(() -> icon(container, 0).getDrawable() != null && icon(container, 3).getDrawable() != null);

		icon(container, 1).performClick();
		Intent intent = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://apps.example.com/photo", intent.getDataString());
	}
}

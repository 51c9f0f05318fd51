package com.calranex.love.ring.activity;

import static com.calranex.love.ring.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calranex.love.api2.ApiBase;
import com.calranex.love.data.model.RingInfo;
import com.calranex.love.ring.R;
import com.calranex.love.ring.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RtActivityTest {

	private static List<RingInfo> rings(RtActivity rt) {
		return rt.currentAdapter.getItems();
	}

	/**
	 * A finger drag on the list from one height to another, as the touch screen reports it, with a
	 * frame drawn after each move.
	 */
	private static void drag(XListView list, float fromY, float toY) {
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * i / 10, 0));
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
		}
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void ringListsComeFromTheServerPageByPage() throws Exception {
		RtActivity rt = Robolectric.buildActivity(RtActivity.class).setup().get();
		XListView hot = rt.findViewById(R.id.rt_list_hot);
		waitFor(() -> rings(rt).size() == 15);
		// hot: most played plus downloaded first, the count text is their sum
		assertEquals("Happy New Year", rings(rt).get(0).name);
		waitFor(() -> hot.getChildCount() > 2);
		TextView count = hot.getChildAt(1).findViewById(R.id.view_list_count);
		assertEquals(rt.getString(R.string.download_count, 395), count.getText().toString());
		TextView time = hot.findViewById(R.id.xlistview_header_text);
		assertTrue(time.getText().toString().startsWith("Last update: "));

		// load more, up to the last page
		for (int page = 2; page <= 3; page++) {
			int before = rings(rt).size();
			hot.setSelection(before + 1);
			waitFor(() -> hot.getLastVisiblePosition() == hot.getCount() - 1);
			drag(hot, 400, 100);
			waitFor(() -> rings(rt).size() > before);
		}
		assertEquals(32, rings(rt).size());
		assertEquals(-1, hot.getCurrPage());

		// pull to refresh reloads the first page
		hot.setSelection(0);
		waitFor(() -> hot.getFirstVisiblePosition() == 0);
		drag(hot, 50, 400);
		assertTrue(hot.isRefreshing());
		waitFor(() -> rings(rt).size() == 15);

		// the new tab: newest first
		rt.findViewById(R.id.rt_new_tab_button).performClick();
		assertEquals(View.VISIBLE, rt.findViewById(R.id.rt_list_new).getVisibility());
		waitFor(() -> rings(rt).size() == 15);
		assertEquals("Sunny Day", rings(rt).get(0).name);
	}

	@Test
	public void withTheServerDownTheListShowsItsFailedState() throws Exception {
		ApiBase.baseUrl = "http://localhost:1";
		RtActivity rt = Robolectric.buildActivity(RtActivity.class).setup().get();
		XListView hot = rt.findViewById(R.id.rt_list_hot);
		waitFor(() -> !hot.isRefreshing());
		assertTrue(rings(rt).isEmpty());
		waitFor(() -> ShadowToast.showedToast(rt.getString(R.string.xlistview_header_hint_illegal)));
		assertFalse(hot.isRefreshing());
	}
}

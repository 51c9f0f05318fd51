/*
 * Checks the ad banner on the about screen. It pages through the server's three ads, keeps one
 * indicator dot per page with the selected dot following the current page, and opens each ad's
 * link when its picture is clicked. Native graphics mode makes the loaded pictures and dot bitmaps
 * real, so their pixels can be compared. The second test closes one about screen and opens
 * another, then checks that the new banner's pager belongs to the new screen.
 */
package com.calranex.love.ring.view;

import static com.calranex.love.ring.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calranex.love.ring.R;
import com.calranex.love.ring.TestApp;
import com.calranex.love.ring.activity.AboutActivity;
import com.calranex.love.ring.image.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdViewTest {

	@Test
	public void bannerShowsTheServersAdsWithIndicatorsAndOpensTheirLinks() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		AdView ad = about.findViewById(R.id.about_adview);
		ViewPager pager = ad.findViewById(R.id.ad_pager);
		LinearLayout indicators = ad.findViewById(R.id.layout_indicator);
		// The ads load in the background, and the adapter appears only when they arrive.
		waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
		assertEquals(3, indicators.getChildCount());
		// Read before the swipe, while dot 0 is the selected one.
		Bitmap firstSelected = bitmap(indicators, 0);
		Bitmap firstUnselected = bitmap(indicators, 1);

		pager.setCurrentItem(2);
		// assertSame shows that loadBitmap returns the same bitmap object for a resource each
		// time, and that the dots use it.
		assertSame(ImageLoader.loadBitmap(ad.getResources(), R.drawable.ad_selected), bitmap(indicators, 2));
		assertSame(ImageLoader.loadBitmap(ad.getResources(), R.drawable.ad_unselected), bitmap(indicators, 0));
		// the dots keep their looks after the swipe
		assertTrue(firstSelected.sameAs(bitmap(indicators, 2)));
		assertTrue(firstUnselected.sameAs(bitmap(indicators, 0)));

		Set<String> opened = new HashSet<String>();
		for (int i = 0; i < 3; i++) {
			ImageView page = pager.getChildAt(i).findViewById(R.id.img_view_pager);
			assertTrue(TestApp.showsPicture(page));
			page.performClick();
			// Each click must start one VIEW intent, which is consumed here before the next click.
			Intent intent = shadowOf(about).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			opened.add(intent.getDataString());
		}
		// A set is compared, so the order of the pages need not match the order listed.
		assertEquals(new HashSet<String>(Arrays.asList("http://ads.example.com/newyear",
				"http://ads.example.com/top", "http://ads.example.com/share")), opened);
	}

	@Test
	public void aLaterScreenHasABannerOfItsOwn() throws Exception {
		// The earlier screen runs through its whole lifecycle to destroy before the later one is
		// built.
		Robolectric.buildActivity(AboutActivity.class).setup().pause().stop().destroy();
		AboutActivity later = Robolectric.buildActivity(AboutActivity.class).setup().get();
		AdView ad = later.findViewById(R.id.about_adview);
		// The pager is found through the banner's container field and later compared with the
		// banner's own lookup.
		ViewPager pager = ad.container.findViewById(R.id.ad_pager);
		// nothing of the closed screen is kept in it
		assertSame(later, pager.getContext());
		waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
		// The pager under container is the same one found in the banner's own view tree.
		assertSame(pager, ad.findViewById(R.id.ad_pager));
	}

	private static Bitmap bitmap(LinearLayout indicators, int index) {
		// Each dot must be an ImageView holding a BitmapDrawable, or the casts throw.
		return ((BitmapDrawable) ((ImageView) indicators.getChildAt(index)).getDrawable()).getBitmap();
	}
}

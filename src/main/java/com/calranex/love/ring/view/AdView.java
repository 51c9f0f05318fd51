/*
 * Banner view that asks for ads once and shows them as image pages in a ViewPager with a row of
 * indicator dots. load requests ads through ApiClient with its AdHandler, and the handler calls
 * showAds. showAds builds one page per ad and adds each page once its image file is available,
 * either at once or later through AdImageCallback and AdImageRunnable. attachView then places the
 * inflated layout inside this view.
 */
package com.calranex.love.ring.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calranex.love.data.model.AdInfo;
import com.calranex.love.data.model.AdListResponse;
import com.calranex.love.ring.R;
import com.calranex.love.ring.adapter.RingPagerAdapter;
import com.calranex.love.ring.image.ImageLoader;
import com.calranex.love.ring.task.ApiClient;
import com.calranex.love.ring.util.BitmapUtil;
import com.calranex.love.ring.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class AdView extends LinearLayout {

	Context context;
	private LayoutInflater inflater;

	/**
	 * This AdView's own inflated layout, so no view outlives the screen that shows it.
	 */
	private View cachedView;
	private ViewPager pager;
	private LinearLayout indicatorLayout;// 序列
	/**
	 * Hidden by AdHandler when showAds returns false, and shown again by attachView.
	 */
	FrameLayout container;

	/**
	 * Created during construction, so its messages and the posted image runnables run on the
	 * thread that built this view.
	 */
	Handler handler = new AdHandler(this);

	/**
	 * Ads are requested once per AdView; later loads only reattach the cached layout.
	 */
	private boolean loaded = false;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AdView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		if (cachedView == null) {
			cachedView = inflater.inflate(R.layout.item_ad, null);
		}
		container = (FrameLayout) cachedView.findViewById(R.id.layout_container);
		pager = (ViewPager) cachedView.findViewById(R.id.ad_pager);
		indicatorLayout = (LinearLayout) cachedView.findViewById(R.id.layout_indicator);
	}

	final void addPage(List pageViews, List indicatorViews, View view,
			ImageView imageView, String imagePath) {
		// The page is added to pageViews only here, so page order follows the order in which
		// images become ready.
		Bitmap bitmap = ImageLoader.loadBitmapFromPath(imagePath, 0);
		imageView.setImageBitmap(bitmap);
		pageViews.add(view);
		// The adapter was built from pageViews, so it is notified after each addition.
		pager.getAdapter().notifyDataSetChanged();

		int indicatorWidth = (int) getResources().getDimension(
				R.dimen.indicator_width);
		int leftMargin = (int) getResources().getDimension(
				R.dimen.indicator_margin);
		ImageView ind = new ImageView(context);
		ind.setImageBitmap(ImageLoader.loadBitmap(getResources(),
				R.drawable.b_unselect));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                indicatorWidth, indicatorWidth);
        params.leftMargin = leftMargin;
		indicatorViews.add(ind);
		indicatorLayout.addView(ind, params);

		// While the pager sits on its first page, the first dot is shown selected, so the opening
		// page is marked before any swipe reaches AdViewPageListener.
		if (indicatorViews.size() > 0 && pager.getCurrentItem() <= 0) {
			((ImageView) indicatorViews.get(0)).setImageBitmap(ImageLoader
					.loadBitmap(getResources(), R.drawable.b_select));
		}
	}

	boolean showAds(AdListResponse adResponse) {
		try {
			// Any non-null ads list returns true, even an empty one, so the layout is then
			// attached.
			if (adResponse.ads != null) {
				List pageViews = new ArrayList();
				List indicatorViews = new ArrayList();
				RingPagerAdapter adapter = new RingPagerAdapter(pageViews);
				pager.setAdapter(adapter);

				for (final AdInfo ad : adResponse.ads) {
					final View view = inflater.inflate(R.layout.view_pager_item, null);
					final ImageView imageView = (ImageView) view.findViewById(R.id.img_view_pager);
					String imagePath = null;

					// An ad whose resolved image URL is blank never gets a page, though its image
					// view still gets a click listener.
					String imageUrl = BitmapUtil.resolveUrl(ad.imageUrl);
					if (!StringUtil.isBlank(imageUrl)) {
						imagePath = ImageLoader.fetchImage(imageUrl, new AdImageCallback(this, imageView, pageViews, indicatorViews, view));
					}
					// A non-blank returned path adds the page now; the callback given to
					// fetchImage covers images that become ready later.
					if (!StringUtil.isBlank(imagePath)) {
						addPage(pageViews, indicatorViews, view, imageView, imagePath);
					}
					imageView.setOnClickListener(new AdClickListener(this,ad));
				}

				pager.setOnPageChangeListener(new AdViewPageListener(this,indicatorViews));
				return true;
			}

			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The cached layout is taken out of its previous parent before being added here, since a view
	 * can have only one parent.
	 */
	final void attachView() {
		container.setVisibility(View.VISIBLE);
		LinearLayout parent = (LinearLayout) cachedView.getParent();
		if (parent != null) {
			parent.removeAllViews();
		}
		addView(cachedView);
	}

	public void load() {
		try {
			if (!loaded) {
				// Set before the request, so a second load while the first is pending does not ask
				// again.
				loaded = true;
				ApiClient.loadBannerAds(context, handler);
			} else {
				// After the first request, only a view that has lost its child gets the cached
				// layout back.
				if (getChildCount() == 0) {
					attachView();
				}
			}
		} catch (Exception e) {
			this.removeAllViews();
		}
	}

}

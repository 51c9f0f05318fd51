package com.calranex.love.ring;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.ImageView;

import com.calranex.love.api.RingApi;
import com.calranex.love.api2.ApiBase;
import com.calranex.love.data.model.RingInfo;
import com.calranex.love.data.model.RingListResponse;
import com.calranex.love.ring.dialog.DialogHelper;
import com.calranex.love.ring.image.ImageLoader;
import com.calranex.love.ring.service.PlayerService;
import com.calranex.love.ring.sina.WeiboManager;
import com.calranex.love.ring.task.VersionCheckTask;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import server.RingServer;

/**
 * Robolectric runs this in App's place in every test and in the launcher. It does the host's part
 * first (storage mounted, wifi connected, PlayerService created and its binder handed to
 * bindService), points the app at the stand-in server (started once, its data read afresh for each
 * test), forgets what the app's statics kept from an earlier test in the same JVM, then starts the
 * app.
 */
public class TestApp extends App {

	public static PlayerService playerService;

	public static RingServer server;

	@Override
	public void onCreate() {
		try {
			// The server is made once per JVM; each later test only resets its data.
			if (server == null) {
				server = new RingServer(new File("stubs/server/data.tsv"), 0);
			} else {
				server.reset();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// Set before super.onCreate, so the app's very first requests already go to the test
		// server.
		ApiBase.baseUrl = server.url();
		ApiBase.resourceUrl = server.url() + "/res";
		// Storage and network are set before the app starts, because its startup checks both.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Intent intent = new Intent(this, PlayerService.class);
		playerService = Robolectric.buildService(PlayerService.class, intent).create().get();
		// bindService for this intent hands back this service's binder, as a real binding would,
		// and every test shares playerService.
		shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(this, PlayerService.class), playerService.onBind(intent));

		DialogHelper.currentDialog = null;
		// one picture thread at a time: a new one only once the last has seen its app exit
		Thread pictures = ReflectionHelpers.getStaticField(ImageLoader.class, "downloadThread");
		// A picture thread that is still alive is kept, so a second one never runs beside it. Only
		// an ended thread is cleared.
		if (pictures != null && !pictures.isAlive()) {
			ReflectionHelpers.setStaticField(ImageLoader.class, "downloadThread", null);
		}
		// Statics survive between tests in one JVM, so the cached update url and the Weibo
		// instance are cleared before the app starts.
		ReflectionHelpers.setStaticField(VersionCheckTask.class, "cachedUrl", null);
		ReflectionHelpers.setStaticField(WeiboManager.class, "instance", null);
		super.onCreate();
	}

	/**
	 * Lets the main looper run, 50 ms of its clock a round, while background work (AsyncTasks, the
	 * image and download threads, the servers) goes on, until the condition holds; fails after ten
	 * seconds.
	 */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Wall clock, not looper clock, since the background threads run in real time.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// A short real sleep gives those threads time between rounds.
			Thread.sleep(20);
		}
	}

	/**
	 * True when the view shows a picture that has content, not a blank bitmap.
	 */
	public static boolean showsPicture(ImageView view) {
		Bitmap bitmap = view.getDrawable() instanceof BitmapDrawable
				? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
		// A drawable that is not a bitmap, or a zero-sized bitmap, counts as no picture.
		return bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
	}

	/**
	 * The ring as the server has it now, with its play and download counts.
	 */
	public static RingInfo ringOnServer(int ringId) {
		// A single page of 50 is read, so a ring beyond it gives null.
		for (RingInfo ring : ((RingListResponse) RingApi.getInstance().getRingList(0, 1, 50)).rings) {
			if (ring.ringId == ringId) {
				return ring;
			}
		}
		return null;
	}

	/**
	 * Serves body at the returned address as a server that ignores Range and sends no length
	 * (chunked) does.
	 */
	public static String serveWholeWithNoLength(byte[] body) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		http.createContext("/", exchange -> {
			// Length 0 makes HttpServer send the body chunked, with no length. Any path and any
			// Range header get the whole body.
			exchange.sendResponseHeaders(200, 0);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		http.start();
		// The path is arbitrary: the handler on / answers every path.
		return "http://localhost:" + http.getAddress().getPort() + "/whole";
	}

	/**
	 * Exits the app as its exit dialog does, unless it has already, then waits for the download
	 * worker and the picture thread to see it and end.
	 */
	public static void exitAndEndTheDownloadWorker() throws InterruptedException {
		// The exit is skipped when one is already under way, so a test that has exited itself can
		// still call this.
		if (!App.getInstance().isExiting()) {
			App.getInstance().exitApp(true);
		}
		Thread pictures = ReflectionHelpers.getStaticField(ImageLoader.class, "downloadThread");
		if (pictures != null) {
			// Five seconds at most; the picture thread may outlive this wait without failing the
			// test.
			pictures.join(5000);
		}
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if ("DownloadWorker".equals(thread.getName())) {
				// Five seconds for each worker; a worker still alive after that fails the test.
				thread.join(5000);
				if (thread.isAlive()) {
					throw new AssertionError("the download worker goes on after the exit");
				}
			}
		}
	}
}

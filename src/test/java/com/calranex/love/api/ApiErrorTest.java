package com.calranex.love.api;

import static org.junit.Assert.assertEquals;

import com.calranex.love.api2.ApiBase;
import com.calranex.love.data.model.ResponseHeader;
import com.calranex.love.ring.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Failures reach the callers as a ResponseHeader: the server's own status, or what went wrong on
 * the way; requests from several threads at once each get through.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiErrorTest {

	@Test
	public void aStatusFromTheServerOrAnHttpFailureComesBackAsAHeader() {
		// The server's own refusal arrives with its status 400 and command 10001 unchanged.
		ResponseHeader refused = (ResponseHeader) RingApi.getInstance().getRingList(7, 1, 15);
		assertEquals(400, refused.status);
		assertEquals("10001", refused.command);

		// no such page: the ad list keeps the HTTP code as its status, the ring list only says it
		ApiBase.baseUrl = TestApp.server.url() + "/res";
		ResponseHeader missing = (ResponseHeader) AppApi.getInstance().getAds(29, 1, 10);
		assertEquals(404, missing.status);
		assertEquals("Not Found", missing.message);
		ResponseHeader missingRings = (ResponseHeader) RingApi.getInstance().getRingList(0, 1, 15);
		assertEquals(0, missingRings.status);
		assertEquals("404", missingRings.message);

		// Nothing listens on port 1 here, so the connection is refused and the message carries
		// that word.
		ApiBase.baseUrl = "http://localhost:1";
		ResponseHeader down = (ResponseHeader) AppApi.getInstance().getSoftwareUpdate();
		assertEquals(0, down.status);
		assertEquals(true, down.message.contains("refused"));
	}

	@Test
	public void requestsAtTheSameTimeAllGoThrough() throws Exception {
		// The count is read before the requests, so each of the eight must add exactly one.
		int before = TestApp.ringOnServer(3).playCount;
		ExecutorService threads = Executors.newFixedThreadPool(4);
		List<Future<?>> stats = new ArrayList<Future<?>>();
		for (int i = 0; i < 8; i++) {
			// Four threads for eight requests means two run at once on each thread in turn, and
			// none may be lost.
			stats.add(threads.submit(() -> StatApi.getInstance().submitRingStat(3, 0, 1, 0)));
		}
		for (Future<?> stat : stats) {
			stat.get();
		}
		threads.shutdown();
		assertEquals(before + 8, TestApp.ringOnServer(3).playCount);
	}
}

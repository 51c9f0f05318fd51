/*
 * Checks that an image served without a content length is still saved whole. The picture's bytes
 * are fetched from the test server and re-served by a helper that sends no length header.
 * ImageLoader.fetchImage then saves it and reports the path through the target's callback, and the
 * file at that path must match the original bytes.
 */
package com.calranex.love.ring.image;

import static com.calranex.love.ring.TestApp.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import com.calranex.love.ring.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	@Test
	public void aPictureSentWithNoLengthIsKept() throws Exception {
		byte[] picture = new URL(TestApp.server.url() + "/res/cover/1.png").openStream().readAllBytes();
		String url = TestApp.serveWholeWithNoLength(picture);
		List<String> ready = new CopyOnWriteArrayList<String>();
		// fetchImage returns null while the picture is not yet on disk, and the result then
		// arrives through onImageReady.
		assertNull(ImageLoader.fetchImage(url, new ImageLoadTarget(null) {
			@Override
			public void onImageReady(String imagePath, String imageUrl) {
				// The callback may run on another thread, hence the copy-on-write list.
				// String.valueOf turns a null path into "null", so the file read below fails
				// instead of the list holding null.
				ready.add(String.valueOf(imagePath));
			}
		}));

		waitFor(() -> !ready.isEmpty());
		assertArrayEquals(picture, Files.readAllBytes(new File(ready.get(0)).toPath()));
	}
}

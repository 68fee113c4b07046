// Stand-in for the ZTE player SDK's media: reads the head of its URL (or file) and takes the duration and tracks
// from an HLS playlist (#EXTINF, #EXT-X-ENDLIST, #EXT-X-STREAM-INF, #EXT-X-MEDIA) or the X-Content-Duration header.
package com.talletia.ZtePlayerSDK;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Media {
	private static final Pattern ATTR = Pattern.compile("([A-Z-]+)=(\"([^\"]*)\"|[^,]*)");

	final String location;
	boolean hwDecoder;
	long length = -1;
	final ArrayList<String> videoTracks = new ArrayList<String>();
	final ArrayList<String> audioTracks = new ArrayList<String>();
	final ArrayList<String> subtitleTracks = new ArrayList<String>();

	public Media(ZTEPlayerSDK sdk, Uri uri) {
		location = uri.toString();
	}

	public Media(ZTEPlayerSDK sdk, String path) {
		location = path;
	}

	public void setHWDecoderEnabled(boolean enabled, boolean force) {
		hwDecoder = enabled;
	}

	public void release() {
		videoTracks.clear();
		audioTracks.clear();
		subtitleTracks.clear();
	}

	/** Fetches the head of the media; throws when it can't be had. Runs off the main thread. */
	void load() throws IOException {
		InputStream in;
		if (location.startsWith("http")) {
			HttpURLConnection c = (HttpURLConnection) new URL(location).openConnection();
			c.setConnectTimeout(5000);
			c.setReadTimeout(5000);
			if (c.getResponseCode() >= 400) {
				throw new IOException("HTTP " + c.getResponseCode() + " for " + location);
			}
			String seconds = c.getHeaderField("X-Content-Duration");
			if (seconds != null) {
				length = (long) (Double.parseDouble(seconds) * 1000);
			}
			in = c.getInputStream();
		} else {
			in = new FileInputStream(location);
		}
		byte[] head = new byte[16384];
		int n = 0;
		try {
			for (int r; n < head.length && (r = in.read(head, n, head.length - n)) > 0; n += r) {
			}
		} finally {
			in.close();
		}
		String text = new String(head, 0, n, "UTF-8");
		if (text.startsWith("#EXTM3U")) {
			readPlaylist(text);
		}
	}

	private void readPlaylist(String text) {
		long total = 0;
		boolean ended = false;
		for (String line : text.split("\\r?\\n")) {
			if (line.startsWith("#EXTINF:")) {
				total += (long) (Double.parseDouble(line.substring(8).split(",")[0]) * 1000);
			} else if (line.startsWith("#EXT-X-ENDLIST")) {
				ended = true;
			} else if (line.startsWith("#EXT-X-STREAM-INF:")) {
				String resolution = attr(line, "RESOLUTION");
				videoTracks.add(resolution != null ? resolution : attr(line, "BANDWIDTH"));
			} else if (line.startsWith("#EXT-X-MEDIA:")) {
				String type = attr(line, "TYPE");
				if ("AUDIO".equals(type)) {
					audioTracks.add(attr(line, "NAME"));
				} else if ("SUBTITLES".equals(type)) {
					subtitleTracks.add(attr(line, "NAME"));
				}
			}
		}
		if (ended) {
			length = total;
		}
	}

	private static String attr(String line, String key) {
		Matcher m = ATTR.matcher(line.substring(line.indexOf(':') + 1));
		while (m.find()) {
			if (m.group(1).equals(key)) {
				return m.group(3) != null ? m.group(3) : m.group(2);
			}
		}
		return null;
	}
}

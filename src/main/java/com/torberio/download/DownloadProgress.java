package com.torberio.download;

/**
 * One byte range of a download and how much of it is on disk.
 */
final class DownloadProgress {
	private final String url;
	private final long start;
	private final long end;
	/**
	 * volatile so that bytes counted on the download thread are seen by readers on other threads.
	 */
	private volatile long downloaded;
	private volatile int state;

	DownloadProgress(String url, long start, long end) {
		this.url = url;
		this.start = start;
		this.end = end;
	}

	String getUrl() {
		return url;
	}

	long getStart() {
		return start;
	}

	long getEnd() {
		return end;
	}

	long getDownloaded() {
		return downloaded;
	}

	void setDownloaded(long downloaded) {
		this.downloaded = downloaded;
	}

	int getState() {
		return state;
	}

	void setState(int state) {
		this.state = state;
	}
}

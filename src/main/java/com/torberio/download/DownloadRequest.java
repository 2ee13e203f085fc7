package com.torberio.download;

/**
 * State of one download: where it goes, what it carries, how far it is.
 * States: 0 start, 1 waiting, 2 downloading, 3 paused, 4 canceled, 5 successful, 6 failed.
 */
public class DownloadRequest {
	private String url;
	private String filePath;
	private Object payload;
	/**
	 * volatile because start, cancel and the worker thread write it while the main thread reads
	 * it.
	 */
	private volatile int state;
	private volatile long downloaded;
	private volatile long total;
	/**
	 * Set to the file path only when the download succeeds; until then it is null.
	 */
	private String result;

	DownloadRequest(String url, String filePath) {
		this.url = url;
		this.filePath = filePath;
	}

	String getUrl() {
		return url;
	}

	public String getFilePath() {
		return filePath;
	}

	public Object getPayload() {
		return payload;
	}

	public void setPayload(Object payload) {
		this.payload = payload;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public long getDownloaded() {
		return downloaded;
	}

	void setDownloaded(long downloaded) {
		this.downloaded = downloaded;
	}

	public long getTotal() {
		return total;
	}

	void setTotal(long total) {
		this.total = total;
	}

	public String getResult() {
		return result;
	}

	void setResult(String result) {
		this.result = result;
	}
}

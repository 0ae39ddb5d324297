/*
 * Accepts only regular files whose names begin with storefront-, so directories are skipped.
 */
package storefront.core;

import java.io.File;
import java.io.FileFilter;

/** Earlier update downloads in cache/storefront-updates. */
public final class StaleUpdateFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().startsWith("storefront-");
    }
}

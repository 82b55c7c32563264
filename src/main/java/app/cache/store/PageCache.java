/*
 * Declares operations that mostly take string arguments, to store, remove, clear, load pages, set
 * values and look up entries; implementing classes define all of the behavior.
 */
package app.cache.store;

import com.androidx.basis.fore.ent.BasisEntry;

public interface PageCache {
    void store(String first, String second);

    void remove(String first, String second);

    void clear();

    void loadPage(int page, String second);

    void setValue(String first, String second);

    void lookup(String first, String second, String third);

    /**
     * The only method that also takes a BasisEntry, passed after six strings.
     */
    void saveEntry(String first, String second, String third, String fourth, String fifth, String sixth, BasisEntry entry);
}

/*
 * Single-method callback interface that takes one int argument.
 */
package app.cache.store;

public interface ChangeListener {
    void onChanged(int n);
}

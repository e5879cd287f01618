/*
 * A fragment's layout resource id, read through getLayoutId.
 */
package base;

public interface FragmentContract {
    int getLayoutId();
}

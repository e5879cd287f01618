// Stand-in for Fragmentation (me.yokeyword:fragmentationx, not served): a fragment that takes part in
// the stack of screens inside one activity.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}

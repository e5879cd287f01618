/*
 * Tracks which item ids are open and which SwipeLayouts are known, using a single id or a set of
 * ids depending on the a_2 mode. openItem and closeItem change the id state and then notify the
 * listener. closeAllItems and closeAllExcept work on the layout set and do not notify. setMode
 * moves no state, so the set and the single id keep whatever they held.
 */
package com.privovio.library.epoxy;

import com.daimajia.swipe.SwipeLayout;

import e5.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 将 Epoxy 和 SwipeLayout 组合使用
 */
public class SwipeItemManager {
    private a_2 mode = a_2.Single;
    public final int invalidPosition = -1;
    protected Set<Long> selectedItemIds = new HashSet<>();
    /**
     * -1 marks that no item is open in Single mode.
     */
    protected long selectedItemId = invalidPosition;
    protected Set<SwipeLayout> openLayouts = new HashSet<>();

    private ItemChangeListener listener;

    public SwipeItemManager(ItemChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the given layout to the tracked set first, then calls l() on every tracked layout
     * except that one. A null layout is not added, and then l() reaches every tracked layout.
     */
    public void closeAllExcept(SwipeLayout layout) {
        if (layout != null) openLayouts.add(layout);
        for (SwipeLayout s : openLayouts) {
            if (s != layout) {
                s.l();
            }
        }
    }

    /**
     * Resets only the id state of the current mode and sends no listener call.
     */
    public void closeAllItems() {
        if (mode == a_2.Multiple) {
            selectedItemIds.clear();
        } else {
            selectedItemId = invalidPosition;
        }
        for (SwipeLayout s : openLayouts) {
            s.l();
        }
    }

    /**
     * In Single mode only a matching open id is reset. The listener is notified even when nothing
     * changed.
     */
    public void closeItem(long id) {
        if (mode == a_2.Multiple) {
            selectedItemIds.remove(id);
        } else {
            if (selectedItemId == id) selectedItemId = invalidPosition;
        }
        listener.notifyDataSetChanged();
    }

    public a_2 getMode() {
        return mode;
    }

    /**
     * Single mode returns a one-element list holding -1 when nothing is open; Multiple mode
     * returns a copy of the set in no fixed order.
     */
    public List<Long> getOpenItems() {
        if (mode == a_2.Multiple) {
            return new ArrayList<>(selectedItemIds);
        } else {
            return Collections.singletonList(selectedItemId);
        }
    }

    public List<SwipeLayout> getOpenLayouts() {
        return new ArrayList<>(openLayouts);
    }

    public boolean isOpen(long id) {
        if (mode == a_2.Multiple) {
            return selectedItemIds.contains(id);
        } else {
            return selectedItemId == id;
        }
    }

    /**
     * Single mode replaces any open id, so openItem(5) then openItem(7) leaves only 7 open.
     * Multiple mode adds the id, and the set prevents duplicates.
     */
    public void openItem(long id) {
        if (mode == a_2.Multiple) {
            if (!selectedItemIds.contains(id)) selectedItemIds.add(id);
        } else {
            selectedItemId = id;
        }
        listener.notifyDataSetChanged();
    }

    public void removeShownLayouts(SwipeLayout layout) {
        openLayouts.remove(layout);
    }

    /**
     * Existing ids and layouts are not cleared or converted.
     */
    public void setMode(a_2 mode) {
        this.mode = mode;
    }
}

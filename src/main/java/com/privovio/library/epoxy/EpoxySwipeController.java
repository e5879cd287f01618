/*
 * Abstract Epoxy controller that holds swipe open state in a SwipeItemManager and forwards each
 * swipe method to it unchanged. Because it is that manager's listener, openItem and closeItem end
 * in requestModelBuild. Subclasses supply a swipe layout resource for each item id.
 */
package com.privovio.library.epoxy;

import com.daimajia.swipe.SwipeLayout;

import e5.a_2;

import java.util.List;

/**
 * @describe 将 SwipeItemManager 绑定到 Epoxy Adapter, ItemChangeListener 代替 Adapter 的 notifyDataSetChanged 方法
 */
public abstract class EpoxySwipeController extends BaseEpoxyController implements ItemChangeListener {

    /**
     * Created in the field initializer with this as listener, so the manager holds the controller
     * before any constructor body runs.
     */
    public SwipeItemManager mItemManger = new SwipeItemManager(this);

    public abstract int getSwipeLayoutResourceId(long id);

    public void closeAllExcept(SwipeLayout layout) {
        mItemManger.closeAllExcept(layout);
    }

    public void closeAllItems() {
        mItemManger.closeAllItems();
    }

    public void closeItem(long id) {
        mItemManger.closeItem(id);
    }

    public a_2 getMode() {
        return mItemManger.getMode();
    }

    public List<Long> getOpenItems() {
        return mItemManger.getOpenItems();
    }

    public List<SwipeLayout> getOpenLayouts() {
        return mItemManger.getOpenLayouts();
    }

    public boolean isOpen(long id) {
        return mItemManger.isOpen(id);
    }

    /**
     * Called back by the manager after openItem or closeItem, so a model rebuild follows every id
     * state change.
     */
    @Override
    public void notifyDataSetChanged() {
        requestModelBuild();
    }

    public void openItem(long id) {
        mItemManger.openItem(id);
    }

    public void removeShownLayouts(SwipeLayout layout) {
        mItemManger.removeShownLayouts(layout);
    }

    public void setMode(a_2 mode) {
        mItemManger.setMode(mode);
    }
}

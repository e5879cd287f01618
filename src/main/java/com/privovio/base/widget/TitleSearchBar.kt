/*
 * A search bar view that switches between a normal mode, with the title bar shown, and a search
 * mode, with the title bar gone and the cancel button slid into view. Mode changes go through
 * changeSearchState, which adjusts margins and starts an AutoTransition on the parent view. When
 * that transition starts, searchActive is updated and switchLayout either notifies
 * customLayoutCallback or swaps mShowFragment and mSearchFragment in mContainerId. Typed text goes
 * through a debounced listener to onSearchChange, which forwards it to Callback only in search
 * mode, and init must be called to install that listener and apply the first layout.
 */
package com.privovio.base.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import logging.Logger

import databinding.SearchBarBinding

import utils.DpConverter

class TitleSearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = SearchBarBinding.inflate(LayoutInflater.from(context), this, true)
    private var searchListener: ((String) -> Unit)? = null
    var callback: Callback? = null
    /**
     * Changed only in onTransitionStart, so it lags behind a requested mode until the transition
     * starts. It gates onSearchChange, handleBack and the focus handler.
     */
    private var searchActive = false
    var mTitleBar: TitleBar? = null
    var mShowFragment: Fragment? = null
    var mSearchFragment: Fragment? = null
    var mContainerId: Int? = null
    var mFragmentManager: FragmentManager? = null
    var customLayoutCallback: CustomLayoutCallback? = null
    var lifecycleOwner: LifecycleOwner? = null

    val inputEditText : EditText
        get() = binding.etSearch

    init {
        // Gaining focus in normal mode enters search mode, and gaining focus in search mode only
        // reopens the keyboard. Losing focus is ignored.
        binding.etSearch.setOnFocusChangeListener { _, hasFocus ->
            Logger.d("search_focus=$hasFocus")
            if (!hasFocus) return@setOnFocusChangeListener
            if (searchActive) {
                DpConverter.showSoftInput(binding.etSearch)
            } else {
                changeSearchState(false)
            }
        }
        // Search and unspecified editor actions are consumed without running a query, because
        // queries come only from the text watcher.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ -> actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED }
        // Cancel returns to normal mode. setActionBtnListener replaces this listener.
        binding.tvCancel.setOnClickListener { changeSearchState(true) }
    }

    private fun showSearchLayout() {
        Logger.d("showSearchLayout enter,searchFragment.isVisible=${mSearchFragment?.isVisible}")
        Logger.d("try to show soft input")
        DpConverter.showSoftInput(binding.etSearch)

        // When a custom callback is set, it owns the mode change and no fragment transaction runs.
        if (customLayoutCallback != null) {
            customLayoutCallback?.onSearchModeChanged(true)
            return
        }

        // If either fragment or the container id is missing, the method returns without changing
        // fragments.
        val showFragment = mShowFragment ?: return
        val searchFragment = mSearchFragment ?: return
        val containerViewId = mContainerId ?: return

        // Returns early when the search fragment is already visible, so it is not shown or added a
        // second time.
        if (searchFragment.isVisible) {
            return
        }
        // Hides the content fragment, then shows the search fragment if it is already added or
        // adds it to the container otherwise. commit() applies the change asynchronously.
        mFragmentManager?.beginTransaction()?.let {
            Logger.d("showSearchLayout:beginTransaction->")
            when {
                showFragment.isVisible -> it.hide(showFragment)
            }
            when {
                searchFragment.isAdded -> it.show(searchFragment)
                else -> it.add(containerViewId, searchFragment)
            }
            it.commit()
        }
    }

    private fun showSelectLayout() {
        Logger.d("showSelectLayout enter,showFragment.isVisible=${mShowFragment?.isVisible}")
        binding.etSearch.clearFocus()
        Logger.d("try to dismiss soft input")
        DpConverter.hideSoftInput(binding.etSearch)

        if (customLayoutCallback != null) {
            customLayoutCallback?.onSearchModeChanged(false)
            return
        }

        val showFragment = mShowFragment ?: return
        val searchFragment = mSearchFragment ?: return
        val containerViewId = mContainerId ?: return

        // This mirrors showSearchLayout with the roles reversed.
        if (showFragment.isVisible) {
            return
        }

        mFragmentManager?.beginTransaction()?.let {
            Logger.d("showSelectLayout:beginTransaction->")
            when {
                searchFragment.isVisible -> it.hide(searchFragment)
            }
            when {
                showFragment.isAdded -> it.show(showFragment)
                else -> it.add(containerViewId, showFragment)
            }
            it.commit()
        }
    }

    fun init(titleBar: TitleBar?, lifecycleOwner: LifecycleOwner, callback: CustomLayoutCallback) {
        this.mTitleBar = titleBar
        this.customLayoutCallback = callback
        searchListener = DpConverter.debounce(500L, lifecycleOwner.lifecycleScope, ::onSearchChange)
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchListener?.invoke(s.toString())
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
        // searchActive starts false, so the first call applies the normal layout.
        switchLayout()
    }

    private fun switchLayout() {
        when {
            searchActive -> showSearchLayout()
            else -> showSelectLayout()
        }
    }

    /**
     * showContent true means normal mode and false means search mode. For example,
     * changeSearchState(false) hides the title bar, gives it a top margin of minus dp2px(50) and
     * sets the cancel button's end margin to 0. changeSearchState(true) shifts the cancel button
     * by minus dp2px(70), empties the text and calls onSearchCleared.
     */
    fun changeSearchState(showContent: Boolean) {
        Logger.d("changeSearchState showContent=${showContent}")
        val isSearch = !showContent
        val params = mTitleBar?.layoutParams as? MarginLayoutParams
        var cancelParams = binding.tvCancel.layoutParams as LinearLayout.LayoutParams
        mTitleBar?.visibility = if (showContent) View.VISIBLE else View.GONE
        if (isSearch) {
            Logger.d("way change2Search")
            params?.topMargin = -DpConverter.dp2px(50).toInt()
            cancelParams.marginEnd = 0
        } else {
            Logger.d("way change2Normal")
            params?.topMargin = 0
            cancelParams.marginEnd = -DpConverter.dp2px(70).toInt()
            binding.etSearch.setText("")
            callback?.onSearchCleared()
        }

        mTitleBar?.layoutParams = params
        binding.tvCancel.layoutParams = cancelParams
        // 使用 AutoTransition 可以处理布局变化、显隐等
        val transitionSet = AutoTransition().apply {
            duration = 300
            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                    Logger.d("onTransitionStart")
                    // The mode flag and the content swap are applied here, at the start of the
                    // animation and not at its end.
                    searchActive = isSearch
                    switchLayout()
                }

                override fun onTransitionEnd(transition: Transition) {
                    Logger.d("onTransitionEnd")
                }

                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
        }
        // 对整个页面使用动画过渡
       (parent as? ViewGroup)?.let {
           TransitionManager.beginDelayedTransition(it, transitionSet)
       }
    }


    fun setCancelText(stringId: Int) {
        binding.tvCancel.setText(stringId)
    }

    fun setActionBtnListener(listener: OnClickListener) {
        binding.tvCancel.setOnClickListener(listener)
    }


    /**
     * Returns true when the back press was consumed by leaving search mode. Because searchActive
     * flips only when the transition starts, a second press before that calls
     * changeSearchState(true) again.
     */
    fun handleBack(): Boolean {
        return if (searchActive) {
            changeSearchState(true)
            true
        } else {
            false
        }
    }

    fun hideKeyboard() {
        DpConverter.hideSoftInput(binding.etSearch)
    }

    /**
     * Trims the text, so "  ab " is passed on as "ab". Text that arrives outside search mode is
     * dropped.
     */
    fun onSearchChange(text: String) {
        if (searchActive) {
            callback?.onSearch(text.trim())
        }
    }


    /**
     * Receives trimmed queries in search mode, and a clear notice on each return to normal mode.
     */
    interface Callback {
        fun onSearchCleared()
        fun onSearch(text: String)
    }

    /**
     * When a CustomLayoutCallback is set, it replaces the fragment swapping, receiving true for
     * search mode and false for normal mode.
     */
    interface CustomLayoutCallback {
        fun onSearchModeChanged(isSearchMode: Boolean)
    }
}

/*
 * Shows a slide-down popup of buildings and keeps one building selected across the site text view,
 * the popup title, LocationPreferences and the per-user UserBuildStore. init stores the views,
 * shows the stored building name and starts loadBuildings. The fetched list goes through
 * bindBuildings, which picks the saved building, the account default or the first building, then
 * hands the list to the inner EpoxyController. Every selection, whether made on load or by a row
 * click, posts a BuildingSelectedEvent. This instance receives that event in selectEvent on the
 * main thread, notifies the listener and redraws the rows. The four dependency fields must be
 * injected before init, and init must run before show.
 */
package com.privovio.basebusiness.cmpt.location;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.AccountManager;

import api.BuildingResponse;

import app.core.rx.LifecycleEventProvider;

import com.airbnb.epoxy.EpoxyController;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privovio.data.models.da.DoorBuilding;

import country.CountryFlags;

import listener.ClickListener;

import app.preference.LocationPreferences;
import app.preference.UserBuildStore;

import razerdp.basepopup.QuickPopup;
import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

import repository.BuildingRepository;

import app.DrawableIds;
import res.LayoutIds;
import res.ViewIds;

import app.core.rx.JsonResultTransformer;

import account.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Popup component that lists the available buildings and keeps the selected
 * building in sync with the site text view.
 */
public class BuildingChooser extends LifecycleEventProvider {

    /**
     * Source of the building list. loadBuildings reads it, so it must be injected before init
     * runs.
     */
    BuildingRepository buildingRepository;

    /**
     * Holds the currently checked building. buildModels compares each row against it, and both
     * bindBuildings and the row click write to it.
     */
    LocationPreferences siteSelection;

    /**
     * Stores the last chosen building id per user, keyed by AccountManager's user id;
     * bindBuildings tries this id first.
     */
    UserBuildStore buildingPreferences;

    /**
     * Supplies the user id for UserBuildStore keys and the default building id used when no saved
     * choice matches.
     */
    AccountManager accountManager;

    private Context context;
    /**
     * Popup title, looked up in show. The row click updates it, and rows exist only inside the
     * popup.
     */
    private TextView titleView;
    /**
     * Created by the first show call and reused on every later call.
     */
    private QuickPopup popup;
    private TextView siteTextView;
    private OnBuildingSelectedListener listener;

    /**
     * Builds one NewBuildingModel per building. Its adapter is attached to the RecyclerView in
     * show.
     */
    private BuildingController controller = new BuildingController();
    /**
     * Pull-to-refresh container from the popup. It stays null until show runs, hence the null
     * checks in bindBuildings and onLoadError.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Arrow drawn at the end of siteTextView. It is null when init gets showArrow false, which
     * leaves no end drawable.
     */
    private Drawable arrowDrawable;
    private int marginPx;

    public interface OnBuildingSelectedListener {
        void onBuildingSelected(String buildingId, String buildingName);
    }

    /**
     * Registers with the default EventBus at construction so that selectEvent receives the events
     * this instance posts; onDestroy unregisters it.
     */
    public BuildingChooser() {
        EventBus.getDefault().register(this);
    }

    private class BuildingController extends EpoxyController {

        /**
         * setBuildings replaces this list and each build sorts it in place, so the caller's list
         * is reordered too.
         */
        private List<DoorBuilding> mBuildings = new ArrayList<>();

        @Override
        protected void buildModels() {
            Drawable itemViewBg = context.getDrawable(DrawableIds.building_select_gray_white_bg);
            // The first sort orders by exact name. The second, case-insensitive sort is stable, so
            // names equal except for case keep their case-sensitive order. For example, Beta,
            // alpha and Alpha end up as Alpha, alpha, Beta.
            mBuildings.sort(Comparator.comparing(DoorBuilding::getBuildingName));
            Collections.sort(mBuildings, new Comparator<DoorBuilding>() {
                @Override
                public int compare(DoorBuilding doorBuilding, DoorBuilding t1) {
                    return doorBuilding.getBuildingName().compareToIgnoreCase(t1.getBuildingName());
                }
            });
            for (DoorBuilding building : mBuildings) {

                // The row icon is the country flag, replaced by the generic building icon when
                // getDrawable returns null.
                Drawable drawable = context.getDrawable(CountryFlags.getFlagId(building.getCountryCode()));

                if (drawable == null) {
                    drawable = context.getDrawable(DrawableIds.ic_doors_building);
                }

                // The building id becomes the Epoxy row id. A row is checked only when its id
                // equals the stored checked id, so a null stored id checks no row.
                new NewBuildingModel()
                        .setBuildingItem(building)
                        .setBuildingId(building.getBuildingId())
                        .setChecked(siteSelection.getCheckedBuildingId() != null
                        && TextUtils.equals(siteSelection.getCheckedBuildingId(), building.getBuildingId()))
                        .setItemViewBg(itemViewBg)
                        .setCountryIcon(drawable)
                        .setClickListener(new ClickListener<BuildingItemModel>() {
                            @Override
                            public void onClick(BuildingItemModel model) {
                                // A row click stores the building as checked and updates the site
                                // text. It then posts the event that reaches selectEvent and the
                                // listener.
                                siteSelection.setCheckedBuilding(
                                        model.buildingItem.getBuildingId(),
                                        model.buildingItem.getBuildingName(),
                                        model.buildingItem.getTimeZone(),
                                        model.buildingItem.getCountryCode()
                                );
                                setSiteTitle(model.buildingItem.getBuildingName(), model.buildingItem.getLocationType());

                                EventBus.getDefault().post(new BuildingSelectedEvent(model.buildingItem.getBuildingId(), model.buildingItem.getBuildingName(), model.buildingItem.getLocationType()));
                                // Rebuilds the rows so the check mark moves to the clicked
                                // building.
                                requestModelBuild();
                                titleView.setText(model.buildingItem.getBuildingName());
                                popup.dismiss();

                                // The id is saved under the current user, so bindBuildings
                                // restores it on that user's next load.
                                String userId = accountManager.getUserId();
                                buildingPreferences.saveBuild(userId,building.getBuildingId());
                            }
                        })
                        .addTo(this);
            }
        }

        /**
         * Keeps the given reference rather than a copy, then schedules buildModels, which sorts
         * that same list.
         */
        public void setBuildings(List<DoorBuilding> buildings) {
            mBuildings = buildings;
            requestModelBuild();
        }
    }

    /**
     * Picks the selected building after a load: the user's saved id if it is still in the list,
     * else the account default, else the first item in response order. For example, with saved id
     * B9 missing from [B1, B2] and default B2, B2 is checked and saved for the user. With default
     * B7 instead, B1 is checked but not saved. A null or empty response only hides siteTextView.
     */
    private void bindBuildings(BuildingResponse<List<DoorBuilding>> response) {
        if (response == null || response.data == null || response.data.size() <= 0) {
            siteTextView.setVisibility(View.GONE);
        } else {
            String lastChooseBuiId = buildingPreferences.getBuild(accountManager.getUserId());
            Log.i("bindBuildId", String.valueOf(lastChooseBuiId));
            String localBuilId = siteSelection.getCheckedBuildingId();
            String localBuilName = siteSelection.getCheckedBuildingName();
            String localBuilType = siteSelection.getCheckedBuildingType();
            boolean isLast = false;
            if (lastChooseBuiId != null && !lastChooseBuiId.equals("")) {
                for (DoorBuilding doorBuilding : response.data) {
                    if (lastChooseBuiId.equals(doorBuilding.getBuildingId())) {
                        siteSelection.setCheckedBuilding(doorBuilding.getBuildingId(), doorBuilding.getBuildingName(), doorBuilding.getTimeZone(), doorBuilding.getCountryCode());
                        if (siteTextView != null) {
                            siteTextView.setText(doorBuilding.getBuildingName());
                        }
                        EventBus.getDefault().post(new BuildingSelectedEvent(doorBuilding.getBuildingId(), doorBuilding.getBuildingName(), doorBuilding.getLocationType()));
                        controller.requestModelBuild();
                        isLast = true;
                        break;
                    }
                }
            }
            // Runs when there is no saved id or the saved id matched no building, because isLast
            // becomes true only on a match.
            if (lastChooseBuiId == null || !isLast || lastChooseBuiId.equals("")) {
                String defaultSite = accountManager.getDefaultBuildingId();
                boolean isMatchDefault = false;
                for (DoorBuilding doorBuilding : response.data) {
                    if (defaultSite.equals(doorBuilding.getBuildingId())) {
                        isMatchDefault = true;
                        siteSelection.setCheckedBuilding(doorBuilding.getBuildingId(), doorBuilding.getBuildingName(), doorBuilding.getTimeZone(), doorBuilding.getCountryCode());
                        // Only a default match writes the choice back to UserBuildStore. A
                        // saved-id match is already stored, and the first-item fallback is not
                        // saved.
                        buildingPreferences.saveBuild(accountManager.getUserId(),doorBuilding.getBuildingId());
                        if (siteTextView != null) {
                            siteTextView.setText(doorBuilding.getBuildingName());
                        }
                        EventBus.getDefault().post(new BuildingSelectedEvent(doorBuilding.getBuildingId(), doorBuilding.getBuildingName(), doorBuilding.getLocationType()));
                        controller.requestModelBuild();
                        break;
                    }
                }

                // Only this branch sets the title with the arrow. The other branches set plain
                // text.
                if (!isMatchDefault) {
                    DoorBuilding doorBuilding = response.data.get(0);
                    siteSelection.setCheckedBuilding(doorBuilding.getBuildingId(), doorBuilding.getBuildingName(), doorBuilding.getTimeZone(), doorBuilding.getCountryCode());
                    setSiteTitle(doorBuilding.getBuildingName(), doorBuilding.getLocationType());

                    EventBus.getDefault().post(new BuildingSelectedEvent(doorBuilding.getBuildingId(), doorBuilding.getBuildingName(), doorBuilding.getLocationType()));

                    controller.requestModelBuild();
                }
            }

            // Passes the list to the controller after the selection is stored, so the rows built
            // from it read the new checked id.
            updateBuildingList(response.data);
        }
        // Stops the refresh animation on the success path as well; refreshLayout is null before
        // the first show.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Error path of loadBuildings. It only ends the refresh animation and prints the trace; the
     * selection and the rows stay as they were.
     */
    private void onLoadError(Throwable throwable) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }

        throwable.printStackTrace();
    }

    private void onCloseClick(View view) {
        popup.dismiss();
    }

    private void onTitleClick(View view) {
        popup.dismiss();
    }

    /**
     * Sets the rows and makes siteTextView visible, showing NO SITE for a null or empty list.
     */
    private void updateBuildingList(List<DoorBuilding> list) {
        controller.setBuildings(list);
        if (list == null || list.isEmpty() || list.size() == 0) {
            siteTextView.setVisibility(View.VISIBLE);
            siteTextView.setText("NO SITE");
        } else {
            siteTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the name and the end arrow. setCompoundDrawables draws the arrow with the bounds fixed
     * in init, and a null arrow removes any end drawable.
     */
    private void setSiteTitle(String name, String type) {
        if (siteTextView != null) {
            siteTextView.setText(name);
            siteTextView.setCompoundDrawables(null, null, arrowDrawable, null);
        }
    }

    /**
     * Fetches the buildings; bindUntilDestroy stops delivery once the lifecycle is destroyed.
     * Results go to bindBuildings or onLoadError. init and pull-to-refresh both call this.
     */
    public void loadBuildings() {
        buildingRepository.getBuildings(true)
                .compose(new JsonResultTransformer<>())
                .compose(bindUntilDestroy())
                .subscribe(response -> bindBuildings(response), throwable -> onLoadError(throwable));
    }

    /**
     * Registers this instance as a lifecycle observer, stores the views, shows the stored building
     * name and starts the first load.
     */
    public void init(Context context, Lifecycle lifecycle, TextView siteTextView, boolean showArrow, OnBuildingSelectedListener listener) {
        lifecycle.addObserver(this);

        this.listener = listener;
        this.siteTextView = siteTextView;
        this.context = context;
        this.marginPx = AppUtils.dpToPx(context, 20f);

        if (showArrow) {
            arrowDrawable = this.context.getResources().getDrawable(DrawableIds.uum_arrow_expand_black_bg);
        } else {
            arrowDrawable = null;
        }

        if (arrowDrawable != null) {
            // Sets the bounds to half the minimum size, so a 48x48 px image is drawn at 24x24.
            // setCompoundDrawables uses these bounds, so they must be set.
            arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth() / 2, arrowDrawable.getMinimumHeight() / 2);
        }
        setSiteTitle(siteSelection.getCheckedBuildingName(), siteSelection.getCheckedBuildingType());
        loadBuildings();
    }

    /**
     * Pairs with the registration in the constructor, so a destroyed chooser stops receiving
     * selection events.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Carries one selection from bindBuildings or a row click to selectEvent.
     */
    private static class BuildingSelectedEvent {
        String buildingId;
        String buildingName;
        String locationType;

        public BuildingSelectedEvent(String buildingId, String buildingName, String locationType) {
            this.buildingId = buildingId;
            this.buildingName = buildingName;
            this.locationType = locationType;
        }
    }



    /**
     * Runs on the main thread for each posted selection. It sets the site text with the arrow,
     * notifies the listener if one is set, and rebuilds the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectEvent(BuildingSelectedEvent event) {
        setSiteTitle(event.buildingName, event.locationType);

        if (listener != null) {
            listener.onBuildingSelected(event.buildingId, event.buildingName);
        }

        controller.requestModelBuild();
    }

    /**
     * Builds the popup on the first call only. Every call rebuilds the rows and anchors the popup
     * to view.
     */
    public void show(View view, int scrollY, int height) {
        if (popup == null) {
            // The popup slides down from one own height above its place to zero offset over 300
            // ms; the dismiss animation runs the same path in reverse.
            Animation showAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    -1.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f);
            showAnimation.setDuration(300);

            Animation dismissAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    -1.0f);
            dismissAnimation.setDuration(300);

            QuickPopupConfig popupConfig = new QuickPopupConfig()
                    .fadeInAndOut(false)
                    .withShowAnimation(showAnimation)
                    .withDismissAnimation(dismissAnimation);

            popup = QuickPopupBuilder.with(context)
                    .contentView(LayoutIds.location_building_layout)
                    .width(ViewGroup.LayoutParams.MATCH_PARENT)
                    .config(popupConfig)
                    .build();
            // Touching outside the popup closes it, in addition to the close button and the title
            // bar.
            popup.setOutSideDismiss(true);

            View contentView = popup.getContentView();
            RecyclerView recyclerView = contentView.findViewById(ViewIds.rvBuilding);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The controller's adapter is attached once here, and later requestModelBuild calls
            // update it in place.
            recyclerView.setAdapter(controller.getAdapter());

            contentView.findViewById(ViewIds.ivClose).setOnClickListener(this::onCloseClick);

            refreshLayout = contentView.findViewById(ViewIds.refreshLayout);
            // Only pull-to-refresh is enabled, and it reloads the list through loadBuildings.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout layout) {
                    loadBuildings();
                }
            });

            titleView = contentView.findViewById(ViewIds.tvTitle);
            // Uses the site text as the title, or SITE SWITCH when that text is empty. The title
            // is set once here; after that, only row clicks change it.
            titleView.setText(TextUtils.isEmpty(siteTextView.getText()) ? "SITE SWITCH" : siteTextView.getText());

            ConstraintLayout titleLayout = contentView.findViewById(ViewIds.titleLayout);
            titleLayout.setOnClickListener(this::onTitleClick);
        }

        // Rebuilds before showing, so the check mark reflects the current LocationPreferences
        // value.
        controller.requestModelBuild();
        popup.showPopupWindow(view);
    }
}

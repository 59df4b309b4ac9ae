/*
 * Shows learning statistics by day, week or month, with every control duplicated in a portrait and
 * a landscape layout that are updated together. initView wires the adapters and click handlers,
 * sets the tab state and requests statistics for the current period. onClick changes periodType
 * and the date labels and then reloads, or opens a history screen with a "day" parameter, or opens
 * a date wheel dialog bounded by startDate and today. loadStatistics and loadLookHistory run their
 * requests on a background scheduler, deliver results on the main scheduler, and hand them to
 * presenter-bound consumers. The remaining methods rebuild displayList, toggle the lists against
 * their empty views, sum the total minutes, and dismiss the progress indicator.
 */
package com.tellario.vision.ui.article;

import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.databean.ArticleLearningStatisticsBean;
import com.tellario.vision.databean.UserLookHistoryBean;
import com.tellario.vision.ui.dialog.DatePickerWheelDialog;
import com.tellario.vision.widget.LayeredRadarChartView;

import app.ui.adapter.MixedItemAdapter2;
import app.ui.adapter.StudyStatisticsAdapter;
import api.ApiService;
import app.ui.binding.ArticleLearningStatisticsBinding;
import include.EmptyLayoutBinding;
import app.article.reading.LearningStatisticsConsumer;
import app.article.reading.LearningStatisticsPresenter;
import lifecycle.LifecycleHook;
import contract.StatisticsListener;
import mainthread.LooperScheduler;
import mainthread.MainSchedulers;
import mvp.BasePresenter;
import app.navigation.ActivityNavigator;
import observers.CallbackObserver;
import operators.DeliverOnSource;
import operators.WrappedSource;
import mine.ParamMap;
import app.popup.PopupConfig;
import progress.ProgressHelper;
import reactive.Buffers;
import reactive.Source;
import reactive.TaskScheduler;
import app.share2.AdapterUpdates;
import schedulers.SchedulerPool;
import support.RxSupport;
import app.util.ClickThrottle;
import app.util.SettingsStore;
import app.util.StringUtil2;
import app.util.TimeUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener for its own tab, date and history controls, and is also passed to
 * helper listeners as a StatisticsListener.
 */
public class ArticleLearningStatisticsActivity extends BaseActivity<LearningStatisticsPresenter, ArticleLearningStatisticsBinding> implements View.OnClickListener, StatisticsListener { // 文章学习统计
    public static final int DEFAULT_TAB = 0;


    /**
     * Shared by both statistics adapters. Changing this one list and then dispatching the size
     * change refreshes both RecyclerViews.
     */
    public final ArrayList displayList = new ArrayList();
    /**
     * The full statistics set. filterByDate searches it and updateTotalDuration sums it, while
     * displayList holds only what is shown.
     */
    public final ArrayList dataList = new ArrayList();
    /**
     * The single backing list of tabAdapter, which both history RecyclerViews use.
     */
    public final ArrayList<UserLookHistoryBean> lookHistoryList = new ArrayList<>();

    /**
     * Two adapter instances over the same displayList, one for each statistics RecyclerView.
     */
    public StudyStatisticsAdapter primaryAdapter;
    public StudyStatisticsAdapter secondaryAdapter;
    public MixedItemAdapter2 tabAdapter; // 浏览记录适配器
    /**
     * Drives the request "type" ("day", "week" or "month"), the tab highlighting, the date
     * picker's visibility, and which stored date is used as "day".
     */
    public int periodType = 0; // 0按日 1按周 2按月
    /**
     * Used as the date picker's minDate and, when the period is by day, as the history request's
     * "day" value.
     */
    public String startDate;
    /**
     * Stored dates for the week and month periods. When one is blank, the labels fall back to a
     * string resource and loadLookHistory falls back to today's date.
     */
    public String weekDate;
    public String monthDate;

    @Override
    public final BasePresenter createPresenter() {
        // Each creation returns a new LearningStatisticsPresenter, whose apiClient and view the
        // load methods read.
        return new LearningStatisticsPresenter();
    }

    @Override
    public final ViewBinding createBinding() {
        // id always holds the view being looked up, so the NullPointerException at the end names
        // the first required view that is missing.
        View view = getLayoutInflater().inflate(2131492937, null, false);
        int id = 2131296479;
        TextView historyButton = (TextView) ViewBindings.findChildViewById(view, 2131296479);
        if (historyButton != null) {
            id = 2131296480;
            TextView historyButtonAlt = (TextView) ViewBindings.findChildViewById(view, 2131296480);
            if (historyButtonAlt != null) {
                id = 2131296531;
                RelativeLayout backLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296531);
                if (backLayout != null) {
                    id = 2131296532;
                    // Some views, such as this text view and the two radar charts, are only
                    // checked for presence and are not passed to the binding, yet their absence
                    // still makes creation fail.
                    if ((TextView) ViewBindings.findChildViewById(view, 2131296532) != null) {
                        id = 2131296900;
                        if ((LayeredRadarChartView) ViewBindings.findChildViewById(view, 2131296900) != null) {
                            id = 2131296964;
                            LinearLayout landscapeLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296964);
                            if (landscapeLayout != null) {
                                id = 2131296970;
                                AppCompatTextView shareTitleText = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                        2131296970);
                                if (shareTitleText != null) {
                                    id = 2131296972;
                                    ShapeFrameLayout portraitLayout = (ShapeFrameLayout) ViewBindings.findChildViewById(view,
                                            2131296972);
                                    if (portraitLayout != null) {
                                        id = 2131296983;
                                        View emptyView = ViewBindings.findChildViewById(view, 2131296983);
                                        if (emptyView != null) {
                                            // The first empty layout is bound only as a check and
                                            // its binding is discarded; the next two bindings are
                                            // kept for history and statistics.
                                            EmptyLayoutBinding.bind(emptyView);
                                            id = 2131296984;
                                            View historyEmptyView = ViewBindings.findChildViewById(view, 2131296984);
                                            if (historyEmptyView != null) {
                                                EmptyLayoutBinding historyEmptyLayout = EmptyLayoutBinding.bind(historyEmptyView);
                                                id = 2131296992;
                                                View statisticsEmptyView = ViewBindings.findChildViewById(view, 2131296992);
                                                if (statisticsEmptyView != null) {
                                                    EmptyLayoutBinding statisticsEmptyLayout = EmptyLayoutBinding.bind(statisticsEmptyView);
                                                    id = 2131297392;
                                                    if ((LayeredRadarChartView) ViewBindings.findChildViewById(view,
                                                            2131297392) != null) {
                                                        id = 2131297406;
                                                        RecyclerView historyListAlt = (RecyclerView) ViewBindings.findChildViewById(view,
                                                                2131297406);
                                                        if (historyListAlt != null) {
                                                            id = 2131297407;
                                                            RecyclerView historyList = (RecyclerView) ViewBindings.findChildViewById(view,
                                                                    2131297407);
                                                            if (historyList != null) {
                                                                id = 2131297413;
                                                                RecyclerView statisticsListAlt = (RecyclerView) ViewBindings.findChildViewById(view,
                                                                        2131297413);
                                                                if (statisticsListAlt != null) {
                                                                    id = 2131297414;
                                                                    RecyclerView statisticsList = (RecyclerView) ViewBindings.findChildViewById(view,
                                                                            2131297414);
                                                                    if (statisticsList != null) {
                                                                        id = 2131297425;
                                                                        ShapeLinearLayout datePickerLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                                                                2131297425);
                                                                        if (datePickerLayout != null) {
                                                                            id = 2131297426;
                                                                            ShapeLinearLayout datePickerLayoutAlt = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                                                                    2131297426);
                                                                            if (datePickerLayoutAlt != null) {
                                                                                id = 2131297427;
                                                                                AppCompatTextView dateTextAlt = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                                        2131297427);
                                                                                if (dateTextAlt != null) {
                                                                                    id = 2131297428;
                                                                                    AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                                            2131297428);
                                                                                    if (dateText != null) {
                                                                                        id = 2131297429;
                                                                                        ShapeTextView dayTab = (ShapeTextView) ViewBindings.findChildViewById(view,
                                                                                                2131297429);
                                                                                        if (dayTab != null) {
                                                                                            id = 2131297430;
                                                                                            ShapeTextView dayTabAlt = (ShapeTextView) ViewBindings.findChildViewById(view,
                                                                                                    2131297430);
                                                                                            if (dayTabAlt != null) {
                                                                                                id = 2131297432;
                                                                                                ShapeTextView monthTab = (ShapeTextView) ViewBindings.findChildViewById(view,
                                                                                                        2131297432);
                                                                                                if (monthTab != null) {
                                                                                                id = 2131297433;
                                                                                                ShapeTextView monthTabAlt = (ShapeTextView) ViewBindings.findChildViewById(view,
                                                                                                        2131297433);
                                                                                                if (monthTabAlt != null) {
                                                                                                id = 2131297434;
                                                                                                ShapeTextView weekTab = (ShapeTextView) ViewBindings.findChildViewById(view,
                                                                                                        2131297434);
                                                                                                if (weekTab != null) {
                                                                                                id = 2131297435;
                                                                                                ShapeTextView weekTabAlt = (ShapeTextView) ViewBindings.findChildViewById(view,
                                                                                                        2131297435);
                                                                                                if (weekTabAlt != null) {
                                                                                                id = 2131297697;
                                                                                                TextView totalDurationText = (TextView) ViewBindings.findChildViewById(view,
                                                                                                        2131297697);
                                                                                                if (totalDurationText != null) {
                                                                                                id = 2131297698;
                                                                                                TextView totalDurationTextAlt = (TextView) ViewBindings.findChildViewById(view,
                                                                                                        2131297698);
                                                                                                if (totalDurationTextAlt != null) {
                                                                                                id = 2131298077;
                                                                                                ShapeLinearLayout actionLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                                                                                        2131298077);
                                                                                                if (actionLayout != null) {
                                                                                                id = 2131298099;
                                                                                                View placeholderView = ViewBindings.findChildViewById(view,
                                                                                                        2131298099);
                                                                                                if (placeholderView != null) {
                                                                                                // The root is cast to LinearLayout. All 26 resolved
                                                                                                // views are passed in constructor order, so a new
                                                                                                // child view must be inserted at the same position
                                                                                                // here and in the binding.
                                                                                                return new ArticleLearningStatisticsBinding((LinearLayout) view, historyButton,
                                                                                                        historyButtonAlt, backLayout, landscapeLayout, shareTitleText, portraitLayout,
                                                                                                        historyEmptyLayout, statisticsEmptyLayout, historyListAlt, historyList,
                                                                                                        statisticsListAlt, statisticsList,
                                                                                                        datePickerLayout, datePickerLayoutAlt, dateTextAlt, dateText,
                                                                                                        dayTab, dayTabAlt, monthTab, monthTabAlt, weekTab,
                                                                                                        weekTabAlt, totalDurationText, totalDurationTextAlt, actionLayout,
                                                                                                        placeholderView);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names that view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // 1. 分享标题
        binding.shareTitleText.setText(SettingsStore.getString("APPShareTitle", getString(2131886736)));

        // 2. 初始化横竖屏布局
        updateOrientationLayout(getResources().getConfiguration());

        // 3. Tab选中状态初始化
        updateTabSelection();

        // 4. 统计列表布局管理器
        binding.statisticsList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Both statistics lists scroll horizontally, each with its own layout manager, because a
        // LayoutManager cannot serve two RecyclerViews.
        binding.statisticsListAlt.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        // 5. 初始化统计适配器
        primaryAdapter = new StudyStatisticsAdapter(activity, displayList);
        // Both adapters wrap the same displayList, so updateDisplayList must notify each of them.
        secondaryAdapter = new StudyStatisticsAdapter(activity, displayList);

        // 5. 绑定统计适配器
        binding.statisticsList.setAdapter(primaryAdapter);
        binding.statisticsListAlt.setAdapter(secondaryAdapter);

        // 6. 初始化浏览记录适配器
        binding.historyList.setLayoutManager(new LinearLayoutManager(activity));
        binding.historyListAlt.setLayoutManager(new LinearLayoutManager(activity));
        // One adapter instance backed by lookHistoryList is set on both history lists below; it is
        // built with a layout resource and mode 0.
        tabAdapter = new MixedItemAdapter2(2131492938, lookHistoryList, 0);
        tabAdapter.activity = activity;

        // 7. 绑定浏览记录适配器
        binding.historyList.setAdapter(tabAdapter);
        binding.historyListAlt.setAdapter(tabAdapter);
        // Row events go to an ArticleStatisticsItemListener bound to this activity; onClick uses
        // the same class to receive picked dates.
        tabAdapter.itemListener = new ArticleStatisticsItemListener(this);

        // 8. 控件点击事件绑定
        binding.dayTab.setOnClickListener(this); // 按日
        binding.dayTabAlt.setOnClickListener(this); // 按日
        binding.weekTab.setOnClickListener(this); // 按周
        binding.weekTabAlt.setOnClickListener(this); // 按周
        binding.monthTab.setOnClickListener(this); // 按月
        binding.monthTabAlt.setOnClickListener(this); // 按月
        binding.datePickerLayout.setOnClickListener(this); // 日期选择
        binding.datePickerLayoutAlt.setOnClickListener(this); // 日期选择
        binding.historyButtonAlt.setOnClickListener(this); // 浏览记录
        binding.historyButton.setOnClickListener(this); // 浏览记录

        // 9. 其余点击事件
        binding.backLayout.setOnClickListener(new ArticleLearningClickListener(this, 0));
        binding.actionLayout.setOnClickListener(new ArticleLearningClickListener(this, 1));

        // 10. 加载统计数据
        loadStatistics();
    }


    @Override
    public void onClick(View v) {
        // Clicks that ClickThrottle reports as too soon after the last one are dropped before any
        // branch runs.
        if (ClickThrottle.isTooSoon()) return;

        int id = v.getId();
        // Every control exists once per layout, so each branch matches a pair of ids; these two
        // are dayTab and dayTabAlt from createBinding.
        if (id == 2131297429 || id == 2131297430) {
            // Reselecting the active period returns before the progress indicator is shown, so no
            // reload runs and nothing is left for a later dismiss to hide.
            if (periodType == 0) return; // 已在当前周期，无需切换
            ProgressHelper.show(this);
            periodType = 0;
            updateTabSelection();
            loadStatistics();
        } else if (id == 2131297432 || id == 2131297433) {
            if (periodType == 2) return; // 已在当前周期，无需切换
            // A blank monthDate shows a string resource in both date labels; otherwise the stored
            // month is shown.
            if (StringUtil2.isBlank(monthDate)) {
                String tempMonth = getString(2131886209);
                binding.dateText.setText(tempMonth);
                binding.dateTextAlt.setText(tempMonth);
            } else {
                binding.dateText.setText(monthDate);
                binding.dateTextAlt.setText(monthDate);
            }
            // periodType is set before updateTabSelection and loadStatistics because both read it.
            // The progress shown here is hidden by ProgressHelper.dismiss in updateTotalDuration
            // or updateHistoryVisibility.
            ProgressHelper.show(this);
            periodType = 2;
            updateTabSelection();
            loadStatistics();
        } else if (id == 2131297434 || id == 2131297435) {
            if (periodType == 1) return; // 已在当前周期，无需切换
            // Same label rule as for the month, using weekDate.
            if (StringUtil2.isBlank(weekDate)) {
                String tempWeek = getString(2131886209);
                binding.dateText.setText(tempWeek);
                binding.dateTextAlt.setText(tempWeek);
            } else {
                binding.dateText.setText(weekDate);
                binding.dateTextAlt.setText(weekDate);
            }
            ProgressHelper.show(this);
            periodType = 1;
            updateTabSelection();
            loadStatistics();
        } else if (id == 2131296480 || id == 2131296479) {
            // The history screen receives one "day" entry chosen by period. Week and month send
            // their stored date unchanged, even when it is blank or null.
            HashMap<String, Object> map = new HashMap<>();
            if (periodType == 1) { // 某周
                map.put("day", weekDate);
            } else if (periodType == 2) { // 某月
                map.put("day", monthDate);
            } else if (periodType == 0) { // 某日
                // For the day period, the date of the first displayed bean is sent, or today's
                // date when displayList is empty. For example, a single shown bean dated D sends
                // D.
                String day = !StringUtil2.isListEmpty(displayList)
                        ? ((ArticleLearningStatisticsBean) displayList.get(0)).getDate()
                        : TimeUtils.getCurrentDate();
                map.put("day", day);
            }
            ActivityNavigator.start(activity, map, ArticlePlayHistoriesActivity.class);
        } else if (id == 2131297425 || id == 2131297426) { //日期选择
            // Week and month preselect their stored date; for the day period the dialog receives
            // an empty string.
            String selectedDate = "";
            if (periodType == 1) {
                selectedDate = weekDate;
            } else if (periodType == 2) {
                selectedDate = monthDate;
            }

            // Bounds of the picker: startDate, passed as is, is the earliest date and today is the
            // latest.
            String maxDate = TimeUtils.getCurrentDate(); // 最大日期为今天
            String minDate = startDate;

            DatePickerWheelDialog dialog = new DatePickerWheelDialog(activity, 0);
            dialog.selectedDate = selectedDate;
            dialog.minDate = minDate;
            dialog.maxDate = maxDate;
            // The picked date is reported to an ArticleStatisticsItemListener bound to this
            // activity.
            dialog.setOnDatePickedSelectListener(new ArticleStatisticsItemListener(this));
            // The dialog closes on Back but not on an outside touch, and it cannot be dragged
            // away.
            PopupConfig popupConfig = new PopupConfig();
            popupConfig.dismissOnBackPressed = Boolean.TRUE;
            popupConfig.dismissOnTouchOutside = Boolean.FALSE;
            popupConfig.enableDrag = false;
            dialog.popupConfig = popupConfig;
            dialog.show();
        }
    }

    /**
     * 加载学习统计数据
     */
    public final void loadStatistics() {
        // periodType 1 sends "week" and 2 sends "month"; 0 or any other value falls to "day".
        HashMap<String, Object> params = new HashMap<>();
        if (periodType == 1) {
            params.put("type", "week");
        } else if (periodType == 2) {
            params.put("type", "month");
        } else {
            params.put("type", "day");
        }

        // The statistics service is obtained from the presenter's apiClient, and
        // getArticleLearningStatistics returns a Source for the request.
        Source<BaseResponse<List<ArticleLearningStatisticsBean>>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.apiClient))
                .getArticleLearningStatistics(params);
        Object view = presenter.view;
        TaskScheduler background = SchedulerPool.background;
        // The request is subscribed on the background scheduler so the network call stays off the
        // main thread.
        WrappedSource subscribed = RxSupport.subscribeOn(background, "scheduler is null", request, background);
        LooperScheduler main = MainSchedulers.main;
        // A missing main scheduler fails here with a NullPointerException, before any part of the
        // chain is subscribed.
        if (main == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Buffers.bufferSize;
        // The buffer size must be positive. For example, 0 throws IllegalArgumentException with 0
        // in the message.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxSupport.message(bufferSize, "bufferSize > 0 required but it was "));
        }
        // Results are handed over to the main scheduler so the consumers can update views.
        DeliverOnSource delivered = new DeliverOnSource(subscribed, main, bufferSize);
        // The delivered chain is wrapped with a LifecycleHook built from the presenter's view and
        // code 4.
        LifecycleHook hook = new LifecycleHook(view, 4);
        Source source = new WrappedSource(delivered, hook, 0);
        // Codes 0 and 1 select the statistics success and error consumers on the presenter;
        // loadLookHistory uses 2 and 3.
        LearningStatisticsConsumer onNext = new LearningStatisticsConsumer(presenter, 0);
        LearningStatisticsConsumer onError = new LearningStatisticsConsumer(presenter, 1);
        CallbackObserver observer = new CallbackObserver(onNext, onError);
        // Subscribing starts the request. The observer is then passed to presenter.addDisposable
        // so the presenter keeps it with its other subscriptions.
        source.subscribe(observer);
        presenter.addDisposable(observer);
    }

    /**
     * 加载浏览记录
     */
    public final void loadLookHistory() {
        AbstractMap params = new ParamMap();
        // Only the first page of history is requested.
        params.put("page", 1);

        // 根据周期设置日期参数
        if (periodType == 1) {
            // A blank week or month date falls back to today's date.
            String date = StringUtil2.isBlank(weekDate) ? TimeUtils.getCurrentDate() : weekDate;
            params.put("day", date);
        } else if (periodType == 2) {
            String date = StringUtil2.isBlank(monthDate) ? TimeUtils.getCurrentDate() : monthDate;
            params.put("day", date);
        } else {
            // For the day period, startDate is sent as is, without a blank check.
            String date = startDate;
            params.put("day", date);
        }

        // The chain is built as in loadStatistics, but consumers 2 and 3 handle the history
        // results.
        Source<BaseResponse<ListPageDataBean<UserLookHistoryBean>>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.apiClient))
                .getUserLookHistory(params);
        Object view = presenter.view;
        TaskScheduler background = SchedulerPool.background;
        WrappedSource subscribed = RxSupport.subscribeOn(background, "scheduler is null", request, background);
        LooperScheduler main = MainSchedulers.main;
        if (main == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Buffers.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxSupport.message(bufferSize, "bufferSize > 0 required but it was "));
        }
        DeliverOnSource delivered = new DeliverOnSource(subscribed, main, bufferSize);
        LifecycleHook hook = new LifecycleHook(view, 4);
        Source source = new WrappedSource(delivered, hook, 0);
        LearningStatisticsConsumer onNext = new LearningStatisticsConsumer(presenter, 2);
        LearningStatisticsConsumer onError = new LearningStatisticsConsumer(presenter, 3);
        CallbackObserver observer = new CallbackObserver(onNext, onError);
        source.subscribe(observer);
        presenter.addDisposable(observer);
    }

    /**
     * 根据浏览记录是否为空切换列表与空视图
     */
    public final void updateHistoryVisibility() {
        // Both history lists and the shared empty layout switch together, so only one of the two
        // is ever visible.
        if (!StringUtil2.isListEmpty(lookHistoryList)) {
            binding.historyList.setVisibility(View.VISIBLE);
            binding.historyListAlt.setVisibility(View.VISIBLE);
            ((RelativeLayout) binding.historyEmptyLayout.layout).setVisibility(View.GONE);
        } else {
            binding.historyList.setVisibility(View.GONE);
            binding.historyListAlt.setVisibility(View.GONE);
            ((RelativeLayout) binding.historyEmptyLayout.layout).setVisibility(View.VISIBLE);
        }
        // Runs on both branches, so an empty result also clears the progress indicator.
        ProgressHelper.dismiss(); // 隐藏进度条
    }

    /**
     * 更新表格总时长显示（按已加载的课程学习数据）
     */
    public final void updateTotalDuration() {
        // Visibility of the lists depends on displayList, while the total below is summed over all
        // of dataList.
        if (!StringUtil2.isListEmpty(displayList)) {
            // 显示记录
            binding.statisticsList.setVisibility(View.VISIBLE);
            binding.statisticsListAlt.setVisibility(View.VISIBLE);
            ((RelativeLayout) binding.statisticsEmptyLayout.layout).setVisibility(View.GONE);
        } else {
            // 无数据状态展示
            binding.statisticsList.setVisibility(View.GONE);
            binding.statisticsListAlt.setVisibility(View.GONE);
            ((RelativeLayout) binding.statisticsEmptyLayout.layout).setVisibility(View.VISIBLE);
        }

        // For example, dataList values 10, 25 and 5 give 40, and both labels read "总时长:40分钟". An
        // empty dataList shows 0.
        int totalMinutes = 0;
        if (!StringUtil2.isListEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                ArticleLearningStatisticsBean bean = (ArticleLearningStatisticsBean) dataList.get(i);
                totalMinutes += bean.getValue();
            }
        }
        binding.totalDurationText.setText("总时长:" + totalMinutes + "分钟");
        binding.totalDurationTextAlt.setText("总时长:" + totalMinutes + "分钟");
        // Called at the end of every updateDisplayList, so each display refresh also hides the
        // progress indicator.
        ProgressHelper.dismiss(); // 隐藏进度条
    }

    // 更新Tab选中状态
    public final void updateTabSelection() {
        // INVISIBLE rather than GONE hides the date picker for the day period while keeping its
        // space in the layout; week and month show it.
        binding.datePickerLayout.setVisibility(periodType > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.datePickerLayoutAlt.setVisibility(periodType > 0 ? View.VISIBLE : View.INVISIBLE);
        // Each tab and its twin in the other layout are selected and bold exactly when their
        // period matches periodType: 0 is day, 1 is week, 2 is month.
        binding.dayTab.setSelected(periodType == 0);
        binding.dayTab.setTypeface(null, periodType == 0 ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        binding.dayTabAlt.setSelected(periodType == 0);
        binding.dayTabAlt.setTypeface(null, periodType == 0 ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        binding.weekTab.setSelected(periodType == 1);
        binding.weekTab.setTypeface(null, periodType == 1 ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        binding.weekTabAlt.setSelected(periodType == 1);
        binding.weekTabAlt.setTypeface(null, periodType == 1 ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        binding.monthTab.setSelected(periodType == 2);
        binding.monthTab.setTypeface(null, periodType == 2 ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        binding.monthTabAlt.setSelected(periodType == 2);
        binding.monthTabAlt.setTypeface(null, periodType == 2 ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
    }

    /**
     * 过滤数据，根据当前选中的日期显示对应的数据
     * @param date 要显示的日期
     */
    public final void filterByDate(String date) {
        // The result holds at most one bean, because the loop stops at the first matching date.
        ArrayList filteredList = new ArrayList();

        // 遍历原始数据，找到匹配日期的项
        for (int i = 0; i < dataList.size(); i++) {
            ArticleLearningStatisticsBean bean = (ArticleLearningStatisticsBean) dataList.get(i);
            // date must be non-null since equals is called on it; a bean with a null date simply
            // does not match. For example, dates A, B, B searched for B yield only the first B
            // bean.
            if (date.equals(bean.getDate())) {
                filteredList.add(bean);
                break;
            }
        }
        // 更新展示列表
        updateDisplayList(filteredList);
    }

    /**
     * 更新展示列表并通知适配器
     * @param newList 新的数据列表
     */
    public final void updateDisplayList(List newList) {
        // The old size is read before clearing, so each dispatchDiff call receives both sizes, for
        // example 3 rows before and 1 after.
        int oldSize = displayList.size();
        displayList.clear();
        // An empty newList leaves displayList empty; otherwise all of its items are copied into
        // displayList.
        if (!StringUtil2.isListEmpty(newList)) {
            displayList.addAll(newList);
        }
        int newSize = displayList.size();
        // Both adapters are notified because they share displayList.
        AdapterUpdates.dispatchDiff(primaryAdapter, oldSize, newSize);
        AdapterUpdates.dispatchDiff(secondaryAdapter, oldSize, newSize);

        // 更新总时长显示
        updateTotalDuration();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // super runs first, then the portrait and landscape containers are switched without
        // rebuilding the activity.
        updateOrientationLayout(newConfig);
    }

    public final void updateOrientationLayout(Configuration newConfig){
        // Any orientation other than landscape, portrait included, shows the portrait layout and
        // hides the landscape one.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        binding.portraitLayout.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        binding.landscapeLayout.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
    }
}

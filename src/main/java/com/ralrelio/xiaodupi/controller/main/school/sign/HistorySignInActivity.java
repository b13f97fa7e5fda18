/*
 * Shows the user's sign-in history as a scrolling list of month views, with the newest month at
 * the bottom, and loads earlier months when the list is scrolled to its top. onCreate sets the
 * year and month fields to today's and calls loadPage with reset. Each later load asks for the
 * month before the earliest one held and puts the reply in front. monthSignIns is shared by the
 * reply handler, the scroll listener and MonthAdapter. noMoreData stops further loads once the
 * list holds as many months as totalMonthCount.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.widget.NetworkErrorView;
import com.ralrelio.xiaodupi.controller.main.school.view.SchoolMonthView;
import com.ralrelio.xiaodupi.model.sign.LevelHistoryMonthSignIn;
import com.ralrelio.xiaodupi.model.sign.LevelMonthSignIn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.R;
import unnamed.BackActivity;
import unnamed.BaseHttpClient;
import unnamed.LevelHistoryMonthSignInModel;
import unnamed.ModelData;
import unnamed.RequestManager;
import unnamed.ScreenUtils;

/**
 * Listens to its own list's scroll state, so that coming to rest with the header row showing
 * starts a load of older months.
 */
public class HistorySignInActivity extends BackActivity implements AbsListView.OnScrollListener {
    @BindView(R.id.history_sign_in_view)
    ListView historySignListView;
    @BindView(R.id.network_error_view)
    NetworkErrorView networkErrorImg;
    @BindView(R.id.total_sign_days)
    TextView totalSignDays;

    private View headerView;
    private ArrayList<LevelMonthSignIn> monthSignIns = new ArrayList<>();
    private int year;
    private int month;
    /**
     * Months from the server's abortYear/abortMonth up to the month of the reset load, counted
     * inclusively. It is set only on reset loads and compared with monthSignIns.size() to decide
     * when the history is complete.
     */
    int totalMonthCount;
    private LevelHistoryMonthSignIn signInHistory;
    private RelativeLayout loadingLayout;
    private TextView loadingText;
    private TextView progressText;
    /**
     * Set once all months are held, which stops onScrollStateChanged from loading. Only a later
     * paging reply that finds months still missing clears it.
     */
    private boolean noMoreData = false;

    @Override
    public void onCreate(Bundle b) {
        setContentView(R.layout.activity_school_history_sign_in);
        super.onCreate(b);
        ButterKnife.bind(this);
        leftButton.setBackgroundResource(R.drawable.common_btn_fanhui);
        // Kept disabled until the first successful reply enables it.
        historySignListView.setEnabled(false);

        // The header row sits at list position 0 and shows either a loading indicator or an
        // end-of-list message; it is added to the list only after the first data arrives.
        headerView = getLayoutInflater().inflate(R.layout.view_station_chat_loading_header, null);
        loadingLayout = ((RelativeLayout) headerView.findViewById(R.id.loading_layout));
        progressText = ((TextView) headerView.findViewById(R.id.progress_text));
        loadingText = ((TextView) headerView.findViewById(R.id.loading_text));

        Date today = new Date();
        // The unpadded pattern makes the split parts plain integers, so a month of March parses as
        // 3.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        String currentDay = sdf.format(today);
        year = Integer.parseInt(currentDay.split("-")[0]);
        month = Integer.parseInt(currentDay.split("-")[1]);

        // Page 1 with reset replaces any held months; the two trailing flags go to
        // postHTTPModelData unchanged.
        loadPage(1, true, false, false);

        historySignListView.setOnScrollListener(this);

        networkErrorImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkErrorImg.setVisibility(View.GONE);
                // A retry starts over from the current month, as the first load does, but with
                // both request flags set.
                String retryDay = new SimpleDateFormat("yyyy-M-d").format(new Date());
                year = Integer.parseInt(retryDay.split("-")[0]);
                month = Integer.parseInt(retryDay.split("-")[1]);
                loadPage(1, true, true, true);
            }
        });

        // A blank footer one tenth of the screen high leaves room below the last month.
        android.support.v4.widget.Space space = new android.support.v4.widget.Space(HistorySignInActivity.this);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight((Context) HistorySignInActivity.this) * 0.1f));
        space.setLayoutParams(layoutParams);
        historySignListView.addFooterView(space);
    }

    /**
     * Requests history for the current year and month fields. With reset, the reply replaces the
     * list and refreshes the total text and month count. Without it, the reply's months are added
     * in front and the view stays on the month that was first before. page is only sent to the
     * server.
     */
    private void loadPage(final int page, final boolean reset, boolean isLoading, boolean p) {
        //获取签到列表
        Map<String, Object> params = new HashMap<>();
        params.put("year", year);
        params.put("month", month);
        params.put("page", page);
        postHTTPModelData(new XDPModelMethod("xdpInfo/getUserCheckHistory", params, JSONObject.class, LevelHistoryMonthSignInModel.class), isLoading, p, new RequestManager.ModelCallback() {
            @Override
            public void onModelLoaded(ModelData data) {
                historySignListView.setEnabled(true);
                networkErrorImg.setVisibility(View.GONE);
                LevelHistoryMonthSignInModel model = (LevelHistoryMonthSignInModel) data;
                signInHistory = model.levelHistoryMonthSignIn;
                if (signInHistory != null) {
                    if (reset) {
                        monthSignIns = signInHistory.levelMonthSignIns;
                        int checkTotalDay = signInHistory.checkTotalDay;
                        StringBuilder timespan = new StringBuilder();
                        // Totals of a year or more are shown as whole 365-day years plus the
                        // remaining days: 400 gives 1年35天, 730 gives 2年, and 20 gives 20天.
                        if (checkTotalDay >= 365) {
                            int yearTotal = checkTotalDay / 365;
                            int monthTotal = checkTotalDay % 365;
                            if (monthTotal > 0) {
                                timespan.append(yearTotal).append("年").append(monthTotal).append("天");
                            } else {
                                timespan.append(yearTotal).append("年");
                            }
                        } else {
                            timespan.append(checkTotalDay).append("天");
                        }
                        String textString = "累计签到  " + timespan.toString();
                        SpannableString spannableString = new SpannableString(textString);
                        ForegroundColorSpan textSpan = new ForegroundColorSpan(Color.parseColor("#fed25b"));
                        // Only the number-and-unit part after the label is coloured; indexOf finds
                        // it because the label holds no digits.
                        spannableString.setSpan(textSpan, textString.indexOf(timespan.toString()), textString.indexOf(timespan.toString()) + timespan.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        totalSignDays.setText(spannableString);
                        ListAdapter listAdapter = historySignListView.getAdapter();
                        // Once a header is added, the list wraps the adapter, so it is unwrapped
                        // before notifying.
                        if (listAdapter instanceof HeaderViewListAdapter) {
                            listAdapter = ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
                        }
                        if (listAdapter instanceof BaseAdapter) {
                            ((BaseAdapter) listAdapter).notifyDataSetChanged();
                        }


                        // Example: if abortYear is one before year, abortMonth is 11 and month is
                        // 2, the count is 12 + 2 - 11 + 1 = 4 months. An abortYear later than year
                        // gives 0.
                        if (year >= signInHistory.abortYear) {
                            totalMonthCount = (year - signInHistory.abortYear) * 12 + month - signInHistory.abortMonth + 1;
                        } else {
                            totalMonthCount = 0;
                        }

                    } else {
                        // Older months go in front. The count of new months plus one for the
                        // header is the row that was first before, so the visible month does not
                        // jump.
                        monthSignIns.addAll(0, signInHistory.levelMonthSignIns);
                        ListAdapter listAdapter = historySignListView.getAdapter();
                        if (listAdapter instanceof HeaderViewListAdapter) {
                            listAdapter = ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
                        }
                        if (listAdapter instanceof BaseAdapter) {
                            ((BaseAdapter) listAdapter).notifyDataSetChanged();
                        }

                        scrollToPosition(signInHistory.levelMonthSignIns.size() + 1);
                    }


                    // On the first successful load, the header is added while no adapter is set
                    // and the adapter is set afterwards, so header and months share one wrapped
                    // adapter.
                    if (historySignListView.getHeaderViewsCount() == 0) {
                        historySignListView.setAdapter(null);
                        historySignListView.addHeaderView(headerView);
                        loadingLayout.setVisibility(View.GONE);


                        // When the current month is the abort month, only one month exists, so the
                        // header shows no message.
                        if (year == signInHistory.abortYear && month == signInHistory.abortMonth) {
                            loadingText.setVisibility(View.GONE);
                        } else {
                            loadingText.setVisibility(View.VISIBLE);
                        }
                        final MonthAdapter adapter = new MonthAdapter();
                        historySignListView.setAdapter(adapter);

                        // With the header at position 0, position size() is the last, newest
                        // month.
                        scrollToPosition(monthSignIns.size());
                    } else {
                        // All months since the abort month are held, so loading stops. The end
                        // message shows only when more than five months are held.
                        if (monthSignIns.size() >= totalMonthCount) {
                            loadingLayout.setVisibility(View.GONE);
                            if (monthSignIns.size() > 5) {
                                loadingText.setVisibility(View.VISIBLE);
                                loadingText.setText("看到底啦( ..›ᴗ‹..)");
                            } else {
                                loadingText.setVisibility(View.GONE);
                            }
                            noMoreData = true;
                            return;
                        }

                        loadingText.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.VISIBLE);
                        progressText.setText("加载中...");
                        noMoreData = false;
                    }
                }
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public void onError(BaseHttpClient.RequestError error) {
                networkErrorImg.setVisibility(View.VISIBLE);
                networkErrorImg.setErrorType(error);
            }
        }, true);
    }

    /**
     * Places the row one header height below the top of the list.
     */
    private void scrollToPosition(int position) {
        historySignListView.setSelectionFromTop(position, headerView.getHeight());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Position 0 is the header, so coming to rest there means the oldest held month is at
            // the top of the screen.
            if ((historySignListView.getFirstVisiblePosition() == 0) && !noMoreData) {
                // With at most one month held, the header is switched to its loading state before
                // the request.
                if (monthSignIns.size() <= 1) {
                    loadingLayout.setVisibility(View.VISIBLE);
                    progressText.setText("加载中...");
                    loadingText.setVisibility(View.GONE);
                }

                if (monthSignIns.size() > 0) {
                    LevelMonthSignIn monthSignIn = monthSignIns.get(0);
                    year = monthSignIn.currentYear;
                    // Asks for the month before the earliest held one; January wraps to December
                    // of the previous year.
                    month = monthSignIn.currentMonth - 1;
                    if (month == 0) {
                        year = monthSignIn.currentYear - 1;
                        month = 12;
                    }
                    // Page 2 without reset makes the reply go in front of the held months.
                    loadPage(2, false, false, false);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Binds each held month, in list order, to a SchoolMonthView; positions here do not count the
     * header.
     */
    final class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return monthSignIns.size();
        }

        @Override
        public Object getItem(int position) {
            return monthSignIns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LevelMonthSignIn monthSignIn = monthSignIns.get(position);
            // Recycled rows can be cast to SchoolMonthView because this adapter creates only that
            // view type.
            SchoolMonthView monthView = ((SchoolMonthView) convertView);
            if (monthView == null) {
                monthView = new SchoolMonthView(getApplicationContext());
            }
            monthView.setMonthData(monthSignIn);
            // The tag holds the position within monthSignIns.
            monthView.setTag(Integer.valueOf(position));
            return monthView;
        }
    }
}

/*
 * Starts MarketActivity under Robolectric and lays the feed out at 1080 by 6000 px. It prints each
 * tab's title and width and each row's texts and view visibility. It then taps the second tab, a
 * grid image of the third post and that post's one-key button, so the listener methods print what
 * reached them.
 */
package com.almenix.xysapp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.xysapp.adapter.MarketTypeAdapter;
import com.almenix.xysapp.adapter.MarketingAdapter;
import com.almenix.xysapp.bean.MarketSort;
import com.almenix.xysapp.bean.Marketing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The caller's part for both adapters: a screen with the sort tabs across and the feed down.
 * Run by the README's example command; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketExample {

    /**
     * Serves as the listener for both adapters; every callback only prints, so the output shows
     * which tap reached which method.
     */
    public static class MarketActivity extends Activity implements MarketTypeAdapter.MarketSortListener, MarketingAdapter.MarketingListener {
        /**
         * Left package-private so run can read the two lists after setup.
         */
        RecyclerView tabs, feed;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String[] titles = {"推荐", "最新", "热门"};
            ArrayList<MarketSort> sorts = new ArrayList<>();
            for (String title : titles) {
                MarketSort sort = new MarketSort();
                sort.setTitle(title);
                // sorts is empty only on the first pass, so the flags come out 1, 0, 0 and just
                // the first tab starts selected.
                sort.setIsSelect(sorts.isEmpty() ? 1 : 0);
                sorts.add(sort);
            }
            // Each tab gets an equal share of the screen width; on a 1080 px display that is 1080
            // / 3 = 360 px, and integer division drops any remainder.
            MarketTypeAdapter sortAdapter = new MarketTypeAdapter(this, getResources().getDisplayMetrics().widthPixels / titles.length);
            sortAdapter.setListener(this);
            sortAdapter.setNewData(sorts);
            MarketingAdapter feedAdapter = new MarketingAdapter(this);
            feedAdapter.setListener(this);
            // The three posts cover the feed's cases: no images; one image with a video URL; and
            // four images with a comment, which brings in the grid's second row and the comment
            // block.
            feedAdapter.setNewData(new ArrayList<>(Arrays.asList(post("小雨", 0, "", ""),
                    post("阿明", 1, "https://example.com/v.mp4", ""), post("店长", 4, "", "限时包邮"))));

            tabs = list(LinearLayoutManager.HORIZONTAL, sortAdapter);
            feed = list(LinearLayoutManager.VERTICAL, feedAdapter);
            LinearLayout screen = new LinearLayout(this);
            screen.setOrientation(LinearLayout.VERTICAL);
            screen.addView(tabs);
            screen.addView(feed);
            setContentView(screen);
        }

        private RecyclerView list(int orientation, RecyclerView.Adapter<?> adapter) {
            RecyclerView list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this, orientation, false));
            list.setAdapter(adapter);
            return list;
        }

        /**
         * The title is the name and the content is the name plus a fixed suffix. The send time is
         * "12:3" followed by the image count, so four images give "12:34". Image URLs are numbered
         * from 1.
         */
        private static Marketing.MarketingList post(String name, int images, String video, String comment) {
            Marketing.MarketingList post = new Marketing.MarketingList();
            post.setTitle(name);
            post.setContent(name + "的新品");
            post.setSendtime("12:3" + images);
            post.setVideourl(video);
            post.setComment(comment);
            for (int i = 1; i <= images; i++) {
                Marketing.MarketingList.ImageUrl url = new Marketing.MarketingList.ImageUrl();
                url.setImgurl("https://example.com/" + name + i + ".jpg");
                post.getImglist().add(url);
            }
            return post;
        }

        @Override
        public void onSortClick(MarketSort marketsort, int position) {
            System.out.println("listener: sort " + marketsort.getTitle() + " at " + position);
        }

        @Override
        public void onMarketingClick(Marketing.MarketingList marketing) {
            System.out.println("listener: one-key " + marketing.getTitle());
        }

        @Override
        public void onMarketingImageClick(Marketing.MarketingList marketing, int pos) {
            System.out.println("listener: image " + pos + " of " + marketing.getTitle());
        }
    }

    /**
     * Returns "-" when the view or one of its parents is not visible, so hidden fields print as a
     * dash.
     */
    private static String text(View row, int id) {
        View view = row.findViewById(id);
        return view.isShown() ? ((TextView) view).getText().toString() : "-";
    }

    private static String shown(View row, int id) {
        return row.findViewById(id).isShown() ? "shown" : "hidden";
    }

    @Test
    public void run() {
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        // Measures and lays out the feed at a fixed size by hand, so that its rows are bound and
        // become children that the loop below can read.
        activity.feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        activity.feed.layout(0, 0, 1080, 6000);
        // getChildCount counts only laid-out items, so an item that was not laid out is not
        // printed.
        for (int i = 0; i < activity.tabs.getChildCount(); i++) {
            View tab = activity.tabs.getChildAt(i);
            System.out.println("tab " + text(tab, R.id.limit_magic_name) + ", " + tab.getWidth() + " px wide");
        }
        for (int i = 0; i < activity.feed.getChildCount(); i++) {
            View row = activity.feed.getChildAt(i);
            System.out.println("post " + text(row, R.id.adapter_marketing_name) + " | " + text(row, R.id.adapter_marketing_content)
                    + " | " + text(row, R.id.adapter_marketing_time) + " | comment " + text(row, R.id.reason_txt)
                    + " | single image " + shown(row, R.id.adapter_marketing_content_image) + ", video " + shown(row, R.id.adapter_marketing_content_video)
                    + " | grid " + shown(row, R.id.adapter_marketing_layout) + ", row two " + shown(row, R.id.adapter_marketing_layout_two));
        }
        // Taps the tab's content layout, the view the adapter test also clicks to reach
        // onSortClick.
        activity.tabs.getChildAt(1).findViewById(R.id.limit_magic_content_layout).performClick();
        // Child 2 is the four-image post; its fourth grid cell reports pos 3 to
        // onMarketingImageClick.
        activity.feed.getChildAt(2).findViewById(R.id.adapter_marketing_content_image_four).performClick();
        activity.feed.getChildAt(2).findViewById(R.id.onekey_layout).performClick();
    }
}

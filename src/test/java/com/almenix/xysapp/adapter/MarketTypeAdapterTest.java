/*
 * Checks MarketTypeAdapter in a horizontal RecyclerView. Every tab has the width given to the
 * constructor and shows its title. Its background follows isSelect, and a tap reports the tab's
 * item and position.
 */
package com.almenix.xysapp.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.almenix.xysapp.R;
import com.almenix.xysapp.bean.MarketSort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MarketTypeAdapterTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with its own activity,
     * adapter, tabs and list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * 150 px per tab, so both tabs fit in the 1000 px the list is laid out at.
     */
    private final MarketTypeAdapter adapter = new MarketTypeAdapter(activity, 150);
    private final MarketSort hot = tab("热门", 1), fresh = tab("最新", 0);
    private final RecyclerView list = new RecyclerView(activity);

    private static MarketSort tab(String title, int isSelect) {
        MarketSort tab = new MarketSort();
        tab.setTitle(title);
        tab.setIsSelect(isSelect);
        return tab;
    }

    /**
     * Rebuilds and lays out the whole list on every call, so the item is bound before its holder
     * is looked up; an item that was not laid out would give null here.
     */
    private View item(int position) {
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        adapter.setNewData(new ArrayList<>(Arrays.asList(hot, fresh)));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tabsTakeTheGivenWidthTitleAndSelectionBackground() {
        for (int i = 0; i < 2; i++) {
            View item = item(i);
            assertEquals(150, item.getWidth());
            assertEquals(i == 0 ? "热门" : "最新", ((TextView) item.findViewById(R.id.limit_magic_name)).getText().toString());
            // The background is compared by the drawable resource it was created from, read
            // through Robolectric's shadow.
            assertEquals(i == 0 ? R.drawable.maketing_sort_check_bg : R.drawable.maketing_sort_uncheck_bg,
                    shadowOf(item.findViewById(R.id.limit_magic_content_layout).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void tappingATabCallsTheListenerWithItsPosition() {
        final Object[] got = new Object[2];
        adapter.setListener(new MarketTypeAdapter.MarketSortListener() {
            @Override
            public void onSortClick(MarketSort marketsort, int position) {
                got[0] = marketsort;
                got[1] = position;
            }
        });
        // setListener ran before item bound the list, so the tapped tab already reports to this
        // listener.
        item(1).findViewById(R.id.limit_magic_content_layout).performClick();
        assertEquals(fresh, got[0]);
        assertEquals(1, got[1]);
    }
}

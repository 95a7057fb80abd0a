/*
 * Shows MarketSort entries as cells of one fixed width, styling each one as selected or not and
 * passing taps to an optional listener. The host sets the cell width once in the constructor. It
 * registers a MarketSortListener through setListener and gets the tapped entry together with its
 * position at the moment of the tap. The selected or unselected look comes only from the entry's
 * isSelect flag, so the host must update that flag and rebind the row to change the highlight.
 */
package com.almenix.xysapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.agent.debug.AgentDebug;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almenix.xysapp.R;
import com.almenix.xysapp.bean.MarketSort;

public class MarketTypeAdapter extends BaseQuickAdapter<MarketSort,BaseViewHolder>{
    private Activity activity;

    private MarketSortListener listener;
    public void setListener(MarketSortListener listener) {
        this.listener = listener;
    }
    public interface MarketSortListener{
        void onSortClick(MarketSort marketsort,int position);
    }

    /**
     * Width in pixels applied to every cell's layout params at bind time.
     */
    private int width;

    public MarketTypeAdapter(Activity context,int width) {
        super(R.layout.market_sort);
       this.activity=context;
       this.width=width;
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketSort marketsort) {
        bindItem(helper,marketsort);
    }
    protected void bindItem(BaseViewHolder holder, final MarketSort marketsort) {
        try {
            LinearLayout itemLayout= (LinearLayout) holder.getView(R.id.limit_magic_layout);
            // The cast assumes the item root sits directly in a RecyclerView, so its layout params
            // are RecyclerView.LayoutParams.
            RecyclerView.LayoutParams lp=(RecyclerView.LayoutParams)itemLayout.getLayoutParams();
            lp.width=width;
            itemLayout.setLayoutParams(lp);
            holder.setText(R.id.limit_magic_name,marketsort.getTitle());

            // Only an isSelect of exactly 1 counts as selected; 0 or any other value gets the
            // unchecked background.
            if (marketsort.getIsSelect()==1){
                holder.getView(R.id.limit_magic_content_layout).setBackgroundResource(R.drawable.maketing_sort_check_bg);
            }else {
                holder.getView(R.id.limit_magic_content_layout).setBackgroundResource(R.drawable.maketing_sort_uncheck_bg);
            }


            holder.getView(R.id.limit_magic_content_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        // The position is read when the tap happens, not when the row was bound,
                        // so it stays current after items are inserted or removed.
                        listener.onSortClick(marketsort,holder.getAdapterPosition());
                    }
                }
            });

        } catch (Exception e) {
            AgentDebug.e(e, "");
        }
    }

}

/*
 * Binds marketing posts into list rows: text, an optional comment box, and a single image or a
 * grid of up to nine images, each with a video marker when the post has a video URL. convert sends
 * each post to bindItem, which picks the image layout from the image count and wires the row's
 * taps. A single image goes to loadSingleImage and several go to loadImages. Long press copies the
 * post text, and the copy row copies the comment. Share sends logged-in users to shareContent and
 * others to the login screen. Image taps and the one-key row go to the MarketingListener, which
 * the host must set before any tap.
 */
package com.almenix.xysapp.adapter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.agent.debug.AgentDebug;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almenix.xysapp.R;
import com.almenix.xysapp.manager.LoginManager;
import com.almenix.xysapp.activity.LoginActivity;
import com.almenix.xysapp.bean.Marketing;
import com.almenix.xysapp.bean.ShareParams;
import com.almenix.xysapp.utils.CommonUtils;
import com.almenix.xysapp.utils.ShareUtils;
import com.almenix.xysapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Objects;

public class MarketingAdapter extends BaseQuickAdapter<Marketing.MarketingList,BaseViewHolder>{
    private Context context;
    /**
     * Receives image taps and one-key taps; the image and one-key handlers call it without a null
     * check.
     */
    private MarketingListener listener;

    public void setListener(MarketingListener listener) { this.listener = listener; }

    public interface MarketingListener{
        void onMarketingClick (Marketing.MarketingList marketing);
        /**
         * pos is the 0-based index into the post's image list; the single-image view and grid cell
         * one both report 0.
         */
        void onMarketingImageClick (Marketing.MarketingList marketing,int pos);
    }
    public MarketingAdapter(Context context) {
        super(R.layout.adapter_marketing);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, Marketing.MarketingList marketing) {
     bindItem(helper,marketing);
    }



    /**
     * Every view is reset in each branch, because a recycled holder still shows the last post
     * bound to it. Any exception is logged, and the row stays as far as binding had got.
     */
    protected void bindItem(BaseViewHolder holder, final Marketing.MarketingList marketing) {
        try {
            // The poster's picture is loaded through the avatar helper, while the content images
            // below use the plain and rounded helpers.
            CommonUtils.loadAvatarImage(context,marketing.getImgpic(), (ImageView) holder.getView(R.id.adapter_marketing_image));
            holder.setText(R.id.adapter_marketing_name,marketing.getTitle());
            holder.setText(R.id.adapter_marketing_content,marketing.getContent());
            holder.setText(R.id.adapter_marketing_time,marketing.getSendtime());

            // In BaseViewHolder, setGone(id, false) sets GONE and setGone(id, true) sets VISIBLE,
            // so the comment box is shown only for a non-empty comment.
            if (marketing.getComment().equals("")){
                holder.setGone(R.id.comment_layout,false);
            }else {
                holder.setGone(R.id.comment_layout,true);
                holder.setText(R.id.reason_txt,marketing.getComment());
            }



            // One image gets the large single view with the grid hidden; its video marker is
            // content_video, and the grid's marker video_one is hidden.
            if (marketing.getImglist().size()==1){
                holder.setGone(R.id.adapter_marketing_content_image,true);
                holder.setGone(R.id.adapter_marketing_layout,false);

                // Objects.equals matches only the exact empty string; any other URL shows the
                // marker.
                if (Objects.equals(marketing.getVideourl(), "")){
                    holder.setGone(R.id.adapter_marketing_content_video,false);
                }else {
                    holder.setGone(R.id.adapter_marketing_content_video,true);
                }

                holder.setGone(R.id.adapter_marketing_content_video_one,false);
                loadSingleImage(holder,marketing);
            }else if (marketing.getImglist().size()==0){
                holder.setGone(R.id.adapter_marketing_content_image,false);
                holder.setGone(R.id.adapter_marketing_layout,false);
                holder.setGone(R.id.adapter_marketing_content_video,false);
            }else {
                holder.setGone(R.id.adapter_marketing_content_image,false);
                holder.setGone(R.id.adapter_marketing_layout,true);

                if (Objects.equals(marketing.getVideourl(), "")){
                    holder.setGone(R.id.adapter_marketing_content_video_one,false);
                }else {
                    holder.setGone(R.id.adapter_marketing_content_video_one,true);
                }

                holder.setGone(R.id.adapter_marketing_content_video,false);

                loadImages(holder,marketing);
            }



            // Long press copies whatever text the content view now shows, gives a 50 ms vibration
            // and shows a copy-success toast.
            holder.getView(R.id.adapter_marketing_content).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String content= ((TextView)holder.getView(R.id.adapter_marketing_content)).getText().toString();
                    CommonUtils.copyText(content);

                    Vibrator myVibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
                    myVibrator.vibrate(50);

                    ToastUtils.showToast(context,"复制成功",R.mipmap.toast_img);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

            holder.getView(R.id.adapter_marketing_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginManager.isLogin()) {
                        // The button stays disabled until shareContent finishes, so repeated taps
                        // don't start several shares of the same post.
                        holder.getView(R.id.adapter_marketing_share).setEnabled(false);
                        shareContent(holder,marketing);
                    }else {
                        // Logged-out users only get the login screen, and the share is not retried
                        // after login.
                        context.startActivity(new Intent(context,LoginActivity.class));
                    }
                }
            });

            // Copies the post's stored comment rather than the on-screen text, again with
            // vibration and a toast.
            holder.getView(R.id.copy_txt_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.copyText(marketing.getComment());

                    Vibrator myVibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
                    myVibrator.vibrate(50);

                    ToastUtils.showToast(context,"复制成功",R.mipmap.toast_img);
                }
            });

            // The single-image view and grid cell one both report index 0; cells two to nine
            // report 1 to 8 in order, matching the image list index each cell was loaded from.
            holder.getView(R.id.adapter_marketing_content_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMarketingImageClick(marketing,0);
                }
            });
            holder.getView(R.id.adapter_marketing_content_image_one).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMarketingImageClick(marketing,0);
                }
            });
            holder.getView(R.id.adapter_marketing_content_image_two).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMarketingImageClick(marketing,1);
                }
            });
            holder.getView(R.id.adapter_marketing_content_image_three).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMarketingImageClick(marketing,2);
                }
            });
            holder.getView(R.id.adapter_marketing_content_image_four).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMarketingImageClick(marketing,3);
                }
            });
            holder.getView(R.id.adapter_marketing_content_image_five).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMarketingImageClick(marketing,4);
                }
            });
            holder.getView(R.id.adapter_marketing_content_image_six).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMarketingImageClick(marketing,5);
                }
            });
            holder.getView(R.id.adapter_marketing_content_image_seven).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMarketingImageClick(marketing,6);
                }
            });
            holder.getView(R.id.adapter_marketing_content_image_eight).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMarketingImageClick(marketing,7);
                }
            });
            holder.getView(R.id.adapter_marketing_content_image_nine).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMarketingImageClick(marketing,8);
                }
            });

            // Hands the whole post to the host with no index.
            holder.getView(R.id.onekey_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMarketingClick(marketing);
                }
            });
    } catch (Exception e) {
        // Any failure while binding is only logged, so one bad post does not stop the list from
        // drawing.
        AgentDebug.e(e, "");
    }
}



    /**
     * Called only when the list holds exactly one image, so index 0 always exists here; it loads
     * with plain corners, unlike the grid.
     */
    private void loadSingleImage(BaseViewHolder holder, Marketing.MarketingList marketing){
        CommonUtils.loadImage(context,marketing.getImglist().get(0).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image));
    }

    /**
     * Fills cells in list order, one to nine. Rows past the first are shown with setGone and left
     * out otherwise. Unused cells in a shown row are set INVISIBLE with setVisible, so they keep
     * their space and the filled cells keep their column width.
     */
    private void loadImages(BaseViewHolder holder, Marketing.MarketingList marketing){
       ArrayList<Marketing.MarketingList.ImageUrl> imageUrls= marketing.getImglist();
       // A reused holder may hold cells that an earlier post blanked; show them before the case
       // blanks what this post leaves unused.
       for (int cell:new int[]{R.id.adapter_marketing_content_image_three,R.id.adapter_marketing_content_image_five,R.id.adapter_marketing_content_image_six,R.id.adapter_marketing_content_image_eight,R.id.adapter_marketing_content_image_nine}){
           holder.setVisible(cell,true);
       }
       // Counts above nine match no case, so no grid image is loaded and the rows and cells keep
       // whatever this holder last showed.
       switch (imageUrls.size()){

           // Two images: both later rows are gone and cell three is invisible, leaving two cells
           // and a blank slot in the first row.
           case 2:
               holder.setGone(R.id.adapter_marketing_layout_two,false);
               holder.setGone(R.id.adapter_marketing_layout_three,false);
               holder.setVisible(R.id.adapter_marketing_content_image_three,false);
               CommonUtils.loadRoundImage(context,imageUrls.get(0).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_one),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(1).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_two),8);
               break;
           // Three images fill the first row exactly, so only the two later rows are hidden.
           case 3:
               holder.setGone(R.id.adapter_marketing_layout_two,false);
               holder.setGone(R.id.adapter_marketing_layout_three,false);
               CommonUtils.loadRoundImage(context,imageUrls.get(0).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_one),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(1).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_two),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(2).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_three),8);
               break;
           // layout_two appears from four images up, and layout_three from seven. Here four fills
           // cell four, and cells five and six are blanked.
           case 4:
               holder.setGone(R.id.adapter_marketing_layout_two,true);
               holder.setGone(R.id.adapter_marketing_layout_three,false);
               holder.setVisible(R.id.adapter_marketing_content_image_five,false);
               holder.setVisible(R.id.adapter_marketing_content_image_six,false);
               CommonUtils.loadRoundImage(context,imageUrls.get(0).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_one),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(1).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_two),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(2).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_three),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(3).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_four),8);
               break;
           // Five images leave only cell six blank in the middle row.
           case 5:
               holder.setGone(R.id.adapter_marketing_layout_two,true);
               holder.setGone(R.id.adapter_marketing_layout_three,false);
               holder.setVisible(R.id.adapter_marketing_content_image_six,false);
               CommonUtils.loadRoundImage(context,imageUrls.get(0).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_one),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(1).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_two),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(2).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_three),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(3).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_four),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(4).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_five),8);
               break;
           // Six images fill two full rows; layout_three stays gone.
           case 6:
               holder.setGone(R.id.adapter_marketing_layout_two,true);
               holder.setGone(R.id.adapter_marketing_layout_three,false);
               CommonUtils.loadRoundImage(context,imageUrls.get(0).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_one),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(1).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_two),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(2).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_three),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(3).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_four),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(4).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_five),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(5).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_six),8);
               break;
           // Seven images open the third row with only cell seven; eight and nine are blanked.
           case 7:
               holder.setGone(R.id.adapter_marketing_layout_two,true);
               holder.setGone(R.id.adapter_marketing_layout_three,true);
               holder.setVisible(R.id.adapter_marketing_content_image_eight,false);
               holder.setVisible(R.id.adapter_marketing_content_image_nine,false);
               CommonUtils.loadRoundImage(context,imageUrls.get(0).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_one),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(1).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_two),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(2).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_three),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(3).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_four),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(4).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_five),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(5).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_six),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(6).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_seven),8);
               break;
           // Eight images leave only cell nine blank.
           case 8:
               holder.setGone(R.id.adapter_marketing_layout_two,true);
               holder.setGone(R.id.adapter_marketing_layout_three,true);
               holder.setVisible(R.id.adapter_marketing_content_image_nine,false);
               CommonUtils.loadRoundImage(context,imageUrls.get(0).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_one),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(1).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_two),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(2).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_three),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(3).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_four),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(4).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_five),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(5).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_six),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(6).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_seven),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(7).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_eight),8);
               break;
           // Nine images fill every cell, so nothing is blanked. Every grid cell uses the same
           // corner radius argument, 8.
           case 9:
               holder.setGone(R.id.adapter_marketing_layout_two,true);
               holder.setGone(R.id.adapter_marketing_layout_three,true);
               CommonUtils.loadRoundImage(context,imageUrls.get(0).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_one),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(1).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_two),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(2).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_three),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(3).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_four),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(4).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_five),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(5).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_six),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(6).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_seven),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(7).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_eight),8);
               CommonUtils.loadRoundImage(context,imageUrls.get(8).getImgurl(), (ImageView) holder.getView(R.id.adapter_marketing_content_image_nine),8);
               break;
   }

    }

    /**
     * Builds the share request from the post text and every image URL, sends it through
     * ShareUtils, copies the same text to the clipboard and then turns the share button back on.
     */
    private void shareContent(BaseViewHolder holder, Marketing.MarketingList marketing){
        // A trailing newline is added, and that text is what gets shared and copied.
        String share_content= marketing.getContent() + "\n";
       ShareParams shareParams=new ShareParams();
       shareParams.setShareTag(3);
       shareParams.setContent(share_content);
       ArrayList<String> images=new ArrayList<>();
       // URLs are kept in list order; an empty image list gives an empty list, not a null.
       for (Marketing.MarketingList.ImageUrl url:marketing.getImglist()){
           images.add(url.getImgurl());
       }
       shareParams.setImage(images);
       // With no video URL the request goes to ShareUtils instance 0 with argument 0. With one,
       // the URL is attached and instance 2 with argument 2 is used.
       if (marketing.getVideourl().equals("")){
           ShareUtils.getInstance(0).share(shareParams,0);
       }else {
           shareParams.setVediourl(marketing.getVideourl());
           ShareUtils.getInstance(2).share(shareParams,2);
       }

        // The text is copied after the share call returns, so the clipboard holds it whichever
        // branch ran.
        CommonUtils.copyText(share_content);
        ToastUtils.showToast(context,"复制成功",R.mipmap.toast_img);
        // Turns the share button back on after it was disabled in the click handler. This runs
        // only if every step above returned normally.
        holder.getView(R.id.adapter_marketing_share).setEnabled(true);
    }





}

/*
 * Drives MarketingAdapter through a one-row RecyclerView under Robolectric. Each test builds
 * posts, binds them with show, and checks texts, which views are shown, Glide loads from temporary
 * PNGs, copying, the login-then-share flow and listener calls. The listener from the instance
 * initializer records every call in clicks as a string, so one assertion checks their order.
 */
package com.almenix.xysapp.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.almenix.xysapp.R;
import com.almenix.xysapp.activity.LoginActivity;
import com.almenix.xysapp.bean.Marketing;
import com.almenix.xysapp.manager.LoginManager;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MarketingAdapterTest {
    /**
     * Grid cell ids in order: CELLS[i] shows image i and reports pos i to the listener.
     */
    private static final int[] CELLS = {R.id.adapter_marketing_content_image_one, R.id.adapter_marketing_content_image_two,
            R.id.adapter_marketing_content_image_three, R.id.adapter_marketing_content_image_four, R.id.adapter_marketing_content_image_five,
            R.id.adapter_marketing_content_image_six, R.id.adapter_marketing_content_image_seven, R.id.adapter_marketing_content_image_eight,
            R.id.adapter_marketing_content_image_nine};
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final MarketingAdapter adapter = new MarketingAdapter(activity);
    private final RecyclerView list = new RecyclerView(activity);
    private final List<String> clicks = new ArrayList<>();

    {
        // Runs after the field initializers above, so activity, adapter and list already exist;
        // the list is attached to the activity so its rows can be laid out.
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setListener(new MarketingAdapter.MarketingListener() {
            @Override
            public void onMarketingClick(Marketing.MarketingList marketing) {
                clicks.add("onekey " + marketing.getTitle());
            }

            @Override
            public void onMarketingImageClick(Marketing.MarketingList marketing, int pos) {
                clicks.add(marketing.getTitle() + " " + pos);
            }
        });
    }

    /**
     * Every post has the same title, content and time, so assertions compare fixed texts. The
     * avatar and image URLs point at new temporary files that Glide can decode.
     */
    private Marketing.MarketingList post(int images, String video, String comment) throws Exception {
        Marketing.MarketingList post = new Marketing.MarketingList();
        post.setImgpic(image("avatar"));
        post.setTitle("小雨");
        post.setContent("新品上架");
        post.setSendtime("12:30");
        post.setComment(comment);
        post.setVideourl(video);
        for (int i = 0; i < images; i++) {
            Marketing.MarketingList.ImageUrl url = new Marketing.MarketingList.ImageUrl();
            url.setImgurl(image("img" + i));
            post.getImglist().add(url);
        }
        return post;
    }

    private static String image(String name) throws Exception {
        File file = File.createTempFile(name, ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return "file://" + file.getPath();
    }

    /** Shows the post as the only row of the feed; the same holder is bound again for each post. */
    private BaseViewHolder show(Marketing.MarketingList post) {
        // The measure and layout below make the list bind position 0 now instead of on a later
        // frame.
        adapter.setNewData(new ArrayList<>(Collections.singletonList(post)));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    /** Waits for Glide to set the view's image. */
    private static void assertLoaded(ImageView view) throws InterruptedException {
        // Glide decodes off the main thread and posts its result back. The loop therefore runs
        // main-looper tasks, then sleeps, for up to 500 rounds of 10 ms, about five seconds,
        // before the assertion fails.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(view.getDrawable());
    }

    private static String text(BaseViewHolder holder, int id) {
        return ((TextView) holder.getView(id)).getText().toString();
    }

    private static int visibility(BaseViewHolder holder, int id) {
        return holder.getView(id).getVisibility();
    }

    private String clipboard() {
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private void assertCopied(String text) {
        assertEquals(text, clipboard());
        assertEquals("复制成功", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void postShowsAvatarTextsAndCommentBlock() throws Exception {
        BaseViewHolder holder = show(post(0, "", "好评"));
        assertEquals("小雨", text(holder, R.id.adapter_marketing_name));
        assertEquals("新品上架", text(holder, R.id.adapter_marketing_content));
        assertEquals("12:30", text(holder, R.id.adapter_marketing_time));
        assertEquals(View.VISIBLE, visibility(holder, R.id.comment_layout));
        assertEquals("好评", text(holder, R.id.reason_txt));
        assertLoaded((ImageView) holder.getView(R.id.adapter_marketing_image));

        assertEquals(View.GONE, visibility(show(post(0, "", "")), R.id.comment_layout));
    }

    @Test
    public void imagesShowInTheSingleViewOrTheGridByCountWithVideoMarkers() throws Exception {
        // One image goes to the single view with the grid GONE. The video marker follows the video
        // URL, as the checks for zero images and for one image without a video confirm.
        BaseViewHolder holder = show(post(1, "file:///v.mp4", ""));
        assertEquals(View.VISIBLE, visibility(holder, R.id.adapter_marketing_content_image));
        assertEquals(View.GONE, visibility(holder, R.id.adapter_marketing_layout));
        assertEquals(View.VISIBLE, visibility(holder, R.id.adapter_marketing_content_video));
        assertLoaded((ImageView) holder.getView(R.id.adapter_marketing_content_image));

        holder = show(post(0, "", ""));
        assertEquals(View.GONE, visibility(holder, R.id.adapter_marketing_content_image));
        assertEquals(View.GONE, visibility(holder, R.id.adapter_marketing_layout));
        assertEquals(View.GONE, visibility(holder, R.id.adapter_marketing_content_video));

        assertEquals(View.GONE, visibility(show(post(1, "", "")), R.id.adapter_marketing_content_video));

        // Counts rise on one reused holder, so cells that a smaller post blanked must show again.
        for (int count = 2; count <= 9; count++) {
            // Only the nine-image post has a video, and its marker is the grid's
            // adapter_marketing_content_video_one, not the single view's.
            holder = show(post(count, count == 9 ? "file:///v.mp4" : "", ""));
            assertEquals(View.GONE, visibility(holder, R.id.adapter_marketing_content_image));
            assertEquals(View.VISIBLE, visibility(holder, R.id.adapter_marketing_layout));
            assertEquals(count == 9 ? View.VISIBLE : View.GONE, visibility(holder, R.id.adapter_marketing_content_video_one));
            // Rows hold three cells, so row two shows from 4 images and row three from 7.
            assertEquals(count >= 4 ? View.VISIBLE : View.GONE, visibility(holder, R.id.adapter_marketing_layout_two));
            assertEquals(count >= 7 ? View.VISIBLE : View.GONE, visibility(holder, R.id.adapter_marketing_layout_three));
            for (int cell = 1; cell <= 9; cell++) {
                // (cell - 1) / 3 is the cell's row and (count - 1) / 3 the last row in use, both
                // counted from 0, so only cells in shown rows are checked. With count 5, cells 1
                // to 5 must be VISIBLE, cell 6 INVISIBLE (which keeps its space) and cells 7 to 9
                // are skipped.
                if ((cell - 1) / 3 <= (count - 1) / 3) {
                    assertEquals("cell " + cell + " of " + count, cell <= count ? View.VISIBLE : View.INVISIBLE, visibility(holder, CELLS[cell - 1]));
                }
            }
        }
        // After the loop the holder shows the nine-image post, so every cell must end up with a
        // loaded image.
        for (int cell : CELLS) {
            assertLoaded((ImageView) holder.getView(cell));
        }
    }

    @Test
    public void longPressOnContentAndCommentButtonCopyVibrateAndToast() throws Exception {
        BaseViewHolder holder = show(post(0, "", "好评"));
        // A long press on the content copies it, vibrates for 50 ms and shows the copy toast.
        holder.getView(R.id.adapter_marketing_content).performLongClick();
        assertCopied("新品上架");
        assertEquals(50, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // Cleared so assertCopied sees the toast from this click and not the one from the long
        // press.
        ShadowToast.reset();
        holder.getView(R.id.copy_txt_layout).performClick();
        assertCopied("好评");
    }

    @Test
    public void shareAsksForLoginThenSharesTextWithImagesOrVideo() throws Exception {
        // While signed out, a share tap starts LoginActivity from the activity and no chooser on
        // the application, where ShareUtils would start it.
        show(post(2, "", "")).getView(R.id.adapter_marketing_share).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());

        // Passes the captured intent to the controller, so LoginActivity runs as the adapter
        // started it.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, login).setup();
        screen.get().findViewById(R.id.login_button).performClick();
        assertEquals("请输入账号", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(screen.get().isFinishing());
        ((EditText) screen.get().findViewById(R.id.login_account)).setText("xiaoyu");
        screen.get().findViewById(R.id.login_button).performClick();
        assertTrue(screen.get().isFinishing());
        // The account stays in preferences after the screen finishes, so the next share goes
        // straight to the chooser.
        assertTrue(LoginManager.isLogin());

        Marketing.MarketingList post = post(2, "", "");
        View share = show(post).getView(R.id.adapter_marketing_share);
        share.performClick();
        // With two images the text is the content, a newline, then the URLs joined by newlines;
        // the content, with its trailing newline, also goes to the clipboard.
        assertEquals("新品上架\n" + post.getImglist().get(0).getImgurl() + "\n" + post.getImglist().get(1).getImgurl(), sharedText());
        assertCopied("新品上架\n");
        assertTrue(share.isEnabled());

        // A post with a video URL is shared as the content plus that URL instead of the image
        // URLs.
        show(post(1, "file:///v.mp4", "")).getView(R.id.adapter_marketing_share).performClick();
        assertEquals("新品上架\nfile:///v.mp4", sharedText());
    }

    private String sharedText() {
        // The chooser is started on the application; its EXTRA_INTENT is the ACTION_SEND intent
        // that carries the text.
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void imageAndOneKeyTapsReachTheListener() throws Exception {
        // The single image reports pos 0, the nine grid cells report 0 to 8, and the one-key tap
        // comes last, which gives the order in the assertion.
        show(post(1, "", "")).getView(R.id.adapter_marketing_content_image).performClick();
        BaseViewHolder holder = show(post(9, "", ""));
        for (int cell : CELLS) {
            holder.getView(cell).performClick();
        }
        holder.getView(R.id.onekey_layout).performClick();
        assertEquals("[小雨 0, 小雨 0, 小雨 1, 小雨 2, 小雨 3, 小雨 4, 小雨 5, 小雨 6, 小雨 7, 小雨 8, onekey 小雨]", clicks.toString());
    }

    @Test
    public void aBindFaultIsLoggedAndKeepsWhatWasBound() throws Exception {
        // A null comment makes the bind throw a NullPointerException. It is logged under the
        // AgentDebug tag, and views set before the fault, such as the name, keep their values.
        BaseViewHolder holder = show(post(0, "", null));
        assertEquals("小雨", text(holder, R.id.adapter_marketing_name));
        assertEquals(NullPointerException.class, ShadowLog.getLogsForTag("AgentDebug").get(0).throwable.getClass());
    }
}

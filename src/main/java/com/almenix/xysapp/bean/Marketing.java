/*
 * Holds the marketing feed's data in an outer class with one nested post type, MarketingList. Its
 * ImageUrl wraps one image URL. Going by the adapter tests, one image goes to a single view and
 * two to nine fill a grid of three per row.
 */
package com.almenix.xysapp.bean;

import java.util.ArrayList;

public class Marketing {

    /**
     * One post of the feed. Comment and video URL are "" when the post has none.
     */
    public static class MarketingList {
        /**
         * Avatar URL; the adapter test expects it to be loaded into adapter_marketing_image.
         */
        private String imgpic;
        private String title;
        private String content;
        /**
         * Shown as given in the time view, with no parsing, for example "12:30".
         */
        private String sendtime;
        private String comment = "";
        /**
         * Created empty and has no setter, so callers fill it through getImglist, as the tests and
         * MarketExample do.
         */
        private ArrayList<ImageUrl> imglist = new ArrayList<>();
        private String videourl = "";

        public String getImgpic() { return imgpic; }
        public void setImgpic(String imgpic) { this.imgpic = imgpic; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getSendtime() { return sendtime; }
        public void setSendtime(String sendtime) { this.sendtime = sendtime; }
        public String getComment() { return comment; }
        public void setComment(String comment) { this.comment = comment; }
        public ArrayList<ImageUrl> getImglist() { return imglist; }
        public String getVideourl() { return videourl; }
        public void setVideourl(String videourl) { this.videourl = videourl; }

        public static class ImageUrl {
            private String imgurl;

            public String getImgurl() { return imgurl; }
            public void setImgurl(String imgurl) { this.imgurl = imgurl; }
        }
    }
}

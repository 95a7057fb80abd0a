/*
 * Carries the input for ShareUtils.share. The content is the text, and either the image URLs or
 * vediourl is appended to it, depending on the mode passed to share. ShareUtils.share does not
 * read shareTag.
 */
package com.almenix.xysapp.bean;

import java.util.ArrayList;

public class ShareParams {
    private int shareTag;
    private String content;
    private ArrayList<String> image;
    private String vediourl;

    public void setShareTag(int shareTag) { this.shareTag = shareTag; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public ArrayList<String> getImage() { return image; }
    public void setImage(ArrayList<String> image) { this.image = image; }
    public String getVediourl() { return vediourl; }
    public void setVediourl(String vediourl) { this.vediourl = vediourl; }
}

package app.video.status.core.model;

/**
 * One video of a list: its thumbnail, the video itself and its webm form, as URLs or file paths.
 */
public class VideoItem2 {

    public String thumbUrl;
    public String videoUrl;
    public String webmUrl;
}

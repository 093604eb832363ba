package app.video.status.common.model;

/**
 * One template: the URL of its zip and the name of the folder it unzips to.
 */
public class VideoItem {

    public String videoUrl;
    public String videoName;
}

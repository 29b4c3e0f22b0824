package app.spotify.playlist;

/** What a web page screen's toolbar shows: the page's title. */
public class WebPageData {
    public String title;
}

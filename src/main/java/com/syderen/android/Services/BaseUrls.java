package com.syderen.android.Services;

/**
 * Addresses of the data server. The base address is a setting: the system property
 * syderen.base_url, read once when this class loads, or else the server on this machine. Match,
 * team, series and player ids, page numbers and query values are appended by the callers.
 */
public class BaseUrls {
    private static final String BASE = System.getProperty("syderen.base_url", "http://127.0.0.1:8000/");

    // Matches: lists by status, then one match by id followed by what is asked of it.
    public static final String GET_ALL_LIVE = BASE + "matches?status=live";
    public static final String GET_ALL_RECENT = BASE + "matches?status=recent";
    public static final String GET_ALL_UPCOMING = BASE + "matches?status=upcoming";
    public static final String GET_ALL_MATCH_INFO = BASE + "matches/";
    public static final String GET_ALL_MATCH_INFO1 = "/squads";
    public static final String GET_LIVE_MATCH_INFO1 = "/live";
    public static final String GET_LIVE_MATCH_SCORECARD = "/scorecard";
    // Follows "/innings/" and the innings number.
    public static final String GET_LIVE_MATCH_COMMENTARY = "/commentary";
    public static final String Get_PERFORMANCE_GRAPH = "/statistics";

    // Teams: GET_FIXTURES_RESULTS1 + team id + GET_FIXTURES_RESULTS2 or GET_DOMESTIC_TEAMS.
    public static final String GET_TEAMS = BASE + "teams";
    public static final String GET_FIXTURES_RESULTS1 = BASE + "teams/";
    public static final String GET_FIXTURES_RESULTS2 = "/matches";
    public static final String GET_DOMESTIC_TEAMS = "/series";
    // Takes a POST of ttype and tname.
    public static final String GET_TEAMS_PLAYERS = BASE + "teams/players";

    // Series: GET_SERIES_FIXTURE1 + series id + GET_SERIES_FIXTURE2 or GET_SERIES_STANDINGS; the
    // stats table is GET_SERIES_STATS1 + id + STATS2 + stat type + STATS3 + game format + STATS4.
    public static final String GET_SERIES_ALL_FIXTURE = BASE + "series";
    public static final String GET_SERIES_FIXTURE1 = BASE + "series/";
    public static final String GET_SERIES_FIXTURE2 = "/matches";
    public static final String GET_SERIES_STANDINGS = "/standings";
    public static final String GET_SERIES_STATS1 = BASE + "series/";
    public static final String GET_SERIES_STATS2 = "/stats/";
    public static final String GET_SERIES_STATS3 = "?format=";
    public static final String GET_SERIES_STATS4 = "&limit=10";

    // Players: GET_ALL_PLAYERS + page number; GET_PLAYER_PROFILE + player id + PROFILE2 or STATS.
    public static final String GET_ALL_PLAYERS = BASE + "players?page=";
    public static final String GET_PLAYER_PROFILE = BASE + "players/";
    public static final String GET_PLAYER_PROFILE2 = "/profile";
    public static final String GET_PLAYER_STATS = "/stats";
    public static final String GET_ICC_RANKING = BASE + "rankings";

    // The home screen's featured news, videos and players in one reply.
    public static final String GET_HOME = BASE + "home";

    // News. The minimal lists take "?category=" or "?topic=" and a value (Get_Minimal_AsyncTask).
    public static final String GET_NEWS_ALL = BASE + "news";
    public static final String GET_NEWS_ALL_N = GET_NEWS_ALL;
    public static final String GET_NEWS_CATEGORIES = BASE + "news/categories";
    public static final String GET_NEWS_TOPICS = BASE + "news/topics";
    public static final String GET_MINIMAL_NEWS_CATEGORY = GET_NEWS_ALL;
    public static final String GET_MINIMAL_NEWS_TOPICS = GET_NEWS_ALL;
    // Prefix of a news item's media path.
    public static final String IMAGE_BASE = BASE + "media/";

    // Videos, in the same layout as the news; GET_SELECTED_VIDEO + pk is one video.
    public static final String GET_VIDEOS_ALL = BASE + "videos";
    public static final String GET_VIDEOS_CATEGORY = BASE + "videos/categories";
    public static final String GET_VIDEOS_PLAYLISTS = BASE + "videos/playlists";
    public static final String GET_MINIMAL_VIDEOS_CATEGORY = GET_VIDEOS_ALL;
    public static final String GET_MINIMAL_VIDEOS_PLAYLISTS = GET_VIDEOS_ALL;
    public static final String GET_SELECTED_VIDEO = BASE + "videos/";

    // How many featured news items and videos the home screen shows.
    public static final int LIMIT_NEWS = 5;
    public static final int LIMIT_VIDEO = 5;

    // Milliseconds between refreshes of the live match tabs.
    public static final int time_interval = 30000;
}

/*
 * Converts JSON response strings from the app's news, video and cricket data services into model
 * objects and plain string lists, and also builds fixed in-memory lists of teams, players and
 * statistic menu entries. Every method is static and the class has no fields, so calls share no
 * state and can run in any order. Most parsers follow one pattern: an empty source array returns
 * null, any JSONException is printed and swallowed, and whatever was collected before the
 * exception is returned. parseMatchInfo and get_Team_Batting take an already parsed match
 * JSONObject, the same kind of item object that getMatchObj pulls out of an items list.
 */
package com.syderen.android.CustomClasses;

import android.text.TextUtils;

import com.syderen.android.Model.Commentary;
import com.syderen.android.Model.Data;
import com.syderen.android.Model.Matches;
import com.syderen.android.Model.NEWS;
import com.syderen.android.Model.Player;
import com.syderen.android.Model.Player_Stats;
import com.syderen.android.Model.PointsTable;
import com.syderen.android.Model.Series;
import com.syderen.android.Model.Team;
import com.syderen.android.Model.Video;
import com.syderen.android.Services.BaseUrls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A holder of static parsing and factory methods only. Because JSONException is caught inside
 * every method that parses, callers never see it and must instead check for null, empty lists or
 * default values such as "", 0 and "--".
 */
public class ParseJSONObject {
    /**
     * Reads the news_categories array inside a top-level object and collects each item's category
     * string in array order. An empty array gives null rather than an empty list. If the response
     * has no news_categories, or an item has no category, getString or getJSONArray throws. The
     * catch then returns the list built so far, which is empty when the array itself is missing.
     */
    public static List<String> parseNews_Category(String responce) {
        List<String> subList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(responce);
            JSONArray jsonArray = jsonObject.getJSONArray("news_categories");
            if (jsonArray.length() <= 0) {
                subList = null;
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    subList.add(object.getString("category"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subList;
    }

    /**
     * Mirrors parseNews_Category but reads the news_topics array and each item's topic field.
     * Results keep array order, an empty array gives null, and a missing field ends the loop early
     * with the earlier topics kept.
     */
    public static List<String> parseNews_Topics(String responce) {
        List<String> subList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(responce);
            JSONArray jsonArray = jsonObject.getJSONArray("news_topics");
            if (jsonArray.length() <= 0) {
                subList = null;
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    subList.add(object.getString("topic"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subList;
    }

    /**
     * Items are walked from last to first. With featuredOnly true only entries whose featured
     * value equals "yes", ignoring case, are kept; with featuredOnly false every entry is kept. An
     * empty array returns null.
     */
    public static List<NEWS> parseNews_All(String responce, boolean featuredOnly) {
        List<NEWS> subList = new ArrayList<>();
        String createdAt;
        String headline;
        String shortNews;
        String featured;
        String category;
        int id;
        String authorName;
        String media;
        String topic;
        String longNews;

        try {
            // The response here must be a bare JSON array. The category and topic parsers instead
            // expect an object that wraps their array, so passing one kind of response to the
            // other kind of parser throws at once and returns an empty list.
            JSONArray jsonArray = new JSONArray(responce);
            if (jsonArray.length() <= 0) {
                subList = null;
            } else {
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // All ten fields are read before the featured filter runs. An item that would
                    // be filtered out still ends the whole parse if any field is missing:
                    // getString throws, and the list keeps only the items already taken from
                    // higher indices.
                    createdAt = object.getString("createdAt");
                    headline = object.getString("headline");
                    shortNews = object.getString("shortNews");
                    category = object.getString("category");
                    id = object.getInt("id");
                    authorName = object.getString("authorName");
                    media = (object.getString("media"));
                    // IMAGE_BASE is joined by plain concatenation with no separator added. For
                    // example, media "pic.jpg" becomes IMAGE_BASE followed directly by "pic.jpg",
                    // so media values must already be in the form that base expects.
                    media = BaseUrls.IMAGE_BASE + media;
                    topic = object.getString("topic");
                    longNews = object.getString("newsBody");
                    featured = object.getString("featured");

                    // Because of short-circuit evaluation, featured is not compared when
                    // featuredOnly is false. It is still read above, so the featured key must be
                    // present either way.
                    if (!featuredOnly || featured.equalsIgnoreCase("yes")) {
                        NEWS newsObj = new NEWS(media, createdAt, headline, shortNews, authorName, category, topic, id, longNews);
                        subList.add(newsObj);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subList;
    }

    /**
     * Same walk as parseNews_All without the featured filter. Every item is kept, in reverse array
     * order, with media prefixed by IMAGE_BASE and newsBody as its detailed news.
     */
    public static List<NEWS> parseNews_All_News(String responce) {
        List<NEWS> subList = new ArrayList<>();
        String createdAt;
        String headline;
        String shortNews;
        int id;
        String category;
        String authorName;
        String media;
        try {
            // Like parseNews_All, this expects a bare array. Fewer keys are read per item (no
            // topic and no featured), so items lacking those keys parse here but would end
            // parseNews_All.
            JSONArray jsonArray = new JSONArray(responce);
            if (jsonArray.length() <= 0) {
                subList = null;
            } else {

                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    createdAt = object.getString("createdAt");
                    headline = object.getString("headline");
                    shortNews = object.getString("shortNews");
                    category = object.getString("category");
                    // getInt throws if id is absent or cannot be read as a number. That ends the
                    // loop and returns only the items from higher indices.
                    id = object.getInt("id");
                    authorName = object.getString("authorName");
                    media = (object.getString("media"));
                    media = BaseUrls.IMAGE_BASE + media;
                    // The seven-argument constructor takes no topic, so news built here carries no
                    // topic value from the response. The body is attached afterwards through the
                    // setter instead of being passed to the constructor.
                    NEWS newsObj = new NEWS(media, createdAt, headline, shortNews, authorName, category, id);
                    newsObj.setDetailedNews(object.getString("newsBody"));
                    subList.add(newsObj);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subList;
    }

    /**
     * Collects the category of each item in the video_categories array of a top-level object, in
     * array order. An empty array gives null. A missing key ends the loop and keeps the categories
     * gathered before it.
     */
    public static List<String> parseVideo_category(String response) {
        List<String> subList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("video_categories");
            if (jsonArray.length() <= 0) {
                subList = null;
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject subObject = jsonArray.getJSONObject(i);
                    subList.add(subObject.getString("category"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subList;
    }

    /**
     * Collects the topic of each item in the video_topics array of a top-level object, in array
     * order. Null is returned for an empty array, and the list built so far is returned on a parse
     * error.
     */
    public static List<String> parseVideo_Playlist(String response) {
        List<String> subList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("video_topics");
            if (jsonArray.length() <= 0) {
                subList = null;
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject subObject = jsonArray.getJSONObject(i);
                    subList.add(subObject.getString("topic"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subList;
    }

    public static ArrayList<Video> parseVideos_All(String response) {
        ArrayList<Video> subList = new ArrayList<>();
        // created is declared outside the loop and is only reassigned when an item's video_list
        // has a created key. An item without one therefore reuses the converted date of the item
        // processed just before it, and keeps "" only if no earlier item had one.
        String created = "";
        String topic;
        String title;
        String category;
        String thumbnail;
        String link;
        int id;
        try {
            JSONArray jsonArray = new JSONArray(response);
            if (jsonArray.length() <= 0) {
                subList = null;
            } else {
                // Items are processed from the last index down, so a response [A, B, C] yields the
                // list C, B, A.
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (object != null) {
                        // Items without a video_list key, or whose video_list is not an object,
                        // are skipped quietly. The required fields inside a present video_list
                        // (title, topic, category, pk, link) throw when missing and end the whole
                        // loop.
                        if (object.has("video_list")) {
                            if (object.get("video_list") instanceof JSONObject) {
                                JSONObject subObject = object.getJSONObject("video_list");
                                if (subObject.has("created")) {
                                    created = subObject.getString("created");
                                    // The raw created text goes through Util.convertDate, and
                                    // String.valueOf of its result is stored. Whatever type
                                    // convertDate returns is turned into text here.
                                    created = String.valueOf(Util.convertDate(created));
                                }
                                title = subObject.getString("title");
                                topic = subObject.getString("topic");
                                category = subObject.getString("category");
                                id = subObject.getInt("pk");
                                link = subObject.getString("link");
                                    // The thumbnail is not read from the item. It is derived from
                                    // the link by getThumbnailUrl, so an item's own url field, if
                                    // any, is ignored in this parser.
                                    thumbnail = getThumbnailUrl(subObject.getString("link"));
                                Video videoObj = new Video(link, title, created, category, topic, id, thumbnail);
                                subList.add(videoObj);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subList;
    }

    /**
     * Builds a thumbnail address from a video link by taking the text after "v=". A link ending in
     * "watch?v=abc123" splits into two parts, so the result is the fixed prefix followed by
     * "abc123/default.jpg". A null or empty link, a link without "v=", or one where "v=" appears
     * twice (three parts) returns the bare prefix. Any text after the id, such as "&t=10", stays
     * attached to the id.
     */
    private static String getThumbnailUrl(String url) {
        String thumbnailUrl="https://img.youtube.com/vi/";
        if(!TextUtils.isEmpty(url)) {
            String[] split = url.split("v=");
            // The check for exactly two parts also covers a link ending in "v=". split drops the
            // trailing empty string, which leaves one part, so the bare prefix comes back.
            if (split != null && split.length == 2) {
                String id = split[1];
                thumbnailUrl = thumbnailUrl+id+ "/default.jpg";
            }
        }
        return thumbnailUrl;
    }

    /**
     * Reads the url array of a top-level object. For each entry, only the first element of its
     * video_links array is used. Entries are processed last to first. Category and topic are
     * passed as null, and the thumbnail is taken from the element's own url field.
     */
    public static ArrayList<Video> parseMinimalPlaylist_Video_Suggested(String response) {
        ArrayList<Video> subList = new ArrayList<>();
        String created = "";
        String title;
        int id;
        String thumbnail = "";
        String link;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("url");
            if (jsonArray.length() <= 0) {
                subList = null;
            } else {
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    JSONArray videoLinks = (jsonArray.getJSONObject(i).getJSONArray("video_links"));
                    // getJSONObject(0) on an empty video_links array throws. That stops the parse
                    // and returns the videos built from higher indices.
                    JSONObject object = videoLinks.getJSONObject(0);
                    created = object.getString("created");
                    created = String.valueOf(Util.convertDate(created));
                    title = object.getString("title");
                    id = object.getInt("pk");
                    link = object.getString("link");
                    // The thumbnail is reset for every item so that one item's url cannot carry
                    // into the next. created needs no reset here because it is read
                    // unconditionally, and a missing created throws instead.
                    thumbnail = "";
                    if (object.has("url")) {
                        thumbnail = object.getString("url");
                    }
                    Video videoObj = new Video(link, title, created, null, null, id, thumbnail);
                    subList.add(videoObj);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subList;
    }

    /**
     * Returns null unless video is an object holding a video_details object. created is not read
     * here, so created stays "".
     */
    public static Video parseDetailVideo(String response) {
        Video videoObj = null;
        String created = "";
        String title;
        String topic;
        String category;
        String thumbnail;
        String link;
        int id;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Every shape check here returns null quietly when video or video_details is absent or
            // not an object. Only a missing title, topic, category, pk or link inside
            // video_details raises JSONException, which also leaves the result null.
            if (jsonObject.has("video")) {
                if (jsonObject.get("video") instanceof JSONObject) {
                    JSONObject object = jsonObject.getJSONObject("video");
                    if (object != null) {
                        if (object.has("video_details")) {
                            if (object.get("video_details") instanceof JSONObject) {
                                JSONObject subObject = object.getJSONObject("video_details");
                                title = subObject.getString("title");
                                topic = subObject.getString("topic");
                                category = subObject.getString("category");
                                id = subObject.getInt("pk");
                                link = subObject.getString("link");
                                thumbnail = "";
                                // The url key is optional, and the thumbnail stays "" when it is
                                // absent. Nothing is derived from the link here, unlike
                                // parseVideos_All.
                                if (subObject.has("url")) {
                                    thumbnail = subObject.getString("url");
                                }
                                videoObj = new Video(link, title, created, category, topic, id, thumbnail);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoObj;
    }

    /**
     * Builds one Player from response.player. The result is null when player is missing or not an
     * object, and also when response itself is missing, because that getJSONObject throws before
     * any Player is made. Every field goes through Util.hasString or Util.hasInt, so what absent
     * keys become depends on those helpers, not on this method.
     */
    public static Player parsePlayerInfo(String responce) {
        Player player = null;
        String first_name;
        String middle_name;
        String last_name;
        String name;
        String playerRole;
        String birthDate;
        String birthPlace;
        String battingStyle;
        String bowlingStyle;
        String height;
        String nationality;
        String imagePath = "";
        // dats is never read from the response. Every Player built here gets the fixed value "--"
        // in that constructor slot.
        String dats = "--";
        String pid;

        try {
            JSONObject jsonObject = new JSONObject(responce);
            JSONObject jsonObject1 = jsonObject.getJSONObject("response");
            if (jsonObject1.has("player") && jsonObject1.get("player") instanceof JSONObject) {
                JSONObject subObject = jsonObject1.getJSONObject("player");
                first_name = Util.hasString("first_name", subObject);
                middle_name = Util.hasString("middle_name", subObject);
                last_name = Util.hasString("last_name", subObject);
                // The three name parts are always joined with single spaces. When middle_name is
                // an empty string the name contains two spaces between first and last, and nothing
                // here trims them.
                name = first_name + " " + middle_name + " " + last_name;
                imagePath = Util.hasString("logo_url", subObject);
                playerRole = Util.hasString("playing_role", subObject);
                birthDate = Util.hasString("birthdate", subObject);
                birthPlace = Util.hasString("birthplace", subObject);
                battingStyle = Util.hasString("batting_style", subObject);
                bowlingStyle = Util.hasString("bowling_style", subObject);
                height = Util.hasString("height", subObject);
                nationality = Util.hasString("nationality", subObject);
                // pid is read as an int through Util.hasInt and then turned into text, because the
                // Player constructor takes it as a String.
                pid=String.valueOf(Util.hasInt("pid", subObject));
                // playing_role is read a second time and passed again as the last argument, so the
                // same value fills both the playerRole slot and this one.
                String playing_role=Util.hasString("playing_role",subObject);
                // The second argument is null, so Players from this parser carry no value in that
                // slot. parseTrendingPlayer fills that slot with a country.
                player = new Player(name, null, imagePath, playerRole, birthDate, birthPlace, battingStyle, bowlingStyle, height, nationality, dats, pid,playing_role);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return player;
    }

    /**
     * Reads the player array of a top-level object. For each entry it uses the first element of
     * player_details. Entries are processed last to first. The image path defaults to "" when url
     * is absent, and pk is passed as text.
     */
    public static ArrayList<Player> parseTrendingPlayer(String packet) {
        ArrayList<Player> subList = new ArrayList<>();
        String country;
        int pk;
        String name;
        String imagePath = "";
        JSONObject subObject;
        try {
            JSONObject jsonObject = new JSONObject(packet);
            JSONArray jsonArray = jsonObject.getJSONArray("player");
            if (jsonArray.length() <= 0) {
                subList = null;
            } else {
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    // The chained lookups throw if an entry lacks player_details or that array is
                    // empty. The players already added from higher indices are kept and returned.
                    subObject = jsonArray.getJSONObject(i).getJSONArray("player_details").getJSONObject(0);

                    country = subObject.getString("country");
                    pk = subObject.getInt("pk");
                    name = subObject.getString("name");
                    // The image path is reset for each player so that a missing url gives ""
                    // instead of the previous player's image.
                    imagePath = "";
                    if (subObject.has("url")) {
                        imagePath = subObject.getString("url");
                    }
                    Player playerObj = new Player(name, country, imagePath, String.valueOf(pk));
                    subList.add(playerObj);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subList;
    }

    /**
     * Reads only the last LIMIT_NEWS entries of fea_news; createdAt is kept as sent, like the other
     * news parsers do, and body is the detailed news. The url field takes the slot where they pass
     * the image.
     */
    public static List<NEWS> parseFeatured_News(String packet) {
        int limit = BaseUrls.LIMIT_NEWS;
        List<NEWS> subList = new ArrayList<>();
        String category;
        int pk;
        String createdAt;
        String author;
        String shortNews;
        String topic;
        String imageUrl;
        String headline;

        try {
            JSONObject jsonObject = new JSONObject(packet);
            JSONArray jsonArray = jsonObject.getJSONArray("fea_news");

            // An empty fea_news array returns null before the limit logic runs, so limit never has
            // to handle zero items.
            if (jsonArray.length() <= 0) {
                subList = null;
            } else {
                // limit is lowered to the array length when fewer items arrive, which keeps the
                // loop's lower bound length - limit at zero or above. With a limit of 5 and 3
                // items, limit becomes 3 and i runs 2, 1, 0. With 8 items, i runs 7 down to 3.
                if (jsonArray.length() < limit) {
                    limit = jsonArray.length();
                }

                int i = jsonArray.length() - 1;
                for (; i >= (jsonArray.length() - limit); i--) {
                    // Only the first element of each entry's fea_news_details array is used. An
                    // entry with an empty array throws and ends the loop early.
                    JSONObject object = jsonArray.getJSONObject(i).getJSONArray("fea_news_details").getJSONObject(0);
                    createdAt = object.getString("created");
                    headline = object.getString("headline");
                    shortNews = object.getString("short_body");
                    category = object.getString("category");
                    pk = object.getInt("pk");
                    author = object.getString("author");
                    topic = object.getString("topic");
                    imageUrl = object.getString("url");
                    NEWS featured_news = new NEWS(imageUrl, createdAt, headline, shortNews, author, category, topic, pk);
                    // The body is attached through the setter after construction, because the
                    // eight-argument constructor used here has no parameter for it.
                    featured_news.setDetailedNews(object.getString("body"));
                    subList.add(featured_news);
                }
            }



        } catch (JSONException e) {
            e.printStackTrace();
        }


        return subList;
    }

    /**
     * Takes the last LIMIT_VIDEO entries of the video array, newest index first, using the same
     * clamped window as parseFeatured_News. Each entry contributes the first object of its
     * video_details array. Unlike parseMinimalPlaylist_Video_Suggested, url is required here, and
     * a missing url ends the loop.
     */
    public static ArrayList<Video> parseVideos_Featured(String packet) {
        int limit = BaseUrls.LIMIT_VIDEO;
        ArrayList<Video> subList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(packet);

            JSONArray jsonArray = jsonObject.getJSONArray("video");

            if (jsonArray.length() <= 0) {
                subList = null;
            } else {
                if (jsonArray.length() < limit) {
                    limit = jsonArray.length();
                }

                // created is declared once outside the loop and only updated when an item has
                // created. An item without it reuses the previous item's converted date, and keeps
                // "" only if no earlier item had a date.
                String created = "";
                String title;
                String topic;
                String category;
                String url;
                String thumbnails;
                int pk;

                for (int i = jsonArray.length() - 1; i >= (jsonArray.length() - limit); i--) {
                    JSONObject object = jsonArray.getJSONObject(i).getJSONArray("video_details").getJSONObject(0);
                    if (object.has("created")) {
                        created = object.getString("created");

                        created = String.valueOf(Util.convertDate(created));

                    }
                    title = object.getString("title");
                    topic = object.getString("topic");
                    category = object.getString("category");
                    pk = object.getInt("pk");
                    url = object.getString("link");
                    // The thumbnail comes from the required url key and is not derived from the
                    // link. A missing url throws and returns only the videos gathered so far.
                    thumbnails = object.getString("url");
                    Video video = new Video(url, title, created, category, topic, pk, thumbnails);
                    subList.add(video);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


        return subList;
    }

    /**
     * Flattens the teamplayers arrays of every team entry in a bare array into one list. Both
     * loops run from the end, so for teams [T1, T2] the list starts with T2's last player and ends
     * with T1's first. Each Player gets name, role in the second slot, a null image and pk read as
     * text.
     */
    public static ArrayList<Player> parseTeam_Players(String packet) {
        ArrayList<Player> subList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(packet);
            if (jsonArray.length() <= 0) {
                subList = null;
            } else {
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    JSONArray jsonArray1 = (object.getJSONArray("teamplayers"));
                    for (int j = jsonArray1.length() - 1; j >= 0; j--) {
                        JSONObject subObject = jsonArray1.getJSONObject(j);
                        // All three keys are required. A player missing name, role or pk stops the
                        // whole parse, so players from later teams in the loop (lower indices) are
                        // not added.
                        Player player = new Player(subObject.getString("name"), subObject.getString("role"), null, subObject.getString("pk"));
                        subList.add(player);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subList;
    }

    /**
     * Keeps the items in response.items whose competition category equals status exactly, with
     * case counted. Array order is kept. The venue and both score arguments are null and the last
     * argument is "". competition, teama and teamb are read before the filter, so a non-matching
     * item missing one of them still ends the parse.
     */
    public static ArrayList<Matches> parseUpcomingMatch(String response, String status) {

        ArrayList<Matches> subList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObject1 = jsonObject.getJSONObject("response");
            JSONArray jsonArray = jsonObject1.getJSONArray("items");
            if (jsonArray.length() <= 0) {
                subList = null;
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    JSONObject jCompetation = object.getJSONObject("competition");
                    JSONObject jTeamA = object.getJSONObject("teama");
                    JSONObject jTeamB = object.getJSONObject("teamb");
                    // equals is case-sensitive, so a status of "International" does not match a
                    // category of "international". parseHomeLiveMatches compares the same category
                    // with equalsIgnoreCase.
                    if (jCompetation.getString("category").equals(status)) {
                        Matches matches = new Matches(jTeamA.getString("short_name"), jTeamB.getString("short_name"), object.getString("date_start"),
                                jCompetation.getString("title"), jTeamA.getString("logo_url"), jTeamB.getString("logo_url"), object.getString("format_str"),
                                object.getString("title"), object.getString("status_note"), object.getInt("match_id"), null, null, null, "");
                        subList.add(matches);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return subList;
    }

    /**
     * Keeps the items whose numeric status is 1, walking last to first, so matches come out in
     * reverse source order. Items without a status key are skipped. competition, teama and teamb
     * are still required for every item.
     */
    public static ArrayList<Matches> parseFixtures(String response) {

        ArrayList<Matches> subList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObject1 = jsonObject.getJSONObject("response");
            JSONArray jsonArray = jsonObject1.getJSONArray("items");
            if (jsonArray.length() <= 0) {
                subList = null;
            } else {
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    JSONObject jCompetation = object.getJSONObject("competition");
                    JSONObject jTeamA = object.getJSONObject("teama");
                    JSONObject jTeamB = object.getJSONObject("teamb");
                    // has guards only against a missing key. A status value that getInt cannot
                    // read as a number throws and ends the loop.
                    if (object.has("status")) {
                        if (object.getInt("status") == 1) {
                            Matches matches = new Matches(jTeamA.getString("short_name"), jTeamB.getString("short_name"), object.getString("date_start"),
                                    jCompetation.getString("title"), jTeamA.getString("logo_url"), jTeamB.getString("logo_url"), object.getString("format_str"),
                                    object.getString("title"), object.getString("status_note"), object.getInt("match_id"), null, null, null, "");
                            subList.add(matches);

                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return subList;
    }

    /**
     * Applies the same status == 1 filter and the same Matches arguments as parseFixtures, but
     * walks in array order, so the two methods return the same matches in opposite order.
     */
    public static ArrayList<Matches> parseFixtures_Series(String response) {
        ArrayList<Matches> subList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObject1 = jsonObject.getJSONObject("response");
            JSONArray jsonArray = jsonObject1.getJSONArray("items");
            if (jsonArray.length() <= 0) {
                subList = null;
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    JSONObject jCompetation = object.getJSONObject("competition");
                    JSONObject jTeamA = object.getJSONObject("teama");
                    JSONObject jTeamB = object.getJSONObject("teamb");
                    if (object.has("status")) {
                        if (object.getInt("status") == 1) {
                            Matches matches = new Matches(jTeamA.getString("short_name"), jTeamB.getString("short_name"), object.getString("date_start"),
                                    jCompetation.getString("title"), jTeamA.getString("logo_url"), jTeamB.getString("logo_url"), object.getString("format_str"),
                                    object.getString("title"), object.getString("status_note"), object.getInt("match_id"), null, null, null, "");
                            subList.add(matches);


                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return subList;
    }

    /**
     * Scans at most the first 25 items and keeps only those with status 2. The result can
     * therefore be shorter than 25 even when more qualifying matches exist later in the array.
     * Each kept match adds the venue text and both teams' full scores.
     */
    public static ArrayList<Matches> parseTeamResults(String response) {


        ArrayList<Matches> subList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObject1 = jsonObject.getJSONObject("response");
            JSONArray jsonArray = jsonObject1.getJSONArray("items");
            if (jsonArray.length() <= 0) {
                subList = null;
            } else {
                // With 40 items, limit stays 25 and indices 0 to 24 are checked. With 10 items,
                // limit becomes 10. The <= and the later < bound give the same result when the
                // length is exactly 25.
                int limit = 25;
                if (jsonArray.length() <= 25) {
                    limit = jsonArray.length();
                }
                for (int i = 0; i < limit; i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    JSONObject jCompetation = object.getJSONObject("competition");
                    JSONObject jTeamA = object.getJSONObject("teama");
                    JSONObject jTeamB = object.getJSONObject("teamb");
                    // venue is required for every scanned item, including those that fail the
                    // status test. An item without venue stops the scan.
                    JSONObject jVenue = object.getJSONObject("venue");
                    if (object.has("status")) {
                        if (object.getInt("status") == 2) {
                            Matches matches = new Matches(jTeamA.getString("short_name"), jTeamB.getString("short_name"), object.getString("date_start"),
                                    jCompetation.getString("title"), jTeamA.getString("logo_url"), jTeamB.getString("logo_url"), object.getString("format_str"),
                                    object.getString("title"), object.getString("status_note"), object.getInt("match_id"), jVenue.getString("name") + ", " + jVenue.getString("location"),
                                    jTeamA.getString("scores_full"), jTeamB.getString("scores_full"), "");
                            subList.add(matches);

                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return subList;
    }

    /**
     * Filters response.items by exact, case-sensitive competition category like
     * parseUpcomingMatch, in array order. It also requires venue and adds the venue "name,
     * location" text and both teams' scores_full, which are read only for matching items.
     */
    public static ArrayList<Matches> parseLiveMatch(String response, String status) {
        ArrayList<Matches> subList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObject1 = jsonObject.getJSONObject("response");
            JSONArray jsonArray = jsonObject1.getJSONArray("items");
            if (jsonArray.length() <= 0) {
                subList = null;
            } else {

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    JSONObject jCompetation = object.getJSONObject("competition");
                    JSONObject jTeamA = object.getJSONObject("teama");
                    JSONObject jTeamB = object.getJSONObject("teamb");
                    JSONObject jVenue = object.getJSONObject("venue");
                    if (jCompetation.getString("category").equals(status)) {
                        Matches matches = new Matches(jTeamA.getString("short_name"), jTeamB.getString("short_name"), object.getString("date_start"),
                                jCompetation.getString("title"), jTeamA.getString("logo_url"), jTeamB.getString("logo_url"), object.getString("format_str"),
                                object.getString("title"), object.getString("status_note"), object.getInt("match_id"), jVenue.getString("name") + ", " + jVenue.getString("location"),
                                jTeamA.getString("scores_full"), jTeamB.getString("scores_full"), "");
                        subList.add(matches);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return subList;
    }

    /**
     * Scans response.items in order and returns the first item whose match_id equals matchId. This
     * is the item object from the parsed response, which parseMatchInfo or get_Team_Batting can
     * read directly. Items without match_id are skipped. null comes back when nothing matches,
     * when items is empty, or when the response fails to parse.
     */
    public static JSONObject getMatchObj(int matchId, String response) {
        JSONObject jMatch = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jResponce = jsonObject.getJSONObject("response");

            JSONArray jArray = jResponce.getJSONArray("items");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject matchObj = jArray.getJSONObject(i);
                if (matchObj.has("match_id") && matchObj.getInt("match_id") == matchId) {
                    jMatch = matchObj;
                    return jMatch;
                }
            }
        } catch (JSONException jex) {
            jex.printStackTrace();
        }

        return jMatch;
    }

    /**
     * Builds a match-detail Matches from one match object. competition, venue, teama, teamb and
     * toss must all be objects, or the method returns null. toss.text is optional and falls back
     * to "". umpires, referee and subtitle are required strings.
     */
    public static Matches parseMatchInfo(JSONObject object) {
        Matches matches = null;
        try {
            JSONObject jCompetition = object.getJSONObject("competition");
            JSONObject jVenue = object.getJSONObject("venue");
            JSONObject jTeamA = object.getJSONObject("teama");
            JSONObject jTeamB = object.getJSONObject("teamb");
            JSONObject jToss = object.getJSONObject("toss");
            String dateStart = object.getString("date_start");
            // date_start is split on a single space and only the first piece is kept. A value "D
            // T" gives "D", and a value without a space is kept whole. Both the trimmed and the
            // full date_start are passed through Util.isEmpty before reaching the constructor.
            String[] splitDate = dateStart.split(" ");
            String dateStart_modified = splitDate[0];
            matches = new Matches(jTeamA.getString("short_name"), jTeamB.getString("short_name"),
                    object.getString("subtitle"), jTeamA.getString("logo_url"), jTeamB.getString("logo_url"),
                    jVenue.getString("name"), (jToss.has("text") ? jToss.getString("text") : ""), object.getString("umpires"),
                    "", object.getString("referee"), Util.isEmpty(dateStart_modified), Util.isEmpty(object.getString("date_start")), jCompetition.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return matches;
    }

    /**
     * teamKey selects the scores object inside the response. teamAbbr is compared with each team's
     * abbr to find a tid, and the last match wins. teamId stays 0 when no team matches.
     */
    public static List<String> parse_Match_Player(String response, String teamKey, String teamAbbr, String status) {
        List<String> subList = new ArrayList<>();
        int teamId = 0;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObject1 = jsonObject.getJSONObject("response");
            // teamKey names the scores object inside response, and squads is read from that object
            // rather than from teams. Only the teams array decides the tid matched below.
            JSONObject jTeamScores = jsonObject1.getJSONObject(teamKey);
            JSONArray jteams = jsonObject1.getJSONArray("teams");
            for (int i = 0; i < jteams.length(); i++) {
                JSONObject object = jteams.getJSONObject(i);
                if (object.getString("abbr").equals(teamAbbr)) {
                    teamId = object.getInt("tid");
                }
            }
            // An empty squads array gives null. When no squad entry passes the team check below,
            // the list comes back empty, not null.
            JSONArray jSquads = jTeamScores.getJSONArray("squads");
            if (jSquads.length() <= 0) {
                subList = null;
            } else {
                for (int i = 0; i < jSquads.length(); i++) {
                    JSONObject object = jSquads.getJSONObject(i);
                    // This test does not involve the current squad entry, so it is either true for
                    // every entry or for none. Players are collected only when the tid found by
                    // abbr equals jTeamScores.team_id. Otherwise every entry is skipped. When
                    // teamAbbr matched no team, teamId stays 0 and matches only a team_id of 0.
                    if (teamId == jTeamScores.getInt("team_id")) {
                        String playerDetail = object.getString("name");
                        // Captains and wicket-keepers, matched ignoring case on role "cap" or
                        // "wk", get their role_str appended after one space. Name "N" with
                        // role_str "R" becomes "N R", and other roles keep the bare name.
                        if (object.getString("role").equalsIgnoreCase("cap") || object.getString("role").equalsIgnoreCase("wk")) {
                            playerDetail = playerDetail + " " + object.getString("role_str");
                        }
                        // playing11 is read for every entry whatever the status, so an entry
                        // without it throws and ends the list even when status is not "live".
                        boolean flag = object.getBoolean("playing11");
                        // Only the exact text "live" limits the list to entries whose playing11 is
                        // true. Any other status lists the whole squad.
                        if (status.equals("live")) {
                            if (flag) {
                                subList.add(playerDetail);
                            }
                        } else {
                            subList.add(playerDetail);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subList;
    }

    /**
     * Returns the title of the team whose abbr equals teamAbbr. The last match wins, and "" comes
     * back when none matches.
     */
    public static String parse_Match_Team_Name(String response, String teamKey, String teamAbbr) {
        String title = "";
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObject1 = jsonObject.getJSONObject("response");
            JSONArray jSquads = jsonObject1.getJSONArray("teams");
            for (int i = 0; i < jSquads.length(); i++) {
                JSONObject object = jSquads.getJSONObject(i);
                if (object.getString("abbr").equals(teamAbbr)) {
                    title = object.getString("title");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return title;
    }

    /**
     * Builds a fixed-position header list of nine strings: first team short name, its score, its
     * logo, second team short name, its score, its logo, toss text, match title and format. The
     * team whose name equals response.team_batting goes first. When neither name matches, teama
     * leads and both scores are "--". If an exception occurs midway, the list holds only the
     * entries added before it.
     */
    public static ArrayList<String> get_Team_Batting(String response, JSONObject objMatch) {
        ArrayList<String> subList = new ArrayList<>();
        JSONObject jsonObject;
        JSONObject teamAObject;
        JSONObject teamBObject;
        JSONObject liveObject;
        String teamBatting;
        JSONObject jToss = null;
        try {
            jsonObject = new JSONObject(response);
            JSONObject jsonObject1 = jsonObject.getJSONObject("response");
            liveObject = null;
            // live_inning is optional. When it is missing or not an object, the batting team's
            // score slot gets "--" instead of a score.
            if (jsonObject1.has("live_inning")) {
                if (jsonObject1.get("live_inning") instanceof JSONObject) {
                    liveObject = jsonObject1.getJSONObject("live_inning");
                }
            }

            // team_batting is required. Without it getString throws before anything is added, and
            // an empty list is returned.
            teamBatting = jsonObject1.getString("team_batting");
            teamAObject = null;
            if (objMatch.has("teama")) {
                if (objMatch.get("teama") instanceof JSONObject) {
                    teamAObject = objMatch.getJSONObject("teama");
                }
            }
            teamBObject = null;
            if (objMatch.has("teamb")) {
                if (objMatch.get("teamb") instanceof JSONObject) {
                    teamBObject = objMatch.getJSONObject("teamb");
                }
            }
            if (objMatch.has("toss")) {
                if (objMatch.get("toss") instanceof JSONObject) {
                    jToss = objMatch.getJSONObject("toss");
                }
            }

            // team_batting is compared with the team's full name field, not its short_name, while
            // the list entries themselves use short_name.
            if (Util.isNotEmpty(teamBatting) && teamBatting.equals(teamAObject.getString("name"))) {
                subList.add(teamAObject != null ? teamAObject.getString("short_name") : "");
                // The batting side's score comes from response.live_inning.scores_full. The other
                // side's score comes from the match object's own scores_full, so the two scores
                // come from different sources.
                subList.add(liveObject != null ? liveObject.getString("scores_full") : "--");
                subList.add(teamAObject != null ? teamAObject.getString("logo_url") : "");
                subList.add(teamBObject != null ? teamBObject.getString("short_name") : "");
                subList.add(Util.isEmpty(teamBObject.getString("scores_full")));
                subList.add(teamBObject != null ? teamBObject.getString("logo_url") : "");

            } else if (Util.isNotEmpty(teamBatting) && teamBatting.equals(teamBObject.getString("name"))) {

                subList.add(teamBObject != null ? teamBObject.getString("short_name") : "");
                if (liveObject != null) {
                    subList.add(liveObject.getString("scores_full"));

                } else {
                    subList.add("--");
                }

                subList.add(teamBObject != null ? teamBObject.getString("logo_url") : "");
                subList.add(teamAObject != null ? teamAObject.getString("short_name") : "");
                subList.add(Util.isEmpty(teamAObject.getString("scores_full")));
                subList.add(teamAObject != null ? teamAObject.getString("logo_url") : "");

            } else {
                subList.add(teamAObject != null ? teamAObject.getString("short_name") : "");
                subList.add("--");
                subList.add(teamAObject != null ? teamAObject.getString("logo_url") : "");

                subList.add(teamBObject != null ? teamBObject.getString("short_name") : "");
                subList.add("--");
                subList.add(teamBObject != null ? teamBObject.getString("logo_url") : "");

            }
            // The toss slot is always filled, with "--" when toss is missing, not an object or has
            // no text. That keeps the title and format at the last two positions.
            if (jToss != null) {
                if (jToss.has("text")) {
                    subList.add(Util.isEmpty(jToss.getString("text")));

                } else {
                    subList.add("--");
                }
            } else {
                subList.add("--");
            }
            // title and format_str are required. If either is missing, the list ends after the
            // toss entry and holds eight or seven items instead of nine.
            subList.add(Util.isEmpty(objMatch.getString("title")));
            subList.add(Util.isEmpty(objMatch.getString("format_str")));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return subList;
    }

    /**
     * Returns the number of entries in response.innings. The result is 0 when innings is missing,
     * is not an array, or the response cannot be parsed.
     */
    public static int getCountOfScorecard(String response) {
        int count = 0;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonResponse = jsonObject.getJSONObject("response");
            if (jsonResponse.has("innings")) {
                if (jsonResponse.get("innings") instanceof JSONArray) {
                    JSONArray jInnings = jsonResponse.getJSONArray("innings");
                    count = jInnings.length();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Returns the length of response.items, or 0 when the response or items cannot be read. jArray
     * stays null on failure, and the ternary turns that into 0.
     */
    public static int getCountLive(String response) {
        JSONArray jArray = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jResponse = jsonObject.getJSONObject("response");
            jArray = jResponse.getJSONArray("items");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jArray != null ? jArray.length() : 0;

    }

    /**
     * Sorts live items into international, domestic and women buckets by competition category,
     * ignoring case, then joins them in that fixed order. Items [domestic A, international B,
     * women C, international D] become [B, D, A, C]. Items with any other category are dropped.
     * Each item is built by parseBasedType with type "L".
     */
    public static ArrayList<Matches> parseHomeLiveMatches(String response) {
        ArrayList<Matches> subList = new ArrayList<>();
        ArrayList<Matches> listInternational = new ArrayList<>();
        ArrayList<Matches> listDomestic = new ArrayList<>();
        ArrayList<Matches> listWomen = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObject1 = jsonObject.getJSONObject("response");
            JSONArray jsonArray = jsonObject1.getJSONArray("items");

            if (jsonArray.length() <= 0) {
                subList = null;

            } else {
                Matches objMatch;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    JSONObject jTeamA = object.getJSONObject("teama");
                    JSONObject jTeamB = object.getJSONObject("teamb");
                    JSONObject jCompetition = object.getJSONObject("competition");
                    // getString("category") is called again in each else-if, so every comparison
                    // reads the same value. The first matching bucket wins, and a missing category
                    // throws before any bucket is chosen.
                    if (jCompetition.getString("category").equalsIgnoreCase("international")) {
                        objMatch = parseBasedType(object, jTeamA, jTeamB, "L");
                        listInternational.add(objMatch);

                    } else if (jCompetition.getString("category").equalsIgnoreCase("domestic")) {
                        objMatch = parseBasedType(object, jTeamA, jTeamB, "L");
                        listDomestic.add(objMatch);

                    } else if (jCompetition.getString("category").equalsIgnoreCase("women")) {
                        objMatch = parseBasedType(object, jTeamA, jTeamB, "L");
                        listWomen.add(objMatch);
                    }
                }

                // The buckets are appended only after the loop has finished. If an exception stops
                // the loop, the returned list is still empty, even when some buckets were already
                // filled.
                if (listInternational.size() > 0) {
                    for (int i = 0; i < listInternational.size(); i++)
                        subList.add(listInternational.get(i));
                }
                if (listDomestic.size() > 0) {
                    for (int i = 0; i < listDomestic.size(); i++)
                        subList.add(listDomestic.get(i));
                }
                if (listWomen.size() > 0) {
                    for (int i = 0; i < listWomen.size(); i++)
                        subList.add(listWomen.get(i));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subList;
    }

    /**
     * Builds every item of response.items with parseBasedType and type "R", keeping array order
     * and applying no filter. An empty items array gives null.
     */
    public static ArrayList<Matches> parseHomeRecentMatches(String response) {
        ArrayList<Matches> subList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObject1 = jsonObject.getJSONObject("response");
            JSONArray jsonArray = jsonObject1.getJSONArray("items");
            if (jsonArray.length() <= 0) {

                subList = null;
            } else {
                Matches objMatch;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    JSONObject jTeamA = object.getJSONObject("teama");
                    JSONObject jTeamB = object.getJSONObject("teamb");
                    // parseBasedType catches its own JSONException and always returns a Matches,
                    // so only a missing teama or teamb in this loop can stop the list early.
                    objMatch = parseBasedType(object, jTeamA, jTeamB, "R");
                    subList.add(objMatch);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return subList;


    }

    /**
     * Builds a list-row Matches in which nearly every field is optional. Each value starts as ""
     * (matchId as 0) and is overwritten only when its key is present. The catch sits before
     * construction, so a JSONException midway still yields a Matches with the fields read before
     * the failure, never null. matchType is stored as given and also decides the date suffix
     * below.
     */
    public static Matches parseBasedType(JSONObject object, JSONObject jTeamA, JSONObject jTeamB, String matchType) {
        String venueNameLoc = "";
        String teamALogoUrl = "";
        String teamBLogoUrl = "";
        String format = "";
        String teamAShortName = "";
        String teamBShortName = "";
        String teamAScores = "";
        String teamBScores = "";
        String teamVsTeam = "";
        String statusNote = "";
        String seriesName = "";

        int matchId = 0;

        try {

            if (object.has("venue")) {
                // Only the venue name is used here, without the location. If venue is present but
                // is not an object, getJSONObject throws and every field after this point keeps
                // its default.
                venueNameLoc = object.getJSONObject("venue").getString("name");

            }

            // A logo_url key that is present but empty according to Util.isNotEmpty is ignored, so
            // the logo stays "".
            if (jTeamA.has("logo_url")) {
                if (Util.isNotEmpty(jTeamA.getString("logo_url"))) {
                    teamALogoUrl = jTeamA.getString("logo_url");

                }
            }
            if (jTeamB.has("logo_url")) {
                if (Util.isNotEmpty(jTeamB.getString("logo_url"))) {
                    teamBLogoUrl = jTeamB.getString("logo_url");

                }
            }
            if (jTeamA.has("short_name")) {
                teamAShortName = jTeamA.getString("short_name");

            }

            if (jTeamB.has("short_name")) {
                teamBShortName = jTeamB.getString("short_name");

            }

            // The label is built even when short names are missing. With only teamb's short name
            // "B", it reads " vs B".
            teamVsTeam = teamAShortName + " vs " + teamBShortName;

            if (jTeamA.has("scores_full")) {
                // getScores keeps only the text after the last '&'. "120/3 & 45/1" becomes "
                // 45/1", with its leading space kept, because split does not trim.
                teamAScores = getScores(jTeamA.getString("scores_full"));
            }
            if (jTeamB.has("scores_full")) {
                teamBScores = getScores(jTeamB.getString("scores_full"));
            }

            if (object.has("status_note")) {
                statusNote = object.getString("status_note");

                // Only type "U", ignoring case, gets a date suffix. A status note "Starts" and a
                // date_start of "D T" give "Starts on " followed by Util.convertDate1("D").
                // date_start is required in this branch, and the suffix is skipped when
                // status_note is absent.
                if (matchType.equalsIgnoreCase("U")) {
                    String date_start = object.getString("date_start");
                    String[] splitDate = date_start.split(" ");
                    String date = splitDate[0];
                    statusNote = statusNote + " on " + Util.convertDate1(date);
                }
            }

            // The series name comes from competition.title when competition is an object.
            // Otherwise it falls back to the match's own title, which is then required and throws
            // if absent.
            if (object.has("competition")) {
                if (object.get("competition") instanceof JSONObject) {
                    JSONObject json = object.getJSONObject("competition");
                    seriesName = json.getString("title");
                } else {
                    seriesName = object.getString("title");
                }
            } else {
                seriesName = object.getString("title");

            }

            if (object.has("format_str")) {
                format = object.getString("format_str");
            }
            if (object.has("match_id")) {
                matchId = object.getInt("match_id");
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // statusNote fills both the third and the ninth constructor slots, and teamVsTeam fills
        // the eighth. This is the same 14-argument constructor the fixture parsers call with
        // date_start and the match title in those slots.
        Matches matches = new Matches(teamAShortName, teamBShortName, statusNote, seriesName,
                teamALogoUrl, teamBLogoUrl, format, teamVsTeam,
                statusNote, matchId, venueNameLoc, teamAScores, teamBScores, matchType);
        return matches;
    }

    // Keeps only the last innings of a score like "120/3 & 45/1"
    public static String getScores(String parseScores) {
        String scores = parseScores;
        // A value that trims to just "&" is left alone, because splitting it yields an empty array
        // and index parts - 1 would be -1.
        if (Util.isNotEmpty(scores) && scores.contains("&")&&!scores.trim().equalsIgnoreCase("&")) {
            // split drops trailing empty strings. "120/3 &" gives one part and returns "120/3 ",
            // while "& 45/1" gives ["", " 45/1"] and returns " 45/1".
            int parts = scores.split("&").length;
            scores = scores.split("&")[parts - 1];
        }
        return scores;
    }


    /**
     * Returns latest_inning_number of the item in response.items whose match_id equals matchId, or
     * 0 when the match is not found, lacks that key, or the response fails to parse. The loop
     * returns at the first match.
     */
    public static int getInningsNumber(String responce, int matchId) {
        JSONObject jObject = null;
        int inningNumber = 0;
        try {
            JSONObject jsonObject = new JSONObject(responce);
            JSONObject jResponce = jsonObject.getJSONObject("response");
            JSONArray jArray = jResponce.getJSONArray("items");
            int count = jArray.length();

            if (count > 0) {
                // id is declared outside the loop and updated only when an item has match_id. An
                // item without one is compared using the previous item's id, and if matchId is 0
                // an item without match_id met before any id was read counts as a match.
                int id = 0;
                for (int i = 0; i < jArray.length(); i++) {
                    jObject = jArray.getJSONObject(i);
                    if (jObject.has("match_id"))
                        id = jObject.getInt("match_id");
                    if (id == matchId) {
                        if (jObject.has("latest_inning_number")) {
                            inningNumber = jObject.getInt("latest_inning_number");
                        }
                        return inningNumber;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return inningNumber;
    }

    /**
     * Returns a list of Commentary built from response.commentaries, processed last to first. The
     * result is null when response is missing or not an object, when commentaries is absent or not
     * an array, or when it is empty. A JSONException partway through returns the entries built so
     * far.
     */
    public static ArrayList<Commentary> getCommentary(String response) {
        ArrayList<Commentary> subList = null;
        try {
            JSONObject jObject = new JSONObject(response);
            JSONObject jResponse = null;
            if (jObject.has("response")) {
                if (jObject.get("response") instanceof JSONObject)
                    jResponse = jObject.getJSONObject("response");
                else {
                    return subList;
                }
            } else {
                return subList;
            }
            // When the commentaries key is absent, arrComments stays null and the empty-array
            // branch below sets the result to null. This gives the same outcome as a non-array
            // value.
            JSONArray arrComments = null;
            if (jResponse.has("commentaries")) {
                if (jResponse.get("commentaries") instanceof JSONArray) {
                    subList = new ArrayList<>();
                    arrComments = jResponse.getJSONArray("commentaries");
                } else {
                    return subList;
                }
            }

            if (arrComments != null && arrComments.length() > 0) {

                // These holders sit outside the loop and change only when an item has the key. A
                // field missing from one item keeps the value from the item processed just before
                // it, at the next higher index. An overend item never reads over or ball, so it
                // carries those of the previous ball event.
                String Event = "";
                String Ball = "";
                String CommentaryText = "";
                String Over = "";
                String Score = "";
                int Flag = 0;


                for (int i = arrComments.length() - 1; i >= 0; i--) {
                    JSONObject commentObj = arrComments.getJSONObject(i);
                    // If the first processed item has no event key, Event keeps its initial "" and
                    // the item is treated as a ball event, not an overend.
                    if (commentObj.has("event")) {
                        Event = commentObj.getString("event");
                    }

                    // overend items get Flag 0 and the others get Flag 1, and the flag is the only
                    // marker passed to Commentary that separates the two kinds of row. The overend
                    // branch reads only commentary and score.
                    if (Event.equalsIgnoreCase("overend")) {
                        Flag = 0;
                        if (commentObj.has("commentary")) {
                            CommentaryText = commentObj.getString("commentary");

                        }
                        if (commentObj.has("score")) {
                            // score may arrive as a string or a number. Numbers are read with
                            // getInt and turned into text, so a score value with a fraction is
                            // stored without its fractional part.
                            if (commentObj.get("score") instanceof String)
                                Score = commentObj.getString("score");
                            else
                                Score = String.valueOf(commentObj.getInt("score"));

                        }
                    } else {
                        Flag = 1;
                        if (commentObj.has("over")) {
                            Over = commentObj.getString("over");

                        }
                        if (commentObj.has("ball")) {
                            Ball = commentObj.getString("ball");

                        }

                        // Unlike the overend branch, score is read here without a has check, so a
                        // ball event without score throws and ends the list.
                        if (commentObj.get("score") instanceof String)
                            Score = commentObj.getString("score");
                        else
                            Score = String.valueOf(commentObj.getInt("score"));

                        if (commentObj.has("commentary")) {
                            CommentaryText = commentObj.getString("commentary");

                        }
                    }
                    Commentary comment = new Commentary(Event, Flag, Score, Ball, Over, CommentaryText);
                    subList.add(comment);
                }
            } else {
                subList = null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subList;
    }

    /**
     * Returns response.inning's name and scores_full, each added only when present. The list can
     * hold 0, 1 or 2 entries, so when name is missing the score ends up at index 0, not index 1.
     */
    public static ArrayList<String> getTeamName_Score(String response) {
        ArrayList<String> subList = new ArrayList<>();
        try {
            JSONObject jObject = new JSONObject(response);
            JSONObject jResponse = jObject.getJSONObject("response");
            if (jResponse.has("inning")) {
                JSONObject jObjOfInning = jResponse.getJSONObject("inning");
                if (jObjOfInning.has("name")) {
                    subList.add(jObjOfInning.getString("name"));
                }
                if (jObjOfInning.has("scores_full"))
                    subList.add(jObjOfInning.getString("scores_full"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return subList;
    }

    //......................Dummy Objects Creations.............
    public static ArrayList<Player> createTrendingPlayers() {
        ArrayList<Player> subList = new ArrayList<>();
        subList.add(new Player("Virat Kohli", "India", "", "", "119"));
        subList.add(new Player("Rohit Sharma", "India", "", "", "115"));
        subList.add(new Player("Rashid Khan", "United Arab Emirates", "", "", "91099"));
        subList.add(new Player("Quinton de Kock", "South Africa", "", "", "159"));
        subList.add(new Player("Dinesh Karthik", "India", "", "", "649"));
        subList.add(new Player("MS Dhoni", "India", "", "", "123"));
        subList.add(new Player("AB de Villiers", "South Africa", "", "", "165"));
        subList.add(new Player("David Warner", "Australia", "", "", "71"));
        subList.add(new Player("Steve Smith", "Australia", "", "", "8582"));
        subList.add(new Player("Chris Gayle", "West Indies", "", "", "247"));
        subList.add(new Player("Jean-Paul Duminy", "South Africa", "", "", "169"));
        subList.add(new Player("Ashton Turner", "Australia", "", "", "43584"));
        subList.add(new Player("Vijay Shankar", "India", "", "", "49682"));
        subList.add(new Player("Rishabh Pant", "India", "", "", "1098"));
        return subList;
    }

    /**
     * Returns twelve fixed teams. Each entry holds a logo address, a display name, an id, the
     * relative paths "teams/<id>/matches" and "teams/<id>/teams", and an abbreviation. The id
     * appears three times per entry, so changing it means editing the id argument and both paths
     * together.
     */
    public static ArrayList<Team> createTestTeams() {
        ArrayList<Team> subList = new ArrayList<>();

        subList.add(new Team("https://images.entitysport.com/assets/uploads//2023/01/india-4.png", "India", "25", "teams/25/matches", "teams/25/teams", "IND"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads//2023/01/Australia-1.png", "Australia", "5", "teams/5/matches", "teams/5/teams", "AUS"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Pakistan.png", "Pakistan", "13", "teams/13/matches", "teams/13/teams", "PAK"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Sri_Lanka.png", "Sri Lanka", "21", "teams/21/matches", "teams/21/teams", "SL"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Bangladesh.png", "Bangladesh", "23", "teams/23/matches", "teams/23/teams", "BDESH"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/England.png", "England", "490", "teams/490/matches", "teams/490/teams", "ENG"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/03/west-indies-over-50s-32x32.png", "West Indies", "17", "teams/17/matches", "teams/17/teams", "WI"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/South_Africa.png", "South Africa", "19", "teams/19/matches", "teams/19/teams", "SA"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/New_Zealand.png", "New Zealand", "7", "teams/7/matches", "teams/7/teams", "NZ"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Zimbabwe.png", "Zimbabwe", "493", "teams/493/matches", "teams/493/teams", "ZIM"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads//2023/01/Ireland-1.png", "Ireland", "11", "teams/11/matches", "teams/11/teams", "IRE"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Afghanistan.png", "Afghanistan", "498", "teams/498/matches", "teams/498/teams", "AFG"));


        return subList;
    }


    /**
     * Returns eight fixed teams built with the same six-argument pattern as createTestTeams: logo,
     * name, id, two id-based paths and abbreviation. Changing an id means updating the id and both
     * paths in that entry.
     */
    public static ArrayList<Team> createIplTeams() {
        ArrayList<Team> subList = new ArrayList<>();

        subList.add(new Team("https://images.entitysport.com/assets/uploads/2021/03/CSK-Logo.png", "Chennai Super Kings", "610", "teams/610/matches", "teams/610/teams", "CSK"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2021/03/DC-Logo.png", "Delhi Capitals", "612", "teams/612/matches", "teams/612/teams", "DC"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2021/03/PK-Logo.png", "Kings XI Punjab", "627", "teams/627/matches", "teams/627/teams", "KXIP"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2021/03/KKR-Logo.png", "Kolkata Knight Riders", "591", "teams/591/matches", "teams/591/teams", "KKR"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2021/03/MI-Logo.png", "Mumbai Indians", "593", "teams/593/matches", "teams/593/teams", "MI"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2021/03/RCB-Logo.png", "Royal Challengers Bangalore", "646", "teams/646/matches", "teams/646/teams", "RCB"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2021/03/RR-Logo.png", "Rajasthan Royals", "629", "teams/629/matches", "teams/629/teams", "RR"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2021/03/SRH-Logo.png", "Sunrisers Hyderabad", "658", "teams/658/matches", "teams/658/teams", "SRH"));


        return subList;
    }

    /**
     * Returns eleven fixed teams with the same layout. Every abbreviation ends in "-W", and some
     * entries reuse a logo address also used in createTestTeams.
     */
    public static ArrayList<Team> createWomenTeams() {
        ArrayList<Team> subList = new ArrayList<>();

        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/India.png", "India Women", "9536", "teams/9536/matches", "teams/9536/teams", "IND-W"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/New_Zealand.png", "New Zealand Women", "8650", "teams/8650/matches", "teams/8650/teams", "NZ-W"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/England.png", "England Women", "9534", "teams/9534/matches", "teams/9534/teams", "ENG-W"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Australia.png", "Australia Women", "8652", "teams/8652/matches", "teams/8652/teams", "AUS-W"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Netherlands.png", "Netherlands Women", "14627", "teams/14627/matches", "teams/14627/teams", "NL-W"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Ireland.png", "Ireland Women", "10511", "teams/10511/matches", "teams/10511/teams", "IRE-W"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/03/west-indies-over-50s-32x32.png", "West Indies Women", "10272", "teams/10272/matches", "teams/10272/teams", "WI-W"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Sri_Lanka.png", "Sri Lanka Women", "10277", "teams/10277/matches", "teams/10277/teams", "SL-W"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Bangladesh.png", "Bangladesh Women", "10712", "teams/10712/matches", "teams/10712/teams", "BD-W"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/South_Africa.png", "South Africa Women", "10279", "teams/10279/matches", "teams/10279/teams", "SA-W"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Pakistan.png", "Pakistan Women", "10259", "teams/10259/matches", "teams/10259/teams", "PAK-W"));

        return subList;
    }

    /**
     * Returns twenty fixed teams with the same layout. Abbreviation casing is not uniform; some
     * are mixed case and some longer than three letters. Code that compares these abbreviations
     * with API abbr values using equals is case-sensitive.
     */
    public static ArrayList<Team> createAssociateTeams() {
        ArrayList<Team> subList = new ArrayList<>();

        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/United_Arab_Emirates.png", "United Arab Emirates", "15", "teams/15/matches", "teams/15/teams", "UAE"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Hong_Kong.png", "Hong Kong", "1544", "teams/1544/matches", "teams/1544/teams", "HKG"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2021/06/Kenya.png", "Kenya", "9160", "teams/9160/matches", "teams/9160/teams", "KENYA"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Scotland.png", "Scotland", "9", "teams/9/matches", "teams/9/teams", "SCOT"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/United_States.png", "United States of America", "6789", "teams/6789/matches", "teams/6789/teams", "USA"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Netherlands.png", "Netherlands", "1824", "teams/1824/matches", "teams/1824/teams", "NL"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Bermuda.png", "Bermuda", "9138", "teams/9138/matches", "teams/9138/teams", "BMUDA"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Canada.png", "Canada", "6791", "teams/6791/matches", "teams/6791/teams", "CAN"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Malaysia.png", "Malaysia", "9132", "teams/9132/matches", "teams/9132/teams", "MAL"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Nepal.png", "Nepal", "10814", "teams/10814/matches", "teams/10814/teams", "Nepal"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2019/05/Germany-32x32.png", "Germany", "41704", "teams/41704/matches", "teams/41704/teams", "Ger"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Namibia.png", "Namibia", "10798", "teams/10798/matches", "teams/10798/teams", "NAM"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Denmark.png", "Denmark", "9125", "teams/9125/matches", "teams/9125/teams", "DNMRK"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Singapore.png", "Singapore", "16199", "teams/16199/matches", "teams/16199/teams", "SIN"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Papua_New_Guinea.png", "Papua New Guinea", "9119", "teams/9119/matches", "teams/9119/teams", "PNG"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Kuwait.png", "Kuwait", "26800", "teams/26800/matches", "teams/26800/teams", "KUW"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Vanuatu.png", "Vanuatu", "10530", "teams/10530/matches", "teams/10530/teams", "VAN"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2016/03/jersey-under-19s-32x32.jpg", "Jersey", "10538", "teams/10538/matches", "teams/10538/teams", "JESEY"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Oman.png", "Oman", "1546", "teams/1546/matches", "teams/1546/teams", "OMAN"));
        subList.add(new Team("https://images.entitysport.com/assets/uploads/2020/12/Fiji.png", "Fiji", "9140", "teams/9140/matches", "teams/9140/teams", "Fiji"));

        return subList;
    }

    /**
     * Returns response.total_pages, or 0 when the key is absent or the response fails to parse, so
     * a caller looping over pages does no extra requests on failure.
     */
    public static int getTotalPages(String response) {
        int total_pages = 0;
        try {
            JSONObject jObject = new JSONObject(response);
            JSONObject jResponse = jObject.getJSONObject("response");
            if (jResponse.has("total_pages")) {
                total_pages = jResponse.getInt("total_pages");
            }
        } catch (JSONException e)

        {
            e.printStackTrace();
        }
        return total_pages;
    }

    /**
     * Appends one Player per response.items entry to the caller's list and returns that same list
     * object, so earlier contents are kept. The image path is always "" and the fourth argument is
     * "". mListNewPlayers must be non-null whenever items is non-empty. A missing title,
     * nationality or pid stops the loop after the players already appended.
     */
    public static ArrayList<Player> filterPlayerList(String response, ArrayList<Player> mListNewPlayers) {
        String title;
        String country;
        String imagePath = "";
        String playerId;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jResponse = jsonObject.getJSONObject("response");

            if (jResponse.has("items")) {
                JSONArray jArray = jResponse.getJSONArray("items");
                if (!jArray.equals(null)) {
                    if (!jArray.equals(null)) {
                        if (jArray.length() > 0) {
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jObj = jArray.getJSONObject(i);
                                title = jObj.getString("title");
                                country = jObj.getString("nationality");
                                // pid is read with getInt and turned into text, matching the
                                // String id that the five-argument Player constructor takes.
                                playerId = String.valueOf(jObj.getInt("pid"));
                                Player player = new Player(title, country, imagePath, "", playerId);
                                mListNewPlayers.add(player);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mListNewPlayers;
    }

    /**
     * Returns null unless response.items exists and is non-empty. After that it returns a list
     * that may still be empty. category "country" keeps items whose sex equals gender ignoring
     * case, and skips items without sex. "club" keeps every item. Any other category yields an
     * empty list. The abbreviation slot is always "".
     */
    public static ArrayList<Team> parseTeam(String response, String category, String gender) {
        ArrayList<Team> list = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");
            String title, matches_url, teams_url, logoPath;
            int tid;
            if (jsonObjectResponse.has("items")) {
                JSONArray jsonArray_items = jsonObjectResponse.getJSONArray("items");
                if (!jsonArray_items.equals(null)) {
                    if (!jsonArray_items.equals(null)) {
                        if (jsonArray_items.length() > 0) {
                            list = new ArrayList<>();
                            for (int i = 0; i < jsonArray_items.length(); i++) {
                                // logoPath is reset for each item. thumb_url is preferred over
                                // logo_url, and it stays "" only when neither key exists.
                                logoPath = "";
                                if (category.equalsIgnoreCase("country")) {
                                    JSONObject jsonObjectList = jsonArray_items.getJSONObject(i);
                                    if (jsonObjectList.has("sex")) {
                                        if (jsonObjectList.getString("sex").equalsIgnoreCase(gender)) {
                                            title = Util.hasString("title", jsonObjectList);
                                            if (jsonObjectList.has("thumb_url"))
                                                logoPath = Util.hasString("thumb_url", jsonObjectList);
                                            else if (jsonObjectList.has("logo_url"))
                                                logoPath = Util.hasString("logo_url", jsonObjectList);
                                            matches_url = Util.hasString("matches_url", jsonObjectList);
                                            teams_url = Util.hasString("teams_url", jsonObjectList);
                                            // tid is the one field read with getInt, not through
                                            // Util. An item without it throws and returns the
                                            // teams already added.
                                            tid = jsonObjectList.getInt("tid");
                                            Team teamObj = new Team(logoPath, title, String.valueOf(tid), matches_url, teams_url, "");
                                            list.add(teamObj);
                                        }
                                    }
                                } else if (category.equalsIgnoreCase("club")) {
                                    JSONObject jsonObjectList = jsonArray_items.getJSONObject(i);
                                    title = Util.hasString("title", jsonObjectList);
                                    if (jsonObjectList.has("thumb_url"))
                                        logoPath = Util.hasString("thumb_url", jsonObjectList);
                                    else if (jsonObjectList.has("logo_url"))
                                        logoPath = Util.hasString("logo_url", jsonObjectList);
                                    matches_url = Util.hasString("matches_url", jsonObjectList);
                                    teams_url = Util.hasString("teams_url", jsonObjectList);
                                    tid = jsonObjectList.getInt("tid");
                                    Team teams = new Team(logoPath, title, String.valueOf(tid), matches_url, teams_url, "");
                                    list.add(teams);
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Walks response.items last to first. With status "upcoming", only items whose own status is
     * "live", ignoring case, are kept. With status "domestic", every item is kept. Any other
     * status returns an empty list. Both branches read the same nine fields through Util helpers.
     */
    public static ArrayList<Series> parseSeries(String response, String status) {

        ArrayList<Series> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");
            String title, total_matches, cid, seriesStatus, abbr, game_format, season, datestart, dateend, country;
            if (jsonObjectResponse.has("items")) {
                JSONArray jsonArray_items = jsonObjectResponse.getJSONArray("items");
                if (!jsonArray_items.equals(null)) {
                    if (!jsonArray_items.equals(null)) {
                        if (jsonArray_items.length() > 0) {

                            for (int i = jsonArray_items.length() - 1; i >= 0; i--) {
                                JSONObject jsonObjectList = jsonArray_items.getJSONObject(i);
                                seriesStatus = Util.hasString("status", jsonObjectList);
                                // The caller's status is compared ignoring case. For "upcoming"
                                // the item's own status must also read "live", while the
                                // "domestic" branch never looks at the item's status.
                                if (seriesStatus.equalsIgnoreCase("live") && status.equalsIgnoreCase("upcoming")) {
                                    // cid comes through Util.hasInt and is turned into text,
                                    // because Series takes every field as a String.
                                    cid = String.valueOf(Util.hasInt("cid", jsonObjectList));

                                    title = Util.hasString("title", jsonObjectList);
                                    abbr = Util.hasString("abbr", jsonObjectList);

                                    game_format = Util.hasString("game_format", jsonObjectList);

                                    season = Util.hasString("season", jsonObjectList);
                                    datestart = Util.hasString("datestart", jsonObjectList);
                                    dateend = Util.hasString("dateend", jsonObjectList);
                                    total_matches = Util.hasString("total_matches", jsonObjectList);
                                    country = Util.hasString("country", jsonObjectList);
                                    Series seriesObj = new Series(cid, title, abbr, game_format, season, datestart, dateend, total_matches, country);
                                    list.add(seriesObj);
                                }else if (status.equalsIgnoreCase("domestic")){
                                    cid = String.valueOf(Util.hasInt("cid", jsonObjectList));

                                    title = Util.hasString("title", jsonObjectList);
                                    abbr = Util.hasString("abbr", jsonObjectList);

                                    game_format = Util.hasString("game_format", jsonObjectList);

                                    season = Util.hasString("season", jsonObjectList);
                                    datestart = Util.hasString("datestart", jsonObjectList);
                                    dateend = Util.hasString("dateend", jsonObjectList);
                                    total_matches = Util.hasString("total_matches", jsonObjectList);
                                    country = Util.hasString("country", jsonObjectList);
                                    Series seriesObj = new Series(cid, title, abbr, game_format, season, datestart, dateend, total_matches, country);
                                    list.add(seriesObj);
                                }

                            }


                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return list;
    }

    /**
     * Flattens response.standings into one list. A top-level entry that holds its own standings
     * array contributes one row per inner entry. Any other entry is read as a single row. Each row
     * needs a team object for abbr. played, win, loss, nr and points go through Util.hasInt, and
     * netrr through Util.hasString.
     */
    public static ArrayList<PointsTable> parsePointsTable(String response) {
        ArrayList<PointsTable> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");
            String abbr, netRunRate;
            int played, won, even, lost, points;
            JSONObject jsonObjectTeam;
            if (jsonObjectResponse.has("standings")) {
                JSONArray jsonArrayStandings = jsonObjectResponse.getJSONArray("standings");
                if (!jsonArrayStandings.equals(null)) {
                    if (!jsonArrayStandings.equals(null)) {
                        if (jsonArrayStandings.length() > 0) {
                            for (int i = 0; i < jsonArrayStandings.length(); i++) {

                                JSONObject jObj = jsonArrayStandings.getJSONObject(i);
                                if (jObj.has("standings") && jObj.get("standings") instanceof JSONArray) {
                                    JSONArray jsonStandings = jObj.getJSONArray("standings");
                                    for (int j = 0; j < jsonStandings.length(); j++) {
                                        JSONObject jsonStandingsObj = jsonStandings.getJSONObject(j);
                                        // team is read with getJSONObject, so a row without it
                                        // throws. The rows already added, including those from
                                        // earlier groups, are returned.
                                        jsonObjectTeam = jsonStandingsObj.getJSONObject("team");

                                        abbr = Util.hasString("abbr", jsonObjectTeam);
                                        played = Util.hasInt("played", jsonStandingsObj);
                                        won = Util.hasInt("win", jsonStandingsObj);
                                        lost = Util.hasInt("loss", jsonStandingsObj);
                                        // The nr count fills the variable even, which goes into
                                        // the fifth constructor slot after lost. The constructor
                                        // order is abbr, played, won, lost, even, netRunRate,
                                        // points.
                                        even = Util.hasInt("nr", jsonStandingsObj);
                                        netRunRate = Util.hasString("netrr", jsonStandingsObj);
                                        points = Util.hasInt("points", jsonStandingsObj);
                                        PointsTable pointsObj = new PointsTable(abbr, played, won, lost, even, netRunRate, points);
                                        list.add(pointsObj);
                                    }
                                } else {
                                    jsonObjectTeam = jObj.getJSONObject("team");

                                    abbr = Util.hasString("abbr", jsonObjectTeam);
                                    played = Util.hasInt("played", jObj);
                                    won = Util.hasInt("win", jObj);
                                    lost = Util.hasInt("loss", jObj);
                                    even = Util.hasInt("nr", jObj);
                                    netRunRate = Util.hasString("netrr", jObj);
                                    points = Util.hasInt("points", jObj);
                                    PointsTable pointsObj = new PointsTable(abbr, played, won, lost, even, netRunRate, points);
                                    list.add(pointsObj);
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

        return list;
    }

    /**
     * Returns the eleven batting menu entries, each holding a display label, a key string and the
     * group "batting". createSpinner repeats the same entries in the same order, so a change here
     * has to be made there too.
     */
    public static ArrayList<Data> createBatting_Stats() {

        ArrayList<Data> subList = new ArrayList<>();
        subList.add(new Data("Most Runs", "batting_most_runs", "batting"));
        subList.add(new Data("Highest Individual Score", "batting_most_runs_innings", "batting"));
        subList.add(new Data("Highest Strike Rates", "batting_highest_strikerate", "batting"));
        subList.add(new Data("Highest Strike Rates (Innings)", "batting_highest_strikerate_innings", "batting"));
        subList.add(new Data("Highest Average", "batting_highest_average", "batting"));
        subList.add(new Data("Most Centuries", "batting_most_run100", "batting"));
        subList.add(new Data("Most Fifties", "batting_most_run50", "batting"));
        subList.add(new Data("Most Sixes", "batting_most_run6", "batting"));
        subList.add(new Data("Most Sixes (Innings)", "batting_most_run6_innings", "batting"));
        subList.add(new Data("Most Fours", "batting_most_run4", "batting"));
        subList.add(new Data("Most Fours (Innings)", "batting_most_run4_innings", "batting"));
        return subList;

    }

    /**
     * Returns the eleven bowling menu entries with the group "bowling". createSpinner repeats
     * these between its batting and team entries.
     */
    public static ArrayList<Data> createBowling_Stats() {
        ArrayList<Data> subList = new ArrayList<>();
        subList.add(new Data("Top Wicket Takers", "bowling_top_wicket_takers", "bowling"));
        subList.add(new Data("Best Economy Rates", "bowling_best_economy_rates", "bowling"));
        subList.add(new Data("Best Economy Rates (Innings)", "bowling_best_economy_rates_innings", "bowling"));
        subList.add(new Data("Best Bowling Figures", "bowling_best_bowling_figures", "bowling"));

        subList.add(new Data("Best Strike Rates", "bowling_best_strike_rates", "bowling"));
        subList.add(new Data("Best Strike Rates (Innings)", "bowling_best_strike_rates_innings", "bowling"));
        subList.add(new Data("Best Averages", "bowling_best_averages", "bowling"));
        subList.add(new Data("Most runs conceded in an innings", "bowling_most_runs_conceded_innings", "bowling"));
        subList.add(new Data("Four Wickets", "bowling_four_wickets", "bowling"));


        subList.add(new Data("Five Wickets", "bowling_five_wickets", "bowling"));
        subList.add(new Data("Maidens", "bowling_maidens", "bowling"));
        return subList;
    }

    /**
     * Returns the four team menu entries with the group "team", which are also the last four
     * entries of createSpinner.
     */
    public static ArrayList<Data> createTeam_Stats() {
        ArrayList<Data> subList = new ArrayList<>();
        subList.add(new Data("Total Runs", "team_total_runs", "team"));
        subList.add(new Data("Most Centuries", "team_total_run100", "team"));
        subList.add(new Data("Most Fifties", "team_total_run50", "team"));
        subList.add(new Data("Total Wickets", "team_total_wickets", "team"));
        return subList;
    }

    /**
     * Builds one Player_Stats per entry of response.stats. Counts come through Util.hasInt and are
     * turned into text, and highest, average and strike come through Util.hasString. The name is
     * player.title, or "-" when player is absent or not an object. A missing or non-object
     * response, or a missing stats key, gives an empty list, not null.
     */
    public static ArrayList<Player_Stats> parseBattingStats(String response) {
        ArrayList<Player_Stats> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("response") && jsonObject.get("response") instanceof JSONObject) {
                JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");
                if (jsonObjectResponse.has("stats")) {
                    JSONArray jsonArrayStats = jsonObjectResponse.getJSONArray("stats");
                    if (jsonArrayStats != null && jsonArrayStats.length() > 0) {
                        JSONObject jsonObjectStats;
                        String matches, innings, runs, run100, run50, run4, run6, highest, average, strike, playerName;
                        Player_Stats playerStatsObj;
                        JSONObject jPlayer;
                        for (int i = 0; i < jsonArrayStats.length(); i++) {
                            playerName = "-";
                            jsonObjectStats = jsonArrayStats.getJSONObject(i);
                            matches = String.valueOf(Util.hasInt("matches", jsonObjectStats));
                            innings = String.valueOf(Util.hasInt("innings", jsonObjectStats));
                            runs = String.valueOf(Util.hasInt("runs", jsonObjectStats));
                            run100 = String.valueOf(Util.hasInt("run100", jsonObjectStats));
                            run50 = String.valueOf(Util.hasInt("run50", jsonObjectStats));
                            run4 = String.valueOf(Util.hasInt("run4", jsonObjectStats));
                            run6 = String.valueOf(Util.hasInt("run6", jsonObjectStats));
                            highest = Util.hasString("highest", jsonObjectStats);
                            average = Util.hasString("average", jsonObjectStats);
                            strike = Util.hasString("strike", jsonObjectStats);
                            if (jsonObjectStats.has("player") && jsonObjectStats.get("player") instanceof JSONObject) {
                                jPlayer = jsonObjectStats.getJSONObject("player");
                                playerName = Util.hasString("title", jPlayer);
                            }

                            // The eleven-argument order is name, runs, fours, sixes, strike,
                            // average, matches, innings, hundreds, fifties, highest. This differs
                            // from the order the values are read in.
                            playerStatsObj = new Player_Stats(playerName, runs, run4, run6, strike, average, matches, innings, run100, run50, highest);
                            list.add(playerStatsObj);
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }



    /**
     * Builds per-innings batting rows from response.stats: runs, balls, fours, sixes and strike
     * rate, plus the player's title or "-". As in the other stats parsers, a missing response or
     * stats key gives an empty list.
     */
    public static ArrayList<Player_Stats> parseInningsBattingStats(String response) {
        ArrayList<Player_Stats> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("response") && jsonObject.get("response") instanceof JSONObject) {
                JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");
                if (jsonObjectResponse.has("stats")) {
                    JSONArray jsonArrayStats = jsonObjectResponse.getJSONArray("stats");
                    if (jsonArrayStats != null && jsonArrayStats.length() > 0) {
                        JSONObject jsonObjectStats;
                        String balls, runs, run4, run6, strike, playerName;
                        Player_Stats playerStatsObj;
                        JSONObject jPlayer;
                        for (int i = 0; i < jsonArrayStats.length(); i++) {
                            playerName = "-";
                            jsonObjectStats = jsonArrayStats.getJSONObject(i);
                            runs = String.valueOf(Util.hasInt("runs", jsonObjectStats));
                            run4 = String.valueOf(Util.hasInt("run4", jsonObjectStats));
                            run6 = String.valueOf(Util.hasInt("run6", jsonObjectStats));
                            balls = String.valueOf(Util.hasInt("balls", jsonObjectStats));
                            strike = Util.hasString("strike", jsonObjectStats);
                            if (jsonObjectStats.has("player") && jsonObjectStats.get("player") instanceof JSONObject) {
                                jPlayer = jsonObjectStats.getJSONObject("player");
                                playerName = Util.hasString("title", jPlayer);
                            }

                            // The eight-argument constructor is given "" in the first and last
                            // slots. The parsed values fill name, runs, balls, fours, sixes and
                            // strike, in that order.
                            playerStatsObj = new Player_Stats("", playerName, runs, balls, run4, run6, strike, "");
                            list.add(playerStatsObj);
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds team batting totals from response.stats. The team's title, or "-" when team is
     * absent, goes into the name slot, and runs, wickets, hundreds and fifties follow.
     */
    public static ArrayList<Player_Stats> parseTeamStats(String response) {
        ArrayList<Player_Stats> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("response") && jsonObject.get("response") instanceof JSONObject) {
                JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");
                if (jsonObjectResponse.has("stats")) {
                    JSONArray jsonArrayStats = jsonObjectResponse.getJSONArray("stats");
                    if (jsonArrayStats != null && jsonArrayStats.length() > 0) {
                        JSONObject jsonObjectStats;
                        String runs, playerName, run100, run50, wickets;
                        Player_Stats playerStatsObj;
                        JSONObject jPlayer;

                        for (int i = 0; i < jsonArrayStats.length(); i++) {
                            playerName = "-";
                            jsonObjectStats = jsonArrayStats.getJSONObject(i);
                            runs = String.valueOf(Util.hasInt("runs", jsonObjectStats));
                            run100 = String.valueOf(Util.hasInt("run100", jsonObjectStats));
                            run50 = String.valueOf(Util.hasInt("run50", jsonObjectStats));
                            wickets = String.valueOf(Util.hasInt("wickets", jsonObjectStats));
                            if (jsonObjectStats.has("team") && jsonObjectStats.get("team") instanceof JSONObject) {
                                jPlayer = jsonObjectStats.getJSONObject("team");
                                playerName = Util.hasString("title", jPlayer);
                            }

                            playerStatsObj = new Player_Stats(playerName, runs, wickets, run100, run50);
                            list.add(playerStatsObj);
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return list;
    }

    /**
     * Builds team bowling rows from response.stats: runs conceded, wickets, and the four- and
     * five-wicket counts, with team.title or "-" in the name slot. It uses the same five-argument
     * constructor as parseTeamStats, so slot meaning depends on which parser filled it.
     */
    public static ArrayList<Player_Stats> parseTeamBowlingStats(String response) {
        ArrayList<Player_Stats> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("response") && jsonObject.get("response") instanceof JSONObject) {
                JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");
                if (jsonObjectResponse.has("stats")) {
                    JSONArray jsonArrayStats = jsonObjectResponse.getJSONArray("stats");
                    if (jsonArrayStats != null && jsonArrayStats.length() > 0) {
                        JSONObject jsonObjectStats;
                        String runsConceded, playerName, wicket4i, wicket5i, wickets;
                        Player_Stats playerStatsObj;
                        JSONObject jPlayer;

                        for (int i = 0; i < jsonArrayStats.length(); i++) {
                            playerName = "-";
                            jsonObjectStats = jsonArrayStats.getJSONObject(i);
                            wickets = String.valueOf(Util.hasInt("wickets", jsonObjectStats));
                            runsConceded = String.valueOf(Util.hasInt("runsconceded", jsonObjectStats));
                            wicket4i = String.valueOf(Util.hasInt("wicket4i", jsonObjectStats));
                            wicket5i = String.valueOf(Util.hasInt("wicket5i", jsonObjectStats));
                            if (jsonObjectStats.has("team") && jsonObjectStats.get("team") instanceof JSONObject) {
                                jPlayer = jsonObjectStats.getJSONObject("team");
                                playerName = Util.hasString("title", jPlayer);
                            }

                            // The argument order is name, runsConceded, wickets, wicket4i,
                            // wicket5i. In parseTeamStats the same positions hold runs, wickets,
                            // hundreds and fifties.
                            playerStatsObj = new Player_Stats(playerName, runsConceded, wickets, wicket4i, wicket5i);
                            list.add(playerStatsObj);
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Builds bowling rows from response.stats. stats_38 swaps two inputs: when true, runs fills
     * the slot that otherwise holds matches, and wickets fills the slot that otherwise holds
     * wicket4i. In that case wickets appears twice in the row.
     */
    public static ArrayList<Player_Stats> parseBowlingStats(String response, boolean stats_38) {
        ArrayList<Player_Stats> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("response") && jsonObject.get("response") instanceof JSONObject) {
                JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");
                if (jsonObjectResponse.has("stats")) {
                    JSONArray jsonArrayStats = jsonObjectResponse.getJSONArray("stats");
                    if (jsonArrayStats != null && jsonArrayStats.length() > 0) {
                        JSONObject jsonObjectStats;
                        JSONObject jPlayer;
                        String matches_runs, bestInnings, wickets, econ, average, strike, playerName, innings, overs, wicket_i, wicket5i;

                        Player_Stats playerStatsObj;

                        for (int i = 0; i < jsonArrayStats.length(); i++) {
                            playerName = "-";
                            jsonObjectStats = jsonArrayStats.getJSONObject(i);
                            if (stats_38)
                                matches_runs = String.valueOf(Util.hasInt("runs", jsonObjectStats));
                            else
                                matches_runs = String.valueOf(Util.hasInt("matches", jsonObjectStats));
                            innings = String.valueOf(Util.hasInt("innings", jsonObjectStats));
                            // overs is read as an int through Util.hasInt, so any fractional over
                            // value is reduced to what that helper returns for the key.
                            overs = String.valueOf(Util.hasInt("overs", jsonObjectStats));
                            wickets = String.valueOf(Util.hasInt("wickets", jsonObjectStats));
                            if (stats_38)
                                wicket_i = String.valueOf(Util.hasInt("wickets", jsonObjectStats));
                            else
                                wicket_i = String.valueOf(Util.hasInt("wicket4i", jsonObjectStats));
                            wicket5i = String.valueOf(Util.hasInt("wicket5i", jsonObjectStats));
                            bestInnings = Util.hasString("bestinning", jsonObjectStats);
                            econ = Util.hasString("econ", jsonObjectStats);
                            average = Util.hasString("average", jsonObjectStats);
                            strike = Util.hasString("strike", jsonObjectStats);
                            if (jsonObjectStats.has("player") && jsonObjectStats.get("player") instanceof JSONObject) {
                                jPlayer = jsonObjectStats.getJSONObject("player");
                                playerName = Util.hasString("title", jPlayer);
                            }
                            // The constructor order is name, wickets, wicket_i, wicket5i, strike,
                            // econ, matches_runs, innings, average, overs, bestInnings.
                            playerStatsObj = new Player_Stats(playerName, wickets, wicket_i, wicket5i, strike, econ, matches_runs, innings, average, overs, bestInnings);
                            list.add(playerStatsObj);
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns all 26 menu entries in one list: the eleven batting, eleven bowling and four team
     * entries of the three create methods above, in that order and with the same labels and keys.
     */
    public static ArrayList<Data> createSpinner() {
        ArrayList<Data> subList = new ArrayList<>();
        subList.add(new Data("Most Runs", "batting_most_runs", "batting"));
        subList.add(new Data("Highest Individual Score", "batting_most_runs_innings", "batting"));
        subList.add(new Data("Highest Strike Rates", "batting_highest_strikerate", "batting"));
        subList.add(new Data("Highest Strike Rates (Innings)", "batting_highest_strikerate_innings", "batting"));
        subList.add(new Data("Highest Average", "batting_highest_average", "batting"));
        subList.add(new Data("Most Centuries", "batting_most_run100", "batting"));
        subList.add(new Data("Most Fifties", "batting_most_run50", "batting"));
        subList.add(new Data("Most Sixes", "batting_most_run6", "batting"));
        subList.add(new Data("Most Sixes (Innings)", "batting_most_run6_innings", "batting"));
        subList.add(new Data("Most Fours", "batting_most_run4", "batting"));
        subList.add(new Data("Most Fours (Innings)", "batting_most_run4_innings", "batting"));
        //bowling
        subList.add(new Data("Top Wicket Takers", "bowling_top_wicket_takers", "bowling"));
        subList.add(new Data("Best Economy Rates", "bowling_best_economy_rates", "bowling"));
        subList.add(new Data("Best Economy Rates (Innings)", "bowling_best_economy_rates_innings", "bowling"));
        subList.add(new Data("Best Bowling Figures", "bowling_best_bowling_figures", "bowling"));

        subList.add(new Data("Best Strike Rates", "bowling_best_strike_rates", "bowling"));
        subList.add(new Data("Best Strike Rates (Innings)", "bowling_best_strike_rates_innings", "bowling"));
        subList.add(new Data("Best Averages", "bowling_best_averages", "bowling"));
        subList.add(new Data("Most runs conceded in an innings", "bowling_most_runs_conceded_innings", "bowling"));
        subList.add(new Data("Four Wickets", "bowling_four_wickets", "bowling"));


        subList.add(new Data("Five Wickets", "bowling_five_wickets", "bowling"));
        subList.add(new Data("Maidens", "bowling_maidens", "bowling"));

        //team
        subList.add(new Data("Total Runs", "team_total_runs", "team"));
        subList.add(new Data("Most Centuries", "team_total_run100", "team"));
        subList.add(new Data("Most Fifties", "team_total_run50", "team"));
        subList.add(new Data("Total Wickets", "team_total_wickets", "team"));
        return subList;
    }

    //Parsing for statistics..............................

    public static ArrayList<Matches> getMatchStatistics(String response, int inningNumber, String type) {
        ArrayList<Matches> subList = new ArrayList<>();
        try {
            JSONObject jObject = new JSONObject(response);
            JSONObject jResponse = jObject.getJSONObject("response");
            JSONArray jArray = null;
            if (jResponse.has("innings")) {
                if (jResponse.get("innings") instanceof JSONArray) {
                    jArray = jResponse.getJSONArray("innings");
                    if (jArray.length() > 0) {

                        for (int i = 0; i < jArray.length(); i++) {
                            if (i == inningNumber) {
                                JSONObject jInningObj = jArray.getJSONObject(inningNumber);
                                if (jInningObj.has("statistics")) {
                                    if (jInningObj.get("statistics") instanceof JSONObject) {


                                        JSONObject jStatistics = jInningObj.getJSONObject("statistics");
                                        if (jStatistics.has(type)) {
                                            if (jStatistics.get(type) instanceof JSONArray) {
                                                JSONArray jJsonArr = jStatistics.getJSONArray(type);
                                                // An empty type array returns null, but a missing
                                                // statistics or type key only breaks the loop and
                                                // returns an empty list. Callers must handle both
                                                // cases.
                                                if (jJsonArr.length() <= 0) {
                                                    subList = null;
                                                    break;
                                                }

                                                // For type "partnership" the method returns an empty
                                                // list without reading entries, because those
                                                // entries hold batsmen rather than over and runs
                                                // pairs. getPartnerShipStats reads that array.
                                                if (type.equalsIgnoreCase("partnership")) {
                                                    break;
                                                }


                                                for (int j = 0; j < jJsonArr.length(); j++) {
                                                    JSONObject jOverObj = jJsonArr.getJSONObject(j);
                                                    String over = jOverObj.getString("over");
                                                    String runs = jOverObj.getString("runs");
                                                    Matches matches = new Matches(over, runs);
                                                    subList.add(matches);
                                                }
                                                // The break after the inner loop ends the outer
                                                // scan, because only one innings is ever wanted.
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    } else {
                                        break;
                                    }

                                } else {
                                    break;
                                }
                            }
                        }
                    } else {
                        subList = null;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subList;
    }

    /**
     * Returns the short_name at index inningNumber of response.teams, using the innings number
     * directly as a teams index. The result is "" when teams is missing or the index is out of
     * range, null when teams is empty, and "" again if the JSON fails to parse.
     */
    public static String getStatisticsTeam(String response, int inningNumber) {

        String team = "";
        try {
            JSONObject jObject = new JSONObject(response);
            JSONObject jResponse = jObject.getJSONObject("response");
            JSONArray jArray = null;
            if (jResponse.has("teams")) {
                if (jResponse.get("teams") instanceof JSONArray) {
                    jArray = jResponse.getJSONArray("teams");
                    if (jArray.length() > 0) {

                        for (int i = 0; i < jArray.length(); i++) {
                            if (i == inningNumber) {
                                JSONObject jInningObj = jArray.getJSONObject(inningNumber);
                                team = jInningObj.getString("short_name");
                                break;
                            }
                        }
                    } else {
                        team = null;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return team;
    }

    /**
     * Reads innings[teamIndex].statistics.runtypes as pairs of name and value, with value read by
     * getInt and turned into text. An empty runtypes array or an empty innings array gives null. A
     * missing statistics or runtypes key, or an out-of-range index, gives an empty list.
     */
    public static ArrayList<Matches> getRunsStats(String response, int teamIndex) {
        ArrayList<Matches> listRunsStats = new ArrayList<>();
        try {

            JSONObject jObject = new JSONObject(response);
            JSONObject jResponse = jObject.getJSONObject("response");
            JSONArray jArray = null;
            JSONObject jObjInning;
            if (jResponse.has("innings")) {
                if (jResponse.get("innings") instanceof JSONArray) {
                    jArray = jResponse.getJSONArray("innings");
                    if (jArray.length() > 0) {

                        for (int i = 0; i < jArray.length(); i++) {
                            if (i == teamIndex) {
                                jObjInning = jArray.getJSONObject(teamIndex);
                                if (jObjInning.has("statistics")) {
                                    if (jObjInning.get("statistics") instanceof JSONObject) {

                                        JSONObject jStatObj = jObjInning.getJSONObject("statistics");
                                        if (jStatObj.has("runtypes")) {
                                            if (jStatObj.get("runtypes") instanceof JSONArray) {

                                                JSONArray jArrayRunTypes = jStatObj.getJSONArray("runtypes");
                                                if (jArrayRunTypes.length() <= 0) {
                                                    listRunsStats = null;
                                                    break;
                                                }


                                                for (int j = 0; j < jArrayRunTypes.length(); j++) {
                                                    JSONObject jRunTypesObj = jArrayRunTypes.getJSONObject(j);
                                                    String runtypes = jRunTypesObj.getString("name");
                                                    String value = String.valueOf(jRunTypesObj.getInt("value"));
                                                    Matches matches = new Matches(runtypes, value);
                                                    listRunsStats.add(matches);


                                                }
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                } else {
                                    break;
                                }

                            }
                        }
                    } else {
                        listRunsStats = null;
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return listRunsStats;
    }

    /**
     * Looks up a player's name in the players array of the given object by comparing player_id
     * with batsmanId, ignoring case. It returns "" when no player matches or players is missing,
     * and null when players is empty. The first match wins.
     */
    private static String getPlayerName(String batsmanId, JSONObject jMatchObj) {
        String playerName = "";
        try {
            JSONArray jPlayersArr = null;

            if (jMatchObj.has("players")) {
                if (jMatchObj.get("players") instanceof JSONArray) {
                    jPlayersArr = jMatchObj.getJSONArray("players");
                    if (jPlayersArr.length() > 0) {
                        for (int i = 0; i < jPlayersArr.length(); i++) {
                            JSONObject jObj = jPlayersArr.getJSONObject(i);
                            // getString here throws if an entry lacks player_id. The catch then
                            // returns whatever playerName held, which is "" unless it was already
                            // set.
                            if (jObj.getString("player_id").equalsIgnoreCase(batsmanId)) {
                                playerName = jObj.getString("name");
                                break;
                            }
                        }
                    } else {
                        playerName = null;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return playerName;

    }

    /**
     * batsman picks the batsman: 0 gives the first batsman of each partnership, anything else the
     * second. Each batsmen array needs at least two entries, or parsing stops there.
     */
    public static ArrayList<Matches> getPartnerShipStats(String response, int inningNumber, int batsman) {
        ArrayList<Matches> listPartnerships = new ArrayList<>();
        String name;
        try {

            JSONObject jObject = new JSONObject(response);
            JSONObject jResponse = jObject.getJSONObject("response");
            JSONArray jArray = null;
            JSONObject jObjInning;
            if (jResponse.has("innings")) {
                if (jResponse.get("innings") instanceof JSONArray) {
                    jArray = jResponse.getJSONArray("innings");
                    if (jArray.length() > 0) {

                        for (int i = 0; i < jArray.length(); i++) {
                            if (i == inningNumber) {
                                jObjInning = jArray.getJSONObject(inningNumber);
                                if (jObjInning.has("statistics")) {
                                    if (jObjInning.get("statistics") instanceof JSONObject) {

                                        JSONObject jStatObj = jObjInning.getJSONObject("statistics");
                                        if (jStatObj.has("partnership")) {
                                            if (jStatObj.get("partnership") instanceof JSONArray) {

                                                JSONArray jArrayPartnership = jStatObj.getJSONArray("partnership");
                                                if (jArrayPartnership.length() <= 0) {
                                                    listPartnerships = null;
                                                    break;
                                                }


                                                for (int b = 0; b < jArrayPartnership.length(); b++) {
                                                    JSONObject jPartnershipObj = jArrayPartnership.getJSONObject(b);
                                                    // Partnerships without a batsmen key are skipped
                                                    // quietly. getPartnerShipStats passes the whole
                                                    // response object, so player names come from
                                                    // response.players.
                                                    if (jPartnershipObj.has("batsmen")) {
                                                        JSONArray jBatsArr = jPartnershipObj.getJSONArray("batsmen");

                                                        JSONObject jBatsObjA = jBatsArr.getJSONObject(0);
                                                        JSONObject jBatsObjB = jBatsArr.getJSONObject(1);
                                                        if (batsman == 0) {
                                                            name = getPlayerName(jBatsObjA.getString("batsman_id"), jResponse);
                                                            // The first batsman's runs get a leading "-" while
                                                            // the second's do not: runs "34" becomes "-34" here
                                                            // but stays "34" in the other branch. Both use the
                                                            // three-argument Matches constructor with balls
                                                            // faced, name and runs.
                                                            Matches matches = new Matches(jBatsObjA.getString("balls_faced"), name, "-" + jBatsObjA.getString("runs"));
                                                            listPartnerships.add(matches);
                                                        } else {
                                                            name = getPlayerName(jBatsObjB.getString("batsman_id"), jResponse);
                                                            Matches matches = new Matches(jBatsObjB.getString("balls_faced"), name, jBatsObjB.getString("runs"));
                                                            listPartnerships.add(matches);
                                                        }

                                                    }

                                                }
                                                // After one innings is read the outer loop stops, so
                                                // at most one innings' partnerships are returned.
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                } else {
                                    break;
                                }

                            }
                        }
                    } else
                        listPartnerships = null;
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listPartnerships;


    }

    /**
     * Builds every item of response.items with parseBasedType and type "U", in array order and
     * without filtering. Each status note with a present status_note therefore gets " on " plus
     * the converted start date.
     */
    public static ArrayList<Matches> parseUpcomingMatches(String response) {
        ArrayList<Matches> subList = new ArrayList<>();
        Matches objMatch;
        ArrayList<Matches> listInternational = new ArrayList<>();
        ArrayList<Matches> listDomestic = new ArrayList<>();
        ArrayList<Matches> listWomen = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObject1 = jsonObject.getJSONObject("response");
            JSONArray jsonArray = jsonObject1.getJSONArray("items");

            if (jsonArray.length() <= 0) {
                subList = null;

            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    JSONObject jTeamA = object.getJSONObject("teama");
                    JSONObject jTeamB = object.getJSONObject("teamb");
                    objMatch = parseBasedType(object, jTeamA, jTeamB, "U");
                    subList.add(objMatch);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subList;
    }

    /**
     * Always returns a NEWS object, never null. It starts from the no-argument constructor and
     * fills it from the first array element's news_detail object. An empty array, a missing
     * news_detail or a parse failure leaves it wholly or partly unfilled. Because the setters run
     * one by one, a field failing midway keeps the values set before it.
     */
    public static NEWS parseDetailNews(String responce) {
        NEWS news = new NEWS();

        try {
            JSONArray jsonArray = new JSONArray(responce);

            if (jsonArray.length() > 0) {
                    JSONObject jObj = jsonArray.getJSONObject(0);
                    if (jObj != null && jObj.has("news_detail") && jObj.get("news_detail") instanceof JSONObject) {
                        JSONObject jNews = jObj.getJSONObject("news_detail");
                        // date and time are joined with a single space, so "D" and "T" become "D
                        // T". The body goes into the sub headline, and the image comes from
                        // news_image_url on the outer element, not from inside news_detail.
                        news.setDate_time(jNews.getString("date") + " " + jNews.getString("time"));
                        news.setHeadlines(jNews.getString("headline"));
                        news.setSubHeadlines(jNews.getString("body"));
                        news.setCategory(jNews.getString("category"));
                        news.setPk(jNews.getInt("pk"));
                        news.setAuthor(jNews.getString("author"));
                        news.setImage(jObj.getString("news_image_url"));
                    }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return news;
    }

    /**
     * Builds NEWS items from a bare array in array order, not reversed as in parseNews_All.
     * Elements without a news object are skipped. An empty array gives an empty list, not null.
     * The list is typed as Object, so callers must cast each entry.
     */
    public static List<Object> parseNews_All2(String responce) {
        List<Object> subList = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(responce);

            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObj = jsonArray.getJSONObject(i);
                    if (jObj != null && jObj.has("news") && jObj.get("news") instanceof JSONObject) {

                        JSONObject jNews = jObj.getJSONObject("news");
                        // date and time are joined with one space into the dateTime slot. news_url
                        // is read from the outer element and fills the constructor slot that the
                        // other news parsers give the image.
                        String dateTime = jNews.getString("date") + " " + jNews.getString("time");
                        String headline = jNews.getString("headline");
                        String shortBody = jNews.getString("short_body");
                        String category = jNews.getString("category");
                        int pk = jNews.getInt("pk");
                        String author = jNews.getString("author");
                        String newsUrl = jObj.getString("news_url");
                        subList.add(new NEWS(newsUrl, dateTime, headline, shortBody, author, category, pk));

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subList;
    }

    public static void getBattingStats(JSONObject object, JSONObject object1, JSONObject object2, JSONObject object3) {}
}

package com.caldanix.android.testseries.models;

public interface TimeLine {
    /**
     * The values run from 0 to 11 with no gaps and no repeats. A new type needs an unused number
     * so that it stays distinguishable from the others.
     */
    @interface ViewType {
        int SMALL_IMAGE_VIEW_TYPE = 0;
        int VIDEO_VIEW_TYPE = 1;
        int MEDIUM_IMAGE_VIEW_TYPE = 2;
        int FULL_IMAGE_VIEW_TYPE = 3;
        int TEXT_VIEW_TYPE = 4;
        int PROMOTION_CARD_VIEW_TYPE = 5;
        int LIVE_VIDEO_VIEW_TYPE = 6;
        int ADS_VIEW_TYPE = 7;
        int LOADING_VIEW_TYPE = 8;
        int STRIP_VIEW_TYPE = 9;
        int INVITE_VIEW_TYPE = 10;
        int ERROR_VIEW_TYPE = 11;
    }

    /**
     * Each code is distinct within this set, so a string compared against these constants matches
     * at most one data type.
     */
    @interface DataType {
        String YOUTUBE_VIDEOS = "YT";
        String UNKNOW_YOUTUBE_VIDEOS = "UYT";
        String LIVE_VIDEO = "LV";
        String NOTES_ARTICLES = "AR";
        String ADS = "AD";
        String LOADING_DATA = "LD";
        String MAGAZINES = "MZ";
        String POWER_CAPSULES = "CS";
        String DAILY_QUIZ = "TS";
        String CURRENT_AFFAIR = "CA";
        String PROMOTION_CARD = "PC";
        String JOB_ALERTS = "JA";
        String DAILY_MOTIVATION = "DM";
        String STRIP_VIEW = "SV";
        String INVITE_VIEW = "CV";
        String ERROR_VIEW = "EV";
    }

    /**
     * Several constant names differ from their string value; for example LIKE holds "quote_count",
     * CREATED_AT holds "created_i" and SOCIAL_ID holds "d_id". When matching a payload, go by the
     * string, not the name.
     */
    @interface PostKey {
        String _ID = "_id";
        String ID = "id";
        String NAME = "name";
        String STREAM = "stream";
        String REPLY_COUNT = "reply_count";
        String REPLYS = "list";
        String USER_BLOCKED = "user_silenced";
        String SLUG = "slug";
        String HIDDEN = "hidden";
        String READ = "reads";
        String DETAILS = "details";
        String USER_VOTED = "user_voted";
        String ACCEPTED_ANSWER = "accepted_answer";
        String USER_NAME = "username";
        String USER_AVATAR = "avatar_template";

        /**
         * TopicData reads createdAt from this same "created_i" key.
         */
        String CREATED_AT = "created_i";
        String POSTS = "posts";
        String POST_NUMBER = "post_number";
        String LIKE = "quote_count";
        String VOTE_COUNT = "vote_count";
        String LIKE_COUNT = "like_count";
        String LCS_DATA = "lcs_data";
        String notificationDisabledByUsers = "notificationDisabledByUsers";
        String TOPIC_ID = "topic_id";
        String COUNT = "count";
        String DISCOURSE_TOPIC_ID = "discourseTopicId";
        String SUB_CATEGORY_ID = "subCategory_id";
        String CATEGORY_ID = "category_id";
        String TAGS = "tags";
        String YOUTUBE_ID = "youtubeId";
        String LINK_SUMMARY = "link_counts";
        String likedByUsers = "likedByUsers";
        String flagedByUsers = "flagedByUsers";
        String bookmarkedByUsers = "bookmarkedByUsers";
        String POST_STREAM = "post_stream";


        String ACTIONS_SUMMARY = "actions_summary";
        String ACTED = "acted";
        String OG_FLAG = "og_flag";
        String DURATION = "duration";
        String CONTENT_TABLE = "content_table";
        String TITLE = "title";
        String VIEWS = "views";
        String TOPIC = "topic";
        String UPDATED_AT = "updated_at";
        String BOOKMARKED = "bookmarked";
        String BOOKMARK_AT = "bookmark_at";
        String CLOSED = "closed";
        String OFFLINE = "offline";

        String RECENT_POSTS = "recent_posts";
        String TOPIC_ACTION_SUMMARY = "topic_action_summary";
        String TYPE = "type";
        String POST_COUNT = "posts_count";
        String CATEGORY_TYPE = "categoryType";
        String TOPIC_SLUG = "topic_slug";
        String POST_ID = "post_id";
        String SOCIAL_ID = "d_id";
        String BEST_ANSWER = "best_answer";
        String RAW = "raw";
        String STATUS = "status";
    }

    /**
     * POST_ID and ORIGINAL_POST_ID both hold "original_post_id", and CATEGORY holds "category_id",
     * so either name looks up the same field.
     */
    @interface NotificationKey {
        String ORIGINAL_USER_NAME = "original_username";
        String NOTIFICATION_TYPE = "notification_type";
        String ORIGINAL_POST_ID = "original_post_id";
        String ORIGINAL_POST_TYPE = "original_post_type";
        String NOTIFICATIONS = "notifications";
        String READ = "read";
        String RECENT = "recent";
        String COUNT = "count";
        String DATA = "data";
        String TOPIC_TITLE = "topic_title";
        String BADGE_NAME = "badge_name";
        String BADGE_TITLE = "badge_title";
        String BADGE_SLUG = "badge_slug";
        String REVISION_NUMBER = "revision_number";
        String AVATAR = "avatar";
        String DISPLAY_USER_NAME = "display_username";
        String PARENT_POST = "parent_post";
        String ID = "id";
        String NEW_ID = "new_id";
        String TOPIC_ID = "topic_id";
        String USER_ID = "user_id";
        String POST_ID = "original_post_id";
        String SLUG = "slug";
        String USER_NAME = "username";
        String NAME = "name";
        String CATEGORY = "category_id";
        String LIMIT = "limit";
    }
}

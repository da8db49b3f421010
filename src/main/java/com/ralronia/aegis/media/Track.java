package com.ralronia.aegis.media;

/**
 * Track info for a media.
 */
public final class Track {

    /**
     * {@link #type} for a track with an unknown type.
     */
    public static final int TYPE_UNKNOWN = -1;
    /**
     * {@link #type} for audio tracks.
     */
    public static final int TYPE_AUDIO = 1;
    /**
     * {@link #type} for video tracks.
     */
    public static final int TYPE_VIDEO = 2;
    /**
     * {@link #type} for captions or subtitles tracks.
     */
    public static final int TYPE_CAPTIONS = 3;
    /**
     * A special value that may be used in Player to set captions
     * {@link Track} to represent disabling captions
     */
    public static final Track DISABLE_CAPTIONS = new Track(-1, TYPE_CAPTIONS, -1, -1, -1, null);
    /**
     * A special value that may be used in Player to set video track
     * {@link Track} to represent adaptive streaming mode
     */
    public static final Track SET_ADAPTIVE = new Track(-2, TYPE_VIDEO, -1, -1, -1, null);
    /**
     * track id
     */
    public final int id;
    /**
     * track type e.g. video/captions/audio
     */
    public final int type;
    /**
     * video track height
     */
    public final int height;
    /**
     * video track width
     */
    public final int width;
    /**
     * bitrate in bits per second
     */
    public final int bitrate;
    /**
     * language tag for this track, or null if not applicable.
     */
    public final String language;

    /**
     * create a Track object
     * @param id track id
     * @param type track type e.g. video/captions/audio
     * @param height video track height
     * @param width video track width
     * @param bitrate bitrate in bits per second
     * @param language language tag, may be null
     */
    public Track(int id, int type, int height, int width, int bitrate, String language) {
        this.id = id;
        this.type = type;
        this.height = height;
        this.width = width;
        this.bitrate = bitrate;
        this.language = language;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing classes keeps equality symmetric; any non-Track or null is unequal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Track otherTrack = (Track) obj;
        // Languages match only when both are null or both are non-null and equal, so a track
        // without a language never equals one that has one.
        boolean languageEquals = language == null && otherTrack.language == null ||
                language != null && otherTrack.language != null && language.equals(otherTrack.language);
        return id == otherTrack.id &&
                type == otherTrack.type &&
                bitrate == otherTrack.bitrate &&
                width == otherTrack.width &&
                height == otherTrack.height &&
                languageEquals;
    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + type;
        result = 31 * result + height;
        result = 31 * result + width;
        result = 31 * result + bitrate;
        result = 31 * result + (language != null ? language.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Sentinels are recognised by identity, so a separate Track built with the same fields as
        // DISABLE_CAPTIONS or SET_ADAPTIVE prints in the bracketed form.
        if (this == Track.DISABLE_CAPTIONS) {
            return "Turn off captions";
        } else if (this == Track.SET_ADAPTIVE) {
            return "Auto";
        } else {
            // Any type outside the three known constants, TYPE_UNKNOWN included, prints as
            // "unknown".
            String typeString = type == TYPE_AUDIO ? "aud" :
                    type == TYPE_VIDEO ? "vid" :
                            type == TYPE_CAPTIONS ? "sub" : "unknown";
            // Bitrate is divided by 1024 in integer arithmetic, e.g. 2500000 bps prints as
            // 2441kbps; a missing language prints as "null".
            return "[" + id + ": " + typeString + ", " + language + ", " + width + " x " +
                    height + ", " + bitrate / 1024 + "kbps]";
        }
    }
}

/*
 * Collects optional search criteria for VOD entries and turns them into one query string. Each
 * setter stores its value and marks the filter as used. toQueryString then emits one key=value
 * part per present criterion in a fixed order (name, year, score, genre, type, origin, director,
 * actor) and joins the parts with ";".
 */
package cz.garrolix.androidapi.model.vod;

import cz.garrolix.androidapi.util.Joiner;
import cz.garrolix.androidapi.util.MiscUtils;

import java.util.ArrayList;
import java.util.List;

public class VodEntryFilter {

    /**
     * Any setter clears this flag, even one given null or an empty string, so a filter can be
     * non-empty yet produce no parts.
     */
    private boolean mEmpty = true;
    private String mName;
    private VodInterval mYearInterval;
    private VodInterval mScoreInterval;
    private String mGenre;
    private String mType;
    private String mOrigin;
    private String mDirector;
    private String mActor;

    private static final int MIN_SCORE = 0;
    /**
     * Scores are held as tenths, so 50 means 5.0; these bounds, like the year bounds, go to
     * VodInterval together with the requested range.
     */
    private static final int MAX_SCORE = 50;
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    public void setName(String name) {
        mName = name;
        mEmpty = false;
    }

    public void setYearInterval(int firstYear, int lastYear) {
        mYearInterval = new VodInterval(firstYear, lastYear, MIN_YEAR, MAX_YEAR);
        mEmpty = false;
    }

    public void setScoreInterval(int minScoreTimesTen, int maxScoreTimesTen) {
        mScoreInterval = new VodInterval(minScoreTimesTen, maxScoreTimesTen, MIN_SCORE, MAX_SCORE);
        mEmpty = false;
    }

    public void setGenre(String genre) {
        mGenre = genre;
        mEmpty = false;
    }

    public void setType(String type) {
        mType = type;
        mEmpty = false;
    }

    public void setOrigin(String origin) {
        mOrigin = origin;
        mEmpty = false;
    }

    public void setDirector(String director) {
        mDirector = director;
        mEmpty = false;
    }

    public void setActor(String actor) {
        mActor = actor;
        mEmpty = false;
    }

    /**
     * Formats tenths as a decimal by putting a dot after the first digit: 7 gives "0.7", 35 gives
     * "3.5", and 50 gives "5.0".
     */
    private static String scoreToString(int scoreTimesTen) {
        String scoreStr = String.valueOf(scoreTimesTen);
        if (scoreStr.length() == 1) {
            return "0." + scoreStr;
        } else {
            return scoreStr.substring(0, 1) + "." + scoreStr.substring(1);
        }
    }

    /**
     * Skips values that MiscUtils.isStringEmptyOrNull rejects and wraps the others in double
     * quotes as they are, so genre Drama becomes genre="Drama".
     */
    private static void addStringParameterIfNotEmpty(List<String> parameters, String paramType, String value) {
        if (!MiscUtils.isStringEmptyOrNull(value)) {
            parameters.add(paramType + "=\"" + value+ "\"");
        }
    }

    /**
     * Throws a RuntimeException when no setter has run. Example: name Alien plus an interval
     * reporting 1990 and 2000 gives name="Alien";year=1990,2000.
     */
    public String toQueryString() {
        if (mEmpty) {
            throw new RuntimeException("Filter empty (not set)");
        }
        List<String> parameters = new ArrayList<>();
        addStringParameterIfNotEmpty(parameters, "name", mName);
        if (mYearInterval != null) {
            // The year and score parts carry no quotes, unlike the string criteria.
            parameters.add("year=" + mYearInterval.getFirst() + "," + mYearInterval.getLast());
        }
        if (mScoreInterval != null) {
            parameters.add("score=" + scoreToString(mScoreInterval.getFirst()) + "," + scoreToString(mScoreInterval.getLast()));
        }
        addStringParameterIfNotEmpty(parameters, "genre", mGenre);
        addStringParameterIfNotEmpty(parameters, "type", mType);
        addStringParameterIfNotEmpty(parameters, "origin", mOrigin);
        addStringParameterIfNotEmpty(parameters, "director", mDirector);
        addStringParameterIfNotEmpty(parameters, "actor", mActor);

        return Joiner.on(";").join(parameters);
    }

    @Override
    public String toString() {
        return "VodEntryFilter{" +
                "mEmpty=" + mEmpty +
                ", mName='" + mName + '\'' +
                ", mYearInterval=" + mYearInterval +
                ", mScoreInterval=" + mScoreInterval +
                ", mGenre='" + mGenre + '\'' +
                ", mType='" + mType + '\'' +
                ", mOrigin='" + mOrigin + '\'' +
                ", mDirector='" + mDirector + '\'' +
                ", mActor='" + mActor + '\'' +
                '}';
    }
}

/*
 * The figures of a match that the screens show after it (Game.match, GameData.matchStats,
 * Game.lastMatch): runs, balls, target, strike rate, the last event with its value, and the
 * format with the number of matches played in it.
 */
package best.cricket.game.core;

public class MatchStats {
    public int runs, balls, target, eventValue, playedCount;
    public float strikeRate;
    public String eventType, format;

    public int getRuns() { return runs; }

    public int getBalls() { return balls; }

    public int getTarget() { return target; }

    public float getStrikeRate() { return strikeRate; }

    public String getEventType() { return eventType; }

    public int getEventValue() { return eventValue; }

    public String getFormat() { return format; }

    public int getPlayedCount() { return playedCount; }
}

/*
 * One player of a league, as the league list shows it.
 */
package best.cricket.game.spin;

public class PlayerData {
    private long id;
    private String name, imageUrl;
    private int rank, score, points, wins;
    /** The user's own row. */
    private boolean current;
    private boolean luckyWheel;

    public void setId(long i) { id = i; }

    public String getName() { return name; }
    public void setName(String n) { name = n; }

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String u) { imageUrl = u; }

    public int getRank() { return rank; }
    public void setRank(int r) { rank = r; }

    public int getScore() { return score; }
    public void setScore(int s) { score = s; }

    public void setPoints(int p) { points = p; }
    public void setWins(int w) { wins = w; }

    public boolean isCurrent() { return current; }
    public void setCurrent(boolean c) { current = c; }
    /** The server's ready value: non-zero counts as set. */
    public void setCurrent(float ready) { current = ready != 0; }

    public boolean isLuckyWheel() { return luckyWheel; }
    public void setLuckyWheel(boolean l) { luckyWheel = l; }

    /** A player has played once a score stands against the name. */
    public boolean hasPlayed() { return score > 0; }
}

/*
 * One earlier contest of the player, as the previous-results list shows it.
 */
package best.cricket.game.spin;

public class ContestEntry {
    private int contestId, rank, score, totalPlayers, winnerCount;
    private float prize;
    /** Zero until the contest's result is declared. */
    private long resultDeclared;

    public int getContestId() { return contestId; }
    public void setContestId(int c) { contestId = c; }

    public int getRank() { return rank; }
    public void setRank(int r) { rank = r; }

    public float getPrize() { return prize; }
    public void setPrize(float p) { prize = p; }

    public int getScore() { return score; }
    public void setScore(int s) { score = s; }

    public int getTotalPlayers() { return totalPlayers; }
    public void setTotalPlayers(int t) { totalPlayers = t; }

    public void setWinnerCount(int w) { winnerCount = w; }

    public long getResultDeclared() { return resultDeclared; }
    public void setResultDeclared(long r) { resultDeclared = r; }
}

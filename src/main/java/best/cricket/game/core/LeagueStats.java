/*
 * The league of the lucky wheel contest (Game.leagueStats): its size, and the id and player count
 * last seen, which the league dialog compares with a fresh standing.
 */
package best.cricket.game.core;

public class LeagueStats {
    private final int maxPlayers, storedLeagueId;
    private int storedPlayerCount;

    public LeagueStats(int leagueId, int maxPlayers, int playerCount) {
        this.storedLeagueId = leagueId;
        this.maxPlayers = maxPlayers;
        this.storedPlayerCount = playerCount;
    }

    public int getMaxPlayers() { return maxPlayers; }

    public int getStoredLeagueId() { return storedLeagueId; }

    public int getStoredPlayerCount() { return storedPlayerCount; }

    public void setStoredPlayerCount(int count) { storedPlayerCount = count; }
}

/*
 * A league as LeagueDialog shows it: the user's own name, picture and rank, and the players.
 */
package best.cricket.game.spin;

import com.badlogic.gdx.utils.Array;

public class LeagueData {
    private String name, imageUrl;
    private int rank, points, wins;
    private float ready;
    /** Empty until the reply names players. */
    private Array<PlayerData> players = new Array<>();

    public String getName() { return name; }
    public void setName(String n) { name = n; }

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String u) { imageUrl = u; }

    public int getRank() { return rank; }
    public void setRank(int r) { rank = r; }

    public void setPoints(int p) { points = p; }
    public void setWins(int w) { wins = w; }
    public void setReady(float r) { ready = r; }

    public Array<PlayerData> getPlayers() { return players; }
    public void setPlayers(Array<PlayerData> p) { players = p; }

    /** The user's score: that of the player row marked current. */
    public int getScore() {
        for (int i = 0; i < players.size; i++) {
            if (players.get(i).isCurrent()) {
                return players.get(i).getScore();
            }
        }
        return 0;
    }

    /** No reply carries a strike rate for the league, so this stays 0. */
    public float getRatio() { return 0; }
}

/*
 * A league as LeagueDialog shows it: the user's own name, picture and rank, and the players.
 */
package best.cricket.game.spin;

import com.badlogic.gdx.utils.a_2;

public class LeagueData {
    private String name, imageUrl;
    private int rank, points, wins;
    private float ready;
    /** Empty until the reply names players. */
    private a_2<PlayerData> players = new a_2<>();

    public String getName() { return name; }
    public void setName(String n) { name = n; }

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String u) { imageUrl = u; }

    public int getRank() { return rank; }
    public void setRank(int r) { rank = r; }

    public void setPoints(int p) { points = p; }
    public void setWins(int w) { wins = w; }
    public void setReady(float r) { ready = r; }

    public a_2<PlayerData> getPlayers() { return players; }
    public void setPlayers(a_2<PlayerData> p) { players = p; }

    /** The user's score: that of the player row marked current. */
    public int getScore() {
        for (int i = 0; i < players.b; i++) {
            if (players.a(i).isCurrent()) {
                return players.a(i).getScore();
            }
        }
        return 0;
    }

    /** No reply carries a strike rate for the league, so this stays 0. */
    public float getRatio() { return 0; }
}

/*
 * Something the BallSpawner puts into play. The spawner keeps the deliveries in play in the list
 * that the match world shares with it; the ball is the only kind there is.
 */
package best.cricket.game.objects;

public interface Spawnable {
}

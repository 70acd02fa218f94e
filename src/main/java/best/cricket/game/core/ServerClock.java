/*
 * The server's clock offset, which screens add to the server times they show (dialogs hold one
 * as their clock).
 */
package best.cricket.game.core;

public class ServerClock {
    public long getOffsetSeconds() {
        return Game.user.getOffsetSeconds();
    }
}

/*
 * The picture of a prize record (its icon or alternate icon). Prize records keep it as it is
 * handed to them; nothing else is read from it.
 */
package best.cricket.game.spin;

public class PrizeDetail {
}

/*
 * The text cipher under the name the match uses (see Encryption).
 */
package best.cricket.game.util;

public class Encryptor extends Encryption {
}

/*
 * The JSON keys under the name DailySpinScreen uses (see constants.JsonKeys).
 */
package best.cricket.game.data;

import best.cricket.game.constants.JsonKeys;

public class Constants extends JsonKeys {
}

/*
 * The server client under the name DailySpinScreen uses (see network.ApiClient).
 */
package best.cricket.game.net;

import best.cricket.game.network.ApiClient;
import best.cricket.game.spin.ScreenHost;

public class ApiRequest extends ApiClient {
    public ApiRequest(ScreenHost host) {
        super(host);
    }
}
